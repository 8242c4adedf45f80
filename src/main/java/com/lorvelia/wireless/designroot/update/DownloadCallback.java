/*
 * Hooks that a DownloadTask calls with itself when it starts, reports progress, stops early or
 * completes.
 */
package com.lorvelia.wireless.designroot.update;

public interface DownloadCallback {
    public void onUpdate(DownloadTask task);

    public void onStart(DownloadTask task);

    public void onPause(DownloadTask task);

    public void onComplete(DownloadTask task);
}
