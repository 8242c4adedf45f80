/*
 * Shows short or custom-length toasts, moving the call onto an activity's UI thread when the
 * current thread is not the main one.
 */
package com.lorvelia.wireless.designroot.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 显示一个Toast(简单封装)
     */
    public static void show(CharSequence message) {
        Toast.makeText(ToolUtil.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(final Activity activity, final CharSequence message) {
        // The main thread is recognised by its name; any other thread posts the toast through
        // runOnUiThread.
        if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
            // This null check guards only the main-thread branch; off the main thread, a null
            // activity fails at runOnUiThread.
            if (null != activity) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Same thread handling but with no null check, so activity must be non-null; duration goes
     * straight to Toast.makeText, for example Toast.LENGTH_LONG.
     */
    public static void show(final Activity activity, final CharSequence message, final int duration) {
        if ("main".equalsIgnoreCase(Thread.currentThread().getName())) {
            Toast.makeText(activity, message, duration).show();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, message, duration).show();
                }
            });
        }

    }

}
