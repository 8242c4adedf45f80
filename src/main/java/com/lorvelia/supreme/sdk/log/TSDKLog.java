/*
 * Logging front end that writes each message to xlog and, in debug mode, also to Android logcat. A
 * static initializer loads the native libraries once, and if that fails, every logging method here
 * drops its messages. init records the tag and debug flag, opens the xlog appender, installs Xlog
 * as the log implementation and then sets up TSDKLoggrer. Until init completes, TSDKLoggrer
 * rejects all messages. Overloads that take a tag use it instead of the stored one.
 */
package com.lorvelia.supreme.sdk.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mars.xlog.Xlog;

import java.io.File;

public class TSDKLog {
    /**
     * Default tag, replaced by the tag passed to init.
     */
    private static String TAG = "TSDKLog";
    private static boolean isDEBUG;
    /**
     * Set only by the static block. When true, checkEnable turns every logging method off and init
     * skips the xlog setup.
     */
    private static boolean isLinkError;

    static {
        try {
            // A failure loading either library sets isLinkError. If the first load fails, the
            // second is not attempted.
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
        } catch (UnsatisfiedLinkError e) {
            isLinkError = true;
        }
    }

    public static void init(Context context, String TAG, boolean isDEBUG) {
        TSDKLog.TAG = TAG;
        TSDKLog.isDEBUG = isDEBUG;
        // With the libraries missing, the tag and debug flag are still stored, but neither xlog
        // nor TSDKLoggrer is set up, so TSDKLoggrer drops all its messages too.
        if (isLinkError) {
            return;
        }
        // This files-directory path is passed to appenderOpen together with the directory returned
        // by getLogDir.
        String logPath = context.getFilesDir() + "/xlog";
        // Debug and release differ only in the first appenderOpen argument. xlog's console output
        // is off in both, and logcat output instead comes from the Log calls in the methods below.
        if (isDEBUG) {
            Xlog.appenderOpen(0, 0, logPath, getLogDir(context), "to8to", 0, "");
            Xlog.setConsoleLogOpen(false);
        } else {
            Xlog.appenderOpen(2, 0, logPath, getLogDir(context), "to8to", 0, "");
            Xlog.setConsoleLogOpen(false);
        }
        // Installed after the appender is opened, so the xlog Log calls made by every method here
        // go through this Xlog.
        com.tencent.mars.xlog.Log.setLogImp(new Xlog());
        // Passes the same debug flag and tag so that both loggers agree.
        TSDKLoggrer.init(isDEBUG, TAG);
    }

    /**
     * Picks the external files directory if it exists, else the cache directory, else files/xlog,
     * and then appends "/xlog". Example: with no external storage, a cache dir <cache> yields
     * "<cache>/xlog"; the last fallback yields "<files>/xlog/xlog".
     */
    public static String getLogDir(Context context) {
        File rootDir = context.getExternalFilesDir(null);
        String xlogFilePath = "";
        if (rootDir == null || !rootDir.exists()) { //返回null表示sdcard未mount，或者挂了保留外存但分区。
            if (context.getCacheDir() != null) {
                xlogFilePath = context.getCacheDir().getAbsolutePath();
            } else {
                xlogFilePath = context.getFilesDir() + "/xlog";
            }
        } else {
            xlogFilePath = rootDir.getAbsolutePath();
        }
        return TextUtils.concat(xlogFilePath, "/xlog").toString();
    }

    /**
     * 关闭 xlog 日志
     */
    public static void closeLog() {
        com.tencent.mars.xlog.Log.appenderClose();
    }

    /**
     * 强制跟新xlog日志
     */
    public static void flush(boolean isSync) {
        com.tencent.mars.xlog.Log.appenderFlush(isSync);
    }

    /**
     * Null or empty messages are dropped. In debug mode the message also goes to logcat under the
     * stored tag.
     */
    public static void i(String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.i(TAG, msg);
            }
            com.tencent.mars.xlog.Log.i(TAG, msg);
        }
    }

    /**
     * @deprecated Instead please use {@link #i(String)}
     */
    @Deprecated
    public static void i(String msg, int methodDepth) {
        // methodDepth is ignored, so this behaves exactly like i(String).
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.i(TAG, msg);
            }
            com.tencent.mars.xlog.Log.i(TAG, msg);
        }
    }

    /**
     * Both outputs use the given tag, not the one stored by init.
     */
    public static void i(String tag, String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.i(tag, msg);
            }
            com.tencent.mars.xlog.Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.e(TAG, msg);
            }
            com.tencent.mars.xlog.Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.e(tag, msg);
            }
            com.tencent.mars.xlog.Log.e(tag, msg);
        }
    }

    /**
     * As in every deprecated overload of this class, methodDepth is ignored.
     */
    @Deprecated
    public static void e(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.e(TAG, msg);
            }
            com.tencent.mars.xlog.Log.e(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.w(TAG, msg);
            }
            com.tencent.mars.xlog.Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.w(tag, msg);
            }
            com.tencent.mars.xlog.Log.w(tag, msg);
        }
    }

    @Deprecated
    public static void w(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.w(TAG, msg);
            }
            com.tencent.mars.xlog.Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.d(TAG, msg);
            }
            com.tencent.mars.xlog.Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.d(tag, msg);
            }
            com.tencent.mars.xlog.Log.d(tag, msg);
        }
    }

    @Deprecated
    public static void d(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.d(TAG, msg);
            }
            com.tencent.mars.xlog.Log.d(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (checkEnable(msg)){
            // Like the other levels, this overload logs to logcat only in debug mode.
            if (isDEBUG) {
                Log.v(TAG, msg);
            }
            com.tencent.mars.xlog.Log.v(TAG, msg);
        }
    }
    public static void v(String tag,String msg) {
        if(checkEnable(msg)){
            if (isDEBUG) {
                Log.v(tag, msg);
            }
            com.tencent.mars.xlog.Log.v(tag, msg);
        }
    }

    @Deprecated
    public static void v(String msg, int methodDepth) {
        if (checkEnable(msg)) {
            if (isDEBUG) {
                Log.v(TAG, msg);
            }
            com.tencent.mars.xlog.Log.v(TAG, msg);
        }
    }

    /**
     * Unlike the other levels, this writes only to logcat, at verbose level and only in debug
     * mode; nothing goes to xlog.
     */
    @Deprecated
    public static void a(String msg) {
        if (checkEnable(msg) && isDEBUG) {
            Log.v(TAG, msg);
        }
    }

    @Deprecated
    public static void a(String msg, int methodDepth) {
        if (checkEnable(msg) && isDEBUG) {
            Log.v(TAG, msg);
        }
    }


    /**
     * A message passes only when it is non-empty and the native libraries loaded. The debug flag
     * does not affect the xlog write.
     */
    private static boolean checkEnable(String msg) {
        return !TextUtils.isEmpty(msg) && !isLinkError;
    }

    private static boolean validLog(String tag, String msg) {
        return !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg);
    }
}
