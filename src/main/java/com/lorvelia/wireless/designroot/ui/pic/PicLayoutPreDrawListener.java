/*
 * Just before the first draw, moves the bottom view down by its own measured height and the right
 * view right by its own measured width, so both start out of place.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.ViewTreeObserver;

class PicLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final TPicDetailActivity owner;

    PicLayoutPreDrawListener(TPicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run only once.
        owner.mBottomView.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.mBottomView.setTranslationY(owner.mBottomView.getMeasuredHeight());
        owner.mRightView.setTranslationX(owner.mRightView.getMeasuredWidth());
        // Returning false cancels this drawing pass, so the views are never drawn at their
        // unshifted positions.
        return false;
    }

}
