/*
 * Classifies the device by substrings of the lowercased Build.MANUFACTURER; a null manufacturer
 * becomes an empty string, so every check returns false. getName tests EMUI, MIUI, OPPO, VIVO and
 * then FLYME, and the first match wins. Otherwise it returns the manufacturer in upper case.
 * Example: HONOR gives EMUI.
 */
package com.lorvelia.push.utils;

import android.os.Build;

/**
 * 按厂商判断 ROM，决定向哪家厂商通道取 regId
 */
public class RomUtils {

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    public static boolean isEmui() {
        String m = manufacturer();
        return m.contains("huawei") || m.contains("honor");
    }

    public static boolean isMiui() {
        return manufacturer().contains("xiaomi");
    }

    public static boolean isOppo() {
        String m = manufacturer();
        // realme and oneplus devices are also reported as OPPO.
        return m.contains("oppo") || m.contains("realme") || m.contains("oneplus");
    }

    public static boolean isVivo() {
        return manufacturer().contains("vivo");
    }

    public static boolean isFlyme() {
        return manufacturer().contains("meizu");
    }

    public static String getName() {
        if (isEmui()) {
            return "EMUI";
        } else if (isMiui()) {
            return "MIUI";
        } else if (isOppo()) {
            return "OPPO";
        } else if (isVivo()) {
            return "VIVO";
        } else if (isFlyme()) {
            return "FLYME";
        }
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
    }
}
