/*
 * Before the detail screen first draws, shifts the bottom view down by its own measured height,
 * then unhooks itself so this runs only once.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.support.v4.view.ViewCompat;
import android.view.ViewTreeObserver;

/**
 * 查看主界面布局完成监听
 */

class DetailBottomPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final TCaseDetailActivity activity;

    DetailBottomPreDrawListener(TCaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed from mBottomIcon's tree observer, though the view it moves is
        // mBottomView.
        activity.mBottomIcon.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewCompat.setTranslationY(activity.mBottomView, activity.mBottomView.getMeasuredHeight());
        // Returning false cancels this draw, so the next one already shows the shifted view.
        return false;
    }

}
