/*
 * Moves the refresh circle from targetOffset toward originalOffset plus refreshTrigger as the
 * animation runs.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RefreshCircleOffsetAnimation extends Animation {

    final TRefreshCircle refreshCircle;

    RefreshCircleOffsetAnimation(TRefreshCircle refreshCircle) {
        this.refreshCircle = refreshCircle;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int endTarget = (int) (refreshCircle.originalOffset + refreshCircle.refreshTrigger);
        // The desired top is interpolated linearly, and only the difference from the current top
        // is applied. With targetOffset 0, end 64, time 0.5 and current top 20, it moves by 12.
        int targetTop = (refreshCircle.targetOffset + (int) ((endTarget - refreshCircle.targetOffset)
                * interpolatedTime)) - refreshCircle.progressCircle.getTop();
        refreshCircle.setTargetOffsetTopAndBottom(targetTop);
    }


}
