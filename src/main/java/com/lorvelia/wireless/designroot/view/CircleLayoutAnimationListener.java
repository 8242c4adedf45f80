/*
 * When CircleLayout's circle animation ends, the progress spinner keeps running while refreshing.
 * Otherwise the spinner is stopped, the circle view is hidden and its scale collapses to zero.
 */
package com.lorvelia.wireless.designroot.view;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;

class CircleLayoutAnimationListener implements Animation.AnimationListener {
    final CircleLayout circleLayout;

    CircleLayoutAnimationListener(CircleLayout circleLayout) {
        this.circleLayout = circleLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (circleLayout.refreshing) {
            circleLayout.progress.start();
        } else {
            circleLayout.progress.stop();
            circleLayout.circleView.setVisibility(View.GONE);
            ViewCompat.setScaleX(circleLayout.circleView, 0F);
            ViewCompat.setScaleY(circleLayout.circleView, 0F);
        }
        // This reads translationY rather than a layout top, and the int cast truncates fractional
        // offsets toward zero.
        circleLayout.currentOffsetTop = (int) circleLayout.circleView.getTranslationY();
    }
}
