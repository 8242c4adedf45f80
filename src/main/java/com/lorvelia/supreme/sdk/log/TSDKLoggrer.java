/*
 * Holds the readiness and debug state for the pretty-printed log path. TSDKLog.init calls init
 * only after xlog is set up. init stores the debug flag, marks the class ready and registers an
 * AndroidLogAdapter whose isLoggable follows that flag. Until then, checkEnable rejects every
 * message. Untagged messages use the fixed TAG field, and Logger gets depth 2 unless an overload
 * passes its own. The debug flag affects only the Logger path, and xlog gets every accepted
 * message.
 */
package com.lorvelia.supreme.sdk.log;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.log.logger.AndroidLogAdapter;
import com.lorvelia.supreme.sdk.log.logger.Logger;
import com.lorvelia.supreme.sdk.log.logger.PrettyFormatStrategy;

/**
 * Writes each log both to the pretty {@link Logger} and to xlog.
 */
public class TSDKLoggrer {
    /**
     * Never reassigned: the TAG parameter of init shadows this field and only sets the format
     * strategy's tag, so untagged messages always use "TSDKLog".
     */
    private static String TAG = "TSDKLog";
    /**
     * Passed to Logger by every overload that takes no explicit depth.
     */
    private static int defaultMethodDepth = 2;
    /**
     * Set by init and never cleared; checkEnable requires it.
     */
    private static boolean sIsInit;
    /**
     * Read on every isLoggable call made on the adapter registered in init.
     */
    private static boolean sIsDebug;

    protected static void init(boolean isDebug,String TAG) {
        sIsDebug = isDebug;
        sIsInit = true;
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // Whether to show thread info or not
                .methodCount(3)         // How many method lines to show
                .tag(TAG)   // Global tag for every log
                .build();

        // The anonymous adapter's isLoggable ignores priority and tag, and its answer depends only
        // on sIsDebug.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return sIsDebug;
            }
        });
    }

    /**
     * These call xlog directly and do not check sIsInit.
     */
    public static void closeLog() {
        com.tencent.mars.xlog.Log.appenderClose();
    }

    public static void flush(boolean isSync) {
        com.tencent.mars.xlog.Log.appenderFlush(isSync);
    }

    public static void i(String msg) {
        if (checkEnable(msg)) {
            // xlog receives the message whatever the debug flag; only the Logger call goes through
            // the adapter registered in init.
            Logger.i(TAG, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.i(TAG, msg);
        }
    }

    /**
     * methodDepth is passed to the pretty logger as the method depth.
     */
    public static void i(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            Logger.i(TAG, msg, methodDepth, "");
            com.tencent.mars.xlog.Log.i(TAG, msg);
        }
    }

    /**
     * The given tag replaces TAG for both Logger and xlog.
     */
    public static void i(String tag, String msg) {
        if (checkEnable(msg)) {
            Logger.i(tag, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (checkEnable(msg)) {
            Logger.e(TAG, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (checkEnable(msg)) {
            Logger.e(tag, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.e(tag, msg);
        }
    }

    /**
     * methodDepth is passed to the pretty logger as the method depth.
     */
    public static void e(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            Logger.e(TAG, msg, methodDepth, "");
            com.tencent.mars.xlog.Log.e(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (checkEnable(msg)) {
            Logger.w(TAG, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (checkEnable(msg)) {
            Logger.w(tag, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.w(tag, msg);
        }
    }

    /**
     * methodDepth is passed to the pretty logger as the method depth.
     */
    public static void w(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            Logger.w(TAG, msg, methodDepth, "");
            com.tencent.mars.xlog.Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (checkEnable(msg)) {
            Logger.d(TAG, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (checkEnable(msg)) {
            Logger.d(tag, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.d(tag, msg);
        }
    }

    /**
     * methodDepth is passed to the pretty logger as the method depth.
     */
    public static void d(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            Logger.d(TAG, msg, methodDepth, "");
            com.tencent.mars.xlog.Log.d(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (checkEnable(msg)) {
            Logger.v(TAG, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (checkEnable(msg)) {
            Logger.v(tag, msg, defaultMethodDepth, "");
            com.tencent.mars.xlog.Log.v(tag, msg);
        }
    }

    /**
     * Writes to xlog only; methodDepth is not used.
     */
    public static void v(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            com.tencent.mars.xlog.Log.v(TAG, msg);
        }
    }

    /**
     * Null or empty messages, and any call made before init, are dropped.
     */
    private static boolean checkEnable(String msg){
        return !TextUtils.isEmpty(msg)&&sIsInit;
    }

    private static boolean validLog(String tag, String msg) {
        return !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg);
    }

}
