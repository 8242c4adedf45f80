/*
 * Ease-out quintic curve 1 + (t-1)^5, fast at the start and slow at the end: t = 0.5 gives
 * 0.96875.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float time) {
        float shifted = time - 1.0f;
        return shifted * (shifted * shifted * shifted * shifted) + 1.0f;
    }
}
