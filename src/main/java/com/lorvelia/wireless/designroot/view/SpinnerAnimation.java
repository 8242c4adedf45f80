/*
 * An Animation that passes its interpolated time, 0 to 1, to the renderer's left progress on each
 * frame, which redraws the owning drawable; it applies no transformation itself.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SpinnerAnimation extends Animation {

    final DotsProgressDrawable drawable;
    final DotsRenderer renderer;

    SpinnerAnimation(DotsProgressDrawable drawable, DotsRenderer renderer) {
        this.drawable = drawable;
        this.renderer = renderer;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        renderer.setLeftProgress(interpolatedTime);
    }
}
