/*
 * Attached by the image-group fragment to the mask fade-out when the panel closes; only the end
 * callback acts, making the mask invisible once its alpha reaches zero so it no longer receives
 * the clicks that toggle the panel.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.animation.Animator;
import android.view.View;

class HideViewAnimatorListener implements Animator.AnimatorListener {
    final ImageGroupListFragment fragment;

    HideViewAnimatorListener(ImageGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mask.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
