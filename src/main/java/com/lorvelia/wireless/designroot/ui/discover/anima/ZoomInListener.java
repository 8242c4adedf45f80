/*
 * Drives the zoom-in lifecycle of a PicZoomAnimator: shows the fade view on start, then on end or
 * cancel hides the image, reports onZoomInEnd and clears running.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ZoomInListener implements Animator.AnimatorListener {
    final PicZoomAnimator owner;

    ZoomInListener(PicZoomAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.fadeView.setVisibility(View.VISIBLE);
        if(owner.callback!=null){
            owner.callback.onZoomInStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.imageView.setVisibility(View.GONE);
        if(owner.callback!=null){
            owner.callback.onZoomInEnd();
        }

        owner.running=false;
    }

    /**
     * Handled the same as end, so a cancelled animation still resets running and reports its end.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        owner.imageView.setVisibility(View.GONE);
        if(owner.callback!=null){
            owner.callback.onZoomInEnd();
        }

        owner.running=false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
