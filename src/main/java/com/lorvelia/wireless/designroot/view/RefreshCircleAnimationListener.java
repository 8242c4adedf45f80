/*
 * At the end of the refresh circle's animation, the progress drawable keeps spinning while
 * TRefreshCircle is refreshing. Otherwise it is stopped, the circle is hidden and its scale
 * collapses to zero.
 */
package com.lorvelia.wireless.designroot.view;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;

class RefreshCircleAnimationListener implements Animation.AnimationListener {
    final TRefreshCircle refreshCircle;

    RefreshCircleAnimationListener(TRefreshCircle refreshCircle) {
        this.refreshCircle = refreshCircle;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (refreshCircle.refreshing) {
            refreshCircle.progressDrawable.start();
        } else {
            refreshCircle.progressDrawable.stop();
            refreshCircle.progressCircle.setVisibility(View.GONE);
            ViewCompat.setScaleX(refreshCircle.progressCircle, 0F);
            ViewCompat.setScaleY(refreshCircle.progressCircle, 0F);
        }
        // The circle's resulting layout top is stored in currentTop in both cases.
        refreshCircle.currentTop = refreshCircle.progressCircle.getTop();
    }
}
