/*
 * Animator listener for TMyCollectActivity that hides mHoverView when the animation ends; its
 * start, cancel and repeat callbacks are empty.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.animation.Animator;
import android.view.View;

class HoverHideAnimatorListener implements Animator.AnimatorListener {
    final TMyCollectActivity activity;

    HoverHideAnimatorListener(TMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

        // INVISIBLE keeps the view's space in the layout. Animator also calls onAnimationEnd after
        // a cancel, so a cancelled animation still hides the view.
        activity.mHoverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
