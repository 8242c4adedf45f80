// Stand-in for Bugly's upgrade module DownloadTask (com.tencent.bugly.beta.download), not served here.
package com.tencent.bugly.beta.download;

/**
 * A new task, as Beta.startDownload returns, reports status 0, which matches no constant, and zero
 * lengths.
 */
public class DownloadTask {
    public static final int COMPLETE = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSED = 3;
    public static final int FAILED = 5;

    protected int status;
    protected long savedLength;
    protected long totalLength;

    public int getStatus() {
        return status;
    }

    public long getSavedLength() {
        return savedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }
}
