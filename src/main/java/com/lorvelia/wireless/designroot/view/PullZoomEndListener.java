/*
 * When the zoom-back animation ends, a requested refresh with a release listener set marks the
 * list as animating and notifies that listener; otherwise the end is ignored.
 */
package com.lorvelia.wireless.designroot.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PullZoomEndListener extends AnimatorListenerAdapter {
    final TPullZoomListView pullZoomListView;

    PullZoomEndListener(TPullZoomListView pullZoomListView) {
        this.pullZoomListView = pullZoomListView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (pullZoomListView.shouldRefresh && pullZoomListView.refreshListener != null) {
            pullZoomListView.animating = true;
            pullZoomListView.refreshListener.onPullReleased();
        }
    }
}
