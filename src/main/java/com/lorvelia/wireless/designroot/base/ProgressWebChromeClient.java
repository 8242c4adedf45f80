/*
 * Mirrors page load progress on the activity's progress bar.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final TBaseWebActivity activity;
    ProgressWebChromeClient(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden; any lower value, e.g. 35, shows it again for the next load.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
