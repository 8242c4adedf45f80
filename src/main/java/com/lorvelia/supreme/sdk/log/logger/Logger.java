/*
 * Formats a message once and fans it out to every registered adapter whose isLoggable accepts it.
 * Registration, clearing and logging share the class lock.
 */
package com.lorvelia.supreme.sdk.log.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 格式化日志入口：每条日志交给所有已添加且 isLoggable 的 adapter
 */
public final class Logger {
    /**
     * Kept in insertion order and allows duplicates, so an adapter added twice prints each message
     * twice.
     */
    private static final List<AndroidLogAdapter> adapters = new ArrayList<>();

    private Logger() {
    }

    public static synchronized void addLogAdapter(AndroidLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static synchronized void clearLogAdapters() {
        adapters.clear();
    }

    public static void v(String tag, String message, int methodDepth, Object... args) {
        log(Log.VERBOSE, tag, message, methodDepth, args);
    }

    public static void d(String tag, String message, int methodDepth, Object... args) {
        log(Log.DEBUG, tag, message, methodDepth, args);
    }

    public static void i(String tag, String message, int methodDepth, Object... args) {
        log(Log.INFO, tag, message, methodDepth, args);
    }

    public static void w(String tag, String message, int methodDepth, Object... args) {
        log(Log.WARN, tag, message, methodDepth, args);
    }

    public static void e(String tag, String message, int methodDepth, Object... args) {
        log(Log.ERROR, tag, message, methodDepth, args);
    }

    /**
     * Synchronized, so one message reaches all adapters before another Logger call can emit
     * anything.
     */
    private static synchronized void log(int priority, String tag, String message, int methodDepth, Object... args) {
        // 只有真正带了参数时才按 format 处理，"" 之类的空参数原样输出
        boolean hasArgs = false;
        for (Object arg : args) {
            if (arg != null && !"".equals(arg)) {
                hasArgs = true;
            }
        }
        // d(t, "x=%d", 0, 5) logs x=5, while d(t, "100%", 0) or d(t, "%s", 0, "") passes the text
        // through untouched.
        String text = hasArgs ? String.format(message, args) : message;
        for (AndroidLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, text, methodDepth);
            }
        }
    }
}
