/*
 * On the first pre-draw after registration, copies the target's measured height into its
 * ScrollSlider and unregisters itself. It returns false, which cancels that one frame.
 */
package com.lorvelia.wireless.designroot.slide;

import android.view.ViewTreeObserver;

// lazily have target height measured once in advance
class HeightUpdater implements ViewTreeObserver.OnPreDrawListener {
    final ScrollSlider owner;

    HeightUpdater(ScrollSlider scrollAnimator){
        owner=scrollAnimator;
    }

    @Override
    public boolean onPreDraw() {
        owner.target.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.targetHeight = owner.target.getMeasuredHeight();
        return false;
    }
}
