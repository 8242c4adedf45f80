/*
 * Adapts the library's ImageLoadingListener to ImageLoadCallback by forwarding start, failure,
 * completion and cancellation one to one. On failure the FailReason is dropped, so the callback
 * learns only the URI and view. Every method calls the callback without a null check, so it must
 * be non-null; NullSafeLoadingListener is the guarded counterpart.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LoadingCallbackListener implements ImageLoadingListener {
    final DefaultImageLoader loader;
    final ImageLoadCallback callback;

    LoadingCallbackListener(DefaultImageLoader loader, ImageLoadCallback callback) {

        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        callback.onStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        callback.onFailed(imageUri, view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        callback.onComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        callback.onCancelled(imageUri, view);
    }
}
