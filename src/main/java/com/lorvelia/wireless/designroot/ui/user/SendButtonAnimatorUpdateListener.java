/*
 * Per-frame update for the send/normal button swap in TMyCommentActivity. It applies the
 * animator's float value as scale and alpha through ViewHelper.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class SendButtonAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TMyCommentActivity activity;
    final boolean expanded;

    SendButtonAnimatorUpdateListener(TMyCommentActivity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values or this cast fails. Expanding scales the send
        // button by value and keeps the normal button at 1. Collapsing scales the normal button
        // and fades the send button, e.g. value 0.25 gives send alpha 0.75.
        float value = (Float) valueAnimator.getAnimatedValue();
        ViewHelper.setScaleX(activity.mSendBtn, expanded ? value : 1);
        ViewHelper.setScaleY(activity.mSendBtn, expanded ? value : 1);
        ViewHelper.setScaleX(activity.mNormalBtn, expanded ? 1 : value);
        ViewHelper.setScaleY(activity.mNormalBtn, expanded ? 1 : value);
        ViewHelper.setAlpha(activity.mSendBtn, expanded ? 1 : 1 - value);
    }
}
