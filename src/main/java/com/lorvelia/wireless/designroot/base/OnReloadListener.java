/*
 * Called when the user taps the error view to retry loading.
 */
package com.lorvelia.wireless.designroot.base;

/**
 * To hand the retry event.
 *
 */
public interface OnReloadListener {
    void onReLoad();
}
