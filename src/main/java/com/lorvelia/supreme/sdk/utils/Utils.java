/*
 * Holds the process Application: init stores one, and getApp otherwise fetches it by reflection
 * from ActivityThread.currentApplication and keeps it.
 */
package com.lorvelia.supreme.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 取得当前进程的 Application：先用 init 传入的，否则取 ActivityThread 的 currentApplication
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                // A null result is returned as is, and the lookup runs again on the next call; a
                // failed lookup or cast becomes IllegalStateException.
                sApp = (Application) app;
            } catch (Exception e) {
                throw new IllegalStateException("Utils.getApp(): no Application yet", e);
            }
        }
        return sApp;
    }
}
