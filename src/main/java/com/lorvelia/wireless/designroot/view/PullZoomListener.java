/*
 * Receives header scroll progress, pull-zoom scale and header hidden-state changes from the
 * pull-zoom list.
 */
package com.lorvelia.wireless.designroot.view;

public interface PullZoomListener {

    void onScrolled(int firstVisibleItem, float scrollRatio, int where);

    void onPullZoom(float scaleRatio, int originHeight, int offset);

    void onHeaderStateChanged(boolean hidden);
}
