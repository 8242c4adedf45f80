/*
 * Writes push log lines under one fixed tag, with the caller's tag prefixed in brackets. Every
 * method logs at error level; because isTest is a constant true, each call also writes a second
 * line, at debug level except in e, which writes the same error line twice.
 */
package com.lorvelia.push.utils;

import android.util.Log;

public class TPushLog {

    private static String PUSH_TAG = "to8to_im";
    private static final boolean isTest = true;

    public static void w(String tag , String msg) {
        if (isTest) {
            Log.d(PUSH_TAG, "[" + tag + "]: " + msg);
        }
        Log.e(PUSH_TAG, "[" + tag + "]: " + msg);
    }

    public static void e(String tag , String msg) {
        if (isTest) {
            Log.e(PUSH_TAG, "[" + tag + "]: " + msg);
        }
        Log.e(PUSH_TAG, "[" + tag + "]: " + msg);
    }

    public static void i(String tag, String msg) {
        if (isTest) {
            Log.d(PUSH_TAG, "[" + tag + "]: " + msg);
        }
        Log.e(PUSH_TAG, "[" + tag + "]: " + msg);
    }

    public static void d(String tag, String msg) {
        if (isTest) {
            Log.d(PUSH_TAG, "[" + tag + "]: " + msg);
        }
        Log.e(PUSH_TAG, "[" + tag + "]: " + msg);
    }


}
