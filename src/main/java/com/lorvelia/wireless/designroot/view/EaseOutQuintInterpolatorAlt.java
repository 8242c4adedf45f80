/*
 * Same curve, 1 + (x-1)^5, as EaseOutQuintInterpolator: x = 0 gives 0 and x = 1 gives 1.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolatorAlt implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        float f = (x - 1);
        return f * (f * f * f * f) + 1;
    }
}
