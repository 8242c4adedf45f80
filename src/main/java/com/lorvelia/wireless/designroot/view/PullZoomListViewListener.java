/*
 * Callbacks a pull-zoom list reports to: zoom progress, scroll progress and a header state flag.
 */
package com.lorvelia.wireless.designroot.view;

public interface PullZoomListViewListener {

    void onZoomProgress(float value, int totalHeight,
                        int currentHeight);/*缩放的监听*/

    void onScrollProgress(int oldScollY, float processY, int diff);

    void onStateChanged(boolean hasDrawText);
}
