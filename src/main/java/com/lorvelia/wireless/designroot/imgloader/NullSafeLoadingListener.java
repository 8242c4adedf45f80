/*
 * Adapts the library's ImageLoadingListener to ImageLoadCallback exactly as
 * LoadingCallbackListener does, except that each event is dropped when the callback is null. This
 * lets displayRoundedWithCallback accept the null callback that displayRounded passes.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class NullSafeLoadingListener implements ImageLoadingListener {
    final DefaultImageLoader loader;
    final ImageLoadCallback callback;

    NullSafeLoadingListener(DefaultImageLoader loader, ImageLoadCallback callback) {

        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (callback != null) {
            callback.onStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The library's FailReason is discarded, so the callback learns only which URI and view
        // failed.
        if (callback != null) {
            callback.onFailed(imageUri, view);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (callback != null) {
            callback.onComplete(imageUri, view, loadedImage);
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (callback != null) {
            callback.onCancelled(imageUri, view);
        }
    }
}
