/*
 * Start and end hooks for the animation that swaps TMyCommentActivity's send button and normal
 * button; expanded decides which one ends up shown.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SendButtonAnimatorListener extends AnimatorListenerAdapter {
    final TMyCommentActivity activity;
    final boolean expanded;

    SendButtonAnimatorListener(TMyCommentActivity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // At the end exactly one button is visible: send when expanded, normal otherwise.
        activity.mSendBtn.setVisibility(expanded ? View.VISIBLE : View.GONE);
        activity.mNormalBtn.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // At the start the incoming button is made visible and raised above the other, so it shows
        // while it scales. The send button's alpha is reset to 1 because collapsing fades it out.
        if (expanded) {
            activity.mSendBtn.setVisibility(View.VISIBLE);
            activity.mSendBtn.setAlpha(1);
            activity.mSendBtn.bringToFront();
        } else {
            activity.mNormalBtn.setVisibility(View.VISIBLE);
            activity.mNormalBtn.bringToFront();
        }
    }
}
