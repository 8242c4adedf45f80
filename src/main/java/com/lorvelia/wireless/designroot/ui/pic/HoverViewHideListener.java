/*
 * Hides the host activity's hover view when an animation ends, and ignores the other callbacks.
 * The view is read from the activity when the animation ends, not captured when the listener is
 * created.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.animation.Animator;
import android.view.View;

/**
 * Animator Listener that sets the Hover View visibility to {@code View.INVISIBLE} once the
 * animation ends.
 */
class HoverViewHideListener implements Animator.AnimatorListener {
    final TPicDetailActivity activity;

    HoverViewHideListener(TPicDetailActivity host) {
        activity = host;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.mHoverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
