/*
 * PullZoomListener whose scroll, zoom and header-state callbacks all have empty bodies, so calls
 * through it have no effect.
 */
package com.lorvelia.wireless.designroot.view;

class PullZoomListenerAdapter implements PullZoomListener {

    final TPicPullZoomListView view;

    PullZoomListenerAdapter(TPicPullZoomListView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(int firstVisibleItem, float scrollRatio, int offset) {

    }

    @Override
    public void onPullZoom(float scaleRatio, int originHeight, int offset) {

    }

    @Override
    public void onHeaderStateChanged(boolean hidden) {

    }
}
