/*
 * Reads and writes private SharedPreferences through the application context that ToolUtil
 * provides. The file t_sp is used unless a file name is passed. Each call looks up the preferences
 * by name again. Writes use apply, so the in-memory values change at once and the disk write
 * happens in the background.
 */
package com.lorvelia.wireless.designroot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写; 未指定文件时用默认文件
 */
public class TSPUtil {
    private static final String DEFAULT_FILE = "t_sp";

    private static SharedPreferences prefs(String file) {
        return ToolUtil.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs(DEFAULT_FILE).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply returns no result, so a failed disk write is not reported to the caller.
        prefs(DEFAULT_FILE).edit().putInt(key, value).apply();
    }

    /** 没有时返回 null */
    public static String getString(String key) {
        return prefs(DEFAULT_FILE).getString(key, null);
    }

    /** 读文件 file 中的 key, 没有时返回 null */
    public static String getString(String file, String key) {
        return prefs(file).getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs(DEFAULT_FILE).edit().putString(key, value).apply();
    }

    /** 写入文件 file */
    public static void putString(String key, String value, String file) {
        // The file name is the last argument here, but the first argument in getString(file, key).
        prefs(file).edit().putString(key, value).apply();
    }
}
