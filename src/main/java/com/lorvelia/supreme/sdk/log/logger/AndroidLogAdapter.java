/*
 * Passes each log call to a PrettyFormatStrategy, by default one built with the builder's
 * defaults.
 */
package com.lorvelia.supreme.sdk.log.logger;

/**
 * 把日志按格式策略输出到 logcat；子类可覆写 isLoggable 控制是否输出
 */
public class AndroidLogAdapter {
    private final PrettyFormatStrategy formatStrategy;

    public AndroidLogAdapter() {
        this(PrettyFormatStrategy.newBuilder().build());
    }

    public AndroidLogAdapter(PrettyFormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    /**
     * Returns true for every priority and tag; subclasses override it to filter.
     */
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message, int methodDepth) {
        formatStrategy.log(priority, tag, message, methodDepth);
    }
}
