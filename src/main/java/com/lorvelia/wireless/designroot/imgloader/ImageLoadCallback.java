/*
 * Receives the events of one image request: start, then failure, completion with the decoded
 * bitmap, or cancellation, plus progress updates with current and total counts.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadCallback {
    void onStarted(String imageUri, View view);

    void onFailed(String imageUri, View view);

    void onComplete(String imageUri, View view, Bitmap bitmap);

    void onCancelled(String imageUri, View view);

    void onProgress(String imageUri, View view, int current, int total);
}
