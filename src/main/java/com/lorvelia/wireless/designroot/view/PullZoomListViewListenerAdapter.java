/*
 * No-op PullZoomListViewListener so subclasses override only the callbacks they need; onZoomScaleChange
 * is an extra empty hook.
 */
package com.lorvelia.wireless.designroot.view;

public class PullZoomListViewListenerAdapter implements PullZoomListViewListener {

    @Override
    public void onZoomProgress(float value, int totalHeight, int currentHeight) {
    }

    @Override
    public void onScrollProgress(int oldScollY, float processY, int diff) {
    }

    @Override
    public void onStateChanged(boolean is) {
    }

    public void onZoomScaleChange(float scale) {

    }
}
