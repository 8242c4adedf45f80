/*
 * Gates Android info and error logging behind one static switch. The switch starts off, so nothing
 * is logged until openLog(true) is called.
 */
package com.lorvelia.supreme.sdk.net.utils;

import android.util.Log;

public class LogUtil {

    private static boolean isOpen = false;
    private LogUtil() {

    };

    public static void i(String tag, String text) {
        if (isOpen) {
            Log.i(tag, text);
        }

    }
    public static void e(String tag, String text) {
        if (isOpen) {
            Log.e(tag, text);
        }
    }

    public static void openLog(boolean isOpen) {
        LogUtil.isOpen = isOpen;
    }

}
