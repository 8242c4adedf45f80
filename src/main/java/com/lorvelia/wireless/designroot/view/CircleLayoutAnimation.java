/*
 * Animation that passes each frame's interpolated time to CircleLayout.setAnimationProgress and
 * leaves the Transformation untouched.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CircleLayoutAnimation extends Animation {
    final CircleLayout circleLayout;

    CircleLayoutAnimation(CircleLayout circleLayout) {
        this.circleLayout = circleLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        circleLayout.setAnimationProgress(interpolatedTime);
    }


}
