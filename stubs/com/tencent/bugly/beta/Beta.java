// Stand-in for Bugly's upgrade module Beta (com.tencent.bugly.beta), not served here. The upgrade
// service is off: no upgrade strategy ever arrives, so there is no upgrade info and nothing to
// download.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class Beta {
    private static DownloadListener downloadListener;

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** the task of the current upgrade's apk; without upgrade info a plain task that downloads nothing */
    public static DownloadTask startDownload() {
        return new DownloadTask();
    }

    public static void cancelDownload() {
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }
}
