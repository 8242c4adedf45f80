// Stand-in for Bugly's upgrade module DownloadListener (com.tencent.bugly.beta.download), not served here.
package com.tencent.bugly.beta.download;

public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String extMsg);
}
