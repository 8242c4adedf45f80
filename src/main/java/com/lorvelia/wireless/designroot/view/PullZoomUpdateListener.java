/*
 * Drives the pull-zoom header height from a float ValueAnimator. On each animation frame it
 * multiplies the list's totalHeight by the animated fraction and reports the fraction and both
 * heights to the zoom and header-view listeners. Unless a refresh is pending, it also scales the
 * header through headerScaler. Finally it writes the new height back to the header container. For
 * example, totalHeight 600 at value 1.2 gives a 720px header.
 */
package com.lorvelia.wireless.designroot.view;

import android.widget.AbsListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class PullZoomUpdateListener implements AnimatorUpdateListener {
    final TPullZoomListView pullZoomListView;

    PullZoomUpdateListener(TPullZoomListView pullZoomListView) {
        this.pullZoomListView = pullZoomListView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) pullZoomListView.headerContainer.getLayoutParams();
        layoutParams.height = (int) (pullZoomListView.totalHeight * value);
        if (pullZoomListView.zoomListener != null) {
            pullZoomListView.zoomListener.onZoomProgress(value, pullZoomListView.totalHeight, layoutParams.height);
        }
        if (pullZoomListView.headerViewListener != null) {
            pullZoomListView.headerViewListener.onZoomProgress(value, pullZoomListView.totalHeight, layoutParams.height);
        }
        if (!pullZoomListView.shouldRefresh) {
            if (pullZoomListView.headerScaler != null) {
                pullZoomListView.headerScaler.setScale(value);
            }
        }
        // The layout params were changed in place above, but the header only relayouts at its new
        // height once they are set again here.
        pullZoomListView.headerContainer.setLayoutParams(layoutParams);
    }
}
