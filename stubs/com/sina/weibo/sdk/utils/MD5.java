// Stand-in for the Sina Weibo SDK's MD5 helper (com.sina.weibo.sdk.utils), not served here.
package com.sina.weibo.sdk.utils;

import java.security.MessageDigest;

public class MD5 {
    /** 32 lowercase hex digits of the MD5 of the string's UTF-8 bytes */
    public static String hexdigest(String string) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
