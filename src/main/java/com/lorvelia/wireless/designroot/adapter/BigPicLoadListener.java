/*
 * Handles the callbacks for one remote picture load started by BigPicAdapter. On failure it puts
 * the error placeholder into the picture view. On failure or completion it stops the load layout's
 * animation and hides both that layout and the progress view. Start, progress and cancel are
 * ignored, so on a cancelled load the loading views stay as they were.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorvelia.wireless.designroot.imgloader.ImageLoadCallback;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

class BigPicLoadListener implements ImageLoadCallback {
    final BigPicAdapter adapter;
    final GestureImageView imageView;
    final Drawable placeholder;
    final TLoadLayout loadLayout;
    final View loadingView;

    BigPicLoadListener(BigPicAdapter adapter, GestureImageView imageView, Drawable placeholder, TLoadLayout loadLayout, View loadingView) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.loadLayout = loadLayout;
        this.loadingView = loadingView;
    }

    @Override
    public void onStarted(String path, View view) {
    }

    @Override
    public void onFailed(String path, View view) {
        // The placeholder is the instance BigPicAdapter compares against to decide whether
        // gestures are disabled.
        this.imageView.setImageDrawable(this.placeholder);
        this.loadLayout.stopLoading();
        // 8 is View.GONE, so the hidden views also give up their layout space.
        this.loadingView.setVisibility(8);
        this.loadLayout.setVisibility(8);
    }

    @Override
    public void onProgress(String path, View view, int current, int total) {
    }

    @Override
    public void onCancelled(String path, View view) {
    }

    @Override
    public void onComplete(String path, View view, Bitmap bitmap) {
        this.loadLayout.stopLoading();
        this.loadingView.setVisibility(8);
        this.loadLayout.setVisibility(8);
    }
}
