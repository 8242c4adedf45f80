/*
 * Forwards the library's progress updates for one request to ImageLoadCallback.onProgress with the
 * same current and total values. The callback is invoked without a null check, so it must be
 * non-null.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ProgressCallbackListener implements ImageLoadingProgressListener {
    final DefaultImageLoader loader;
    final ImageLoadCallback callback;

    ProgressCallbackListener(DefaultImageLoader loader, ImageLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        callback.onProgress(imageUri, view, current, total);
    }
}
