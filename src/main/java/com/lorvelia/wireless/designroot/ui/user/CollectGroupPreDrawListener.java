/*
 * One-shot pre-draw hook that shifts TMyCollectActivity's createimgGroupView down by its own
 * measured height, after layout has measured it and before it is drawn.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.ViewTreeObserver;

class CollectGroupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TMyCollectActivity activity;

    CollectGroupPreDrawListener(TMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.createimgGroupView.getViewTreeObserver().removeOnPreDrawListener(this);
        activity. createimgGroupView.setTranslationY(activity.createimgGroupView.getMeasuredHeight());

        // Returning false cancels this drawing pass. The listener has already removed itself, so
        // the next pass draws the view at its new offset.
        return false;
    }
}
