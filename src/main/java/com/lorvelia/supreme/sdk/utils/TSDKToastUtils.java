/*
 * Shows a short Toast from any thread: on the main thread it shows at once, and elsewhere it is
 * posted to a main-looper Handler, using the Application from Utils.getApp().
 */
package com.lorvelia.supreme.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 在主线程弹出短 Toast
 */
public final class TSDKToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TSDKToastUtils() {
    }

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
