/*
 * Hands download links from a WebView to whatever app handles ACTION_VIEW for the URL, instead of
 * downloading inside the page. If no app can take the intent, a toast is shown through the owning
 * activity.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载链接交给系统(浏览器)下载
 */
public class WebDownloadListener implements DownloadListener {
    private final TBaseWebActivity activity;

    public WebDownloadListener(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.showToast("没有可以下载的应用");
        }
    }
}
