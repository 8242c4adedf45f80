/*
 * One-shot pre-draw hook that, once the target view is laid out, scrolls TRefreshViewG so the
 * target sits 15dp below its top edge. It then sets refreshState to 2 and starts refreshing.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.ViewTreeObserver;

class RefreshViewGPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TRefreshViewG refreshViewG;

    RefreshViewGPreDrawListener(TRefreshViewG refreshViewG) {
        this.refreshViewG = refreshViewG;
    }

    @Override
    public boolean onPreDraw() {
        // It removes itself first so it fires only once.
        refreshViewG.targetView.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        refreshViewG.scrollTo(
                0,
                refreshViewG.targetView.getTop()
                        - (int) (0.5f + 15 * refreshViewG.getResources()
                        .getDisplayMetrics().density));

        refreshViewG.refreshState = 2;
        refreshViewG.startRefreshing();

        // Returning false cancels this draw pass, so the next frame shows the scrolled position.
        return false;
    }

}
