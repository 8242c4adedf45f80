/*
 * One-shot pre-draw hook that, once the target view is laid out, scrolls TRefreshView so the
 * target sits 15dp below its top edge. It then sets refreshState to 2 and starts refreshing.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.ViewTreeObserver;

class RefreshViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TRefreshView refreshView;

    RefreshViewPreDrawListener(TRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public boolean onPreDraw() {
        // It removes itself first so it fires only once.
        refreshView.targetView.getViewTreeObserver()
                .removeOnPreDrawListener(this);
        refreshView.scrollTo(
                0,
                refreshView.targetView.getTop()
                        - (int) (0.5f + 15 * refreshView.getResources()
                        .getDisplayMetrics().density));

        refreshView.refreshState = 2;
        refreshView.startRefreshing();

        // Returning false cancels this draw pass, so the next frame shows the scrolled position.
        return false;
    }
}
