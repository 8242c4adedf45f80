/*
 * Drives the zoom-out lifecycle: the image becomes visible as the animation starts, and on end or
 * cancel it is hidden again, onZoomOutEnd is reported and the owner's running flag is cleared.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ZoomOutListener implements Animator.AnimatorListener {
    final PicZoomAnimator owner;

    ZoomOutListener(PicZoomAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Shown here rather than in zoomOut because the set may start only after the Glide load
        // completes.
        owner.imageView.setVisibility(View.VISIBLE);
        if(owner.callback!=null){
            owner.callback.onZoomOutStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.imageView.setVisibility(View.GONE);
        if(owner.callback!=null){
            owner.callback.onZoomOutEnd();
        }

        owner.running=false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.imageView.setVisibility(View.GONE);
        if(owner.callback!=null){
            owner.callback.onZoomOutEnd();
        }

        owner.running=false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
