/*
 * Each repeat of the dots spinner flips the renderer's direction and steps to the next colour, so
 * the pulse swings back and forth.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.animation.Animation;

class SpinnerAnimationListener implements Animation.AnimationListener {

    final DotsProgressDrawable drawable;
    final DotsRenderer renderer;
    private int colorIndex;

    SpinnerAnimationListener(DotsProgressDrawable drawable, DotsRenderer renderer) {
        this.drawable = drawable;
        this.renderer = renderer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        colorIndex = 0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        renderer.setReversed(!renderer.isReversed());
        colorIndex++;
        renderer.setColorIndex(colorIndex);
    }
}
