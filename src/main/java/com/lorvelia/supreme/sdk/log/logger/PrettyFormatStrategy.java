/*
 * Writes one log message to logcat as a boxed block: top border, optional thread line, up to
 * methodCount caller frames and a divider, the message lines, then a bottom border. Each line is
 * its own Log.println call with the same priority and tag. The builder fixes frame count, thread
 * display and base tag.
 */
package com.lorvelia.supreme.sdk.log.logger;

import android.util.Log;

/**
 * 带边框的日志格式：线程名、调用栈（methodCount 行）和消息，消息按行输出
 */
public class PrettyFormatStrategy {
    private static final String TOP = "┌────────────────────────────────────────────────────────";
    private static final String MIDDLE = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    private static final String BOTTOM = "└────────────────────────────────────────────────────────";
    private static final String LEFT = "│ ";

    private final int methodCount;
    private final boolean showThreadInfo;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        this.methodCount = builder.methodCount;
        this.showThreadInfo = builder.showThreadInfo;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * methodDepth: 跳过的调用栈层数（Logger 之上的日志封装层）
     */
    public void log(int priority, String onceTag, String message, int methodDepth) {
        // Base tag PRETTY_LOGGER with onceTag Net gives PRETTY_LOGGER-Net; a null, empty or
        // identical onceTag uses the base tag alone.
        String logTag = onceTag == null || onceTag.isEmpty() || onceTag.equals(tag) ? tag : tag + "-" + onceTag;
        Log.println(priority, logTag, TOP);
        if (showThreadInfo) {
            Log.println(priority, logTag, LEFT + "Thread: " + Thread.currentThread().getName());
        }
        // With methodCount 0 both the frame lines and the divider are skipped.
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // methodDepth shifts past wrapper frames above the first caller outside this package;
            // the loop stops at the trace end, so an oversized depth prints no frames.
            int start = firstCallerIndex(trace) + methodDepth;
            for (int i = 0; i < methodCount && start + i < trace.length; i++) {
                StackTraceElement e = trace[start + i];
                Log.println(priority, logTag, LEFT + e.getClassName() + "." + e.getMethodName()
                        + " (" + e.getFileName() + ":" + e.getLineNumber() + ")");
            }
            Log.println(priority, logTag, MIDDLE);
        }
        // A null message prints as null; each newline starts a new bordered line.
        for (String line : String.valueOf(message).split("\n")) {
            Log.println(priority, logTag, LEFT + line);
        }
        Log.println(priority, logTag, BOTTOM);
    }

    // 第一个不属于本日志包的栈帧
    private static int firstCallerIndex(StackTraceElement[] trace) {
        String pkg = PrettyFormatStrategy.class.getPackage().getName();
        // Index 0 and frames of Thread itself are skipped, so stack-capture frames are not
        // reported as the caller.
        for (int i = 1; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (!cls.startsWith(pkg) && !cls.equals(Thread.class.getName())) {
                return i;
            }
        }
        // With no outside caller, returning the length makes the frame loop print nothing.
        return trace.length;
    }

    public static class Builder {
        /**
         * Defaults: two frames, thread info shown, base tag PRETTY_LOGGER.
         */
        private int methodCount = 2;
        private boolean showThreadInfo = true;
        private String tag = "PRETTY_LOGGER";

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
