/*
 * Encodes a sensitive string as URL-safe Base64 of its UTF-8 bytes before it is sent; null input
 * returns null.
 */
package com.lorvelia.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 敏感参数（手机号、QQ）发送前的编码：UTF-8 字节的 URL 安全 Base64（无换行）。
 */
public class ParamEncryptor {

    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        // Example: "ab" gives "YWI=". URL_SAFE only swaps + and / for - and _, so the padding
        // stays, and NO_WRAP adds no line breaks.
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
