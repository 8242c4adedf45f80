/*
 * Fills in a SwipeScroller's view size once that view has been measured.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.ViewTreeObserver;

/**
 * 测量监听
 * 
 */
class MeasureOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SwipeScroller host;

    MeasureOnPreDrawListener(SwipeScroller host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so that it runs only once.
        host.view.getViewTreeObserver().removeOnPreDrawListener(this);
        host.viewWidth = host.view.getMeasuredWidth();
        host.viewHeight = host.view.getMeasuredHeight();

        // Returning false cancels the current draw pass.
        return false;
    }
}
