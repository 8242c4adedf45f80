/*
 * Forwards progress updates to ImageLoadCallback.onProgress with unchanged current and total
 * values. Updates are skipped when the callback is null, which is the case for every plain
 * rounded-image request.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class NullSafeProgressListener implements ImageLoadingProgressListener {
    final DefaultImageLoader loader;
    final ImageLoadCallback callback;

    NullSafeProgressListener(DefaultImageLoader loader, ImageLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        if(callback != null){
            callback.onProgress(imageUri, view, current, total);
        }
    }
}
