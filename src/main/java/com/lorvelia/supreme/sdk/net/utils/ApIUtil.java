/*
 * Scrambles a string by Base64-encoding it into a 64-character URL-safe alphabet. Each character
 * is then shifted by an amount built from three random alphabet positions and a key cut from
 * chained MD5 hashes. Finally the three randomly chosen characters are spliced into the result.
 * hash, built on md5 and toHex, gives the lowercase hex digests the key is cut from. Because of
 * Random, the same input gives different output on each call.
 */
package com.lorvelia.supreme.sdk.net.utils;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Random;

/**
 * 描述：加密工具类
 */

public class ApIUtil {

    /**
     * json加密工具类
     */
    public static String encrypt(String sStr) {
        /*
         * 制作一个随机数, 随机混入加密的字符串当中
         */
        Random sR = new Random();
        // Each value is 0..63, so the 65th alphabet character '.' is never chosen.
        int sNum1 = sR.nextInt(64);
        int sNum2 = sR.nextInt(64);
        int sNum3 = sR.nextInt(64);
        /*
         * 密钥库
         */
        String sShico = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.";
        String sShico1 = sShico.charAt(sNum1) + "";
        String sShico2 = sShico.charAt(sNum2) + "";
        String sShico3 = sShico.charAt(sNum3) + "";
        // 得到一个密钥, 可以修改
        int sAllshico = sNum1 + sNum2 + sNum3;
        String sKey = "anihc ctI";
        // 对密钥进行处理：各字符编码之和
        int sAnihcctI = 0;
        // The sum of character codes is the same on every call because sKey is a constant here.
        for (int i = 0; i < sKey.length(); i++) {
            sAnihcctI += sKey.charAt(i);
        }
        // 处理后的密钥字符串
        sKey += sShico1;
        // 对sKey密钥进行加密
        String sLevel = "YOUR_API_SECRET";
        String sShortBase = hash(sKey);
        sShortBase = (sShortBase + sShico2 + sLevel);
        sShortBase = hash(sShortBase);
        sShortBase = (sShortBase + sShico3);
        sShortBase = hash(sShortBase);
        sShortBase = sShortBase + "";
        // The start is 0..7 and the length is 16 plus 0..7. The furthest end, 30, stays inside the
        // 32-character hex digest.
        sKey = sShortBase.substring(sAllshico % 8, (sAllshico % 8 + 16 + (sAnihcctI % 8)));
        // 转译加密后的JSON字符串
        String sBase64Str = android.util.Base64.encodeToString(sStr.getBytes(), android.util.Base64.NO_WRAP);
        // These replacements map Base64's '+', '/' and '=' onto the alphabet's last three
        // characters, so every character has an index in sShico.
        sBase64Str = sBase64Str.replaceAll("\\+", "-");
        sBase64Str = sBase64Str.replaceAll("\\/", "_");
        sBase64Str = sBase64Str.replaceAll("\\=", ".");
        int sLengthB = sBase64Str.length();
        int sLengthK = sKey.length();
        int sKeySeat = 0;
        String sTemp = "";
        for (int i = 0; i < sLengthB; i++) {
            if (sKeySeat == sLengthK) {
                sKeySeat = 0;
            }
            // For example, 'A' (index 0) with sAllshico 10 and key character '0' (code 48) gives
            // 58, which is '6'. Because of the mod 64, '.' never appears in the output.
            int sCodeSeat = sShico.indexOf(String.valueOf(sBase64Str.charAt(i)));
            sCodeSeat = sCodeSeat + sAllshico + sKey.charAt(sKeySeat);
            sCodeSeat = sCodeSeat % 64;
            System.out.println(sCodeSeat);
            sTemp += String.valueOf(sShico.charAt(sCodeSeat));
            sKeySeat++;
        }
        // 添加sNum3
        int j = sTemp.length() + 1;
        j = sNum2 % j;
        String temp = sTemp.substring(0, j);
        sTemp = temp + sShico3 + sTemp.substring(j, sTemp.length());
        // 添加sNum2
        j = sTemp.length() + 1;
        j = sNum1 % j;
        temp = sTemp.substring(0, j);
        sTemp = temp + sShico2 + sTemp.substring(j, sTemp.length());
        // 添加sNum1
        j = sTemp.length() + 1;
        j = sAnihcctI % j;
        temp = sTemp.substring(0, j);
        sTemp = temp + sShico1 + sTemp.substring(j, sTemp.length());
        return sTemp;
    }

    /**
     * MD5 加密
     *
     * @param input 加密内容
     * @return 加密md5 byte[]
     */
    private static byte[] md5(String input) {
        // Any exception is swallowed and null is returned.
        byte[] bts = null;
        java.security.MessageDigest hex;
        try {
            hex = java.security.MessageDigest.getInstance("MD5");
            hex.reset();
            hex.update(input.getBytes("UTF-8"));
            bts = hex.digest();
        } catch (Exception e) {
        }
        return bts;
    }

    /**
     * Each byte is zero-padded to two hex digits, so 0x0A becomes "0a". A null buffer gives null.
     */
    private final static String toHex(byte buffer[]) {
        if (buffer == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            if ((buffer[i] & 0xff) < 16) {
                sb.append("0");
            }
            sb.append(Long.toString(buffer[i] & 0xff, 16));
        }

        return sb.toString();
    }

    /**
     * 获取字符串md5
     *
     * @param sourceStr 原始字符串
     * @return md5十六进制字符串, 出错时返回空字符串
     */
    public static String hash(String sourceStr) {
        // When md5 returns null, toHex gives null and the getBytes call throws. That exception is
        // caught, so hash returns "".
        String result = "";
        try {
            byte[] md5bytes = md5(sourceStr);
            result = toHex(md5bytes);
            result = new String(result.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            Log.i("osmd", "MD5加密过程遇到错误,错误信息：{}", e);
            result = "";
        }
        return result;
    }
}
