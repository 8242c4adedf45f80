/*
 * Scroll listener for TPicPullZoomListView that drives its header effects and then forwards every
 * event to the view's own scrollListener. During scrolling it shifts the header image by 30% of
 * how far the header container is cut off. It also reports the scroll ratio to the header
 * listeners and tracks whether the header counts as visible. When scrolling stops, it nudges the
 * list so the header ends either open or past baseHeight + offset.
 */
package com.lorvelia.wireless.designroot.view;

import android.widget.AbsListView;

class PullZoomScrollListener implements AbsListView.OnScrollListener {

    final TPicPullZoomListView view;

    PullZoomScrollListener(TPicPullZoomListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Snaps only on becoming idle while not stopped. With baseHeight 300 and offset 0: y under
        // 100 with the header not flagged visible scrolls back 20px, y under 280 scrolls forward
        // 20px, and y from 280 to 299 jumps to the second item.
        if (!this.view.stopped && scrollState == SCROLL_STATE_IDLE) {
            int y = this.view.getScrolledY();

            // snap the header either back open or fully closed
            if (y < this.view.baseHeight / 3 && !this.view.headerVisible) {
                this.view.smoothScrollBy(-20, 100);
            } else if (y < this.view.baseHeight + this.view.offset - 20) {
                this.view.smoothScrollBy(20, 100);
            } else if (y < this.view.baseHeight + this.view.offset) {
                this.view.smoothScrollToPositionFromTop(1, this.view.extraHeight - this.view.offset);
            }
        }

        if (this.view.scrollListener != null) {
            this.view.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Cleared on every scroll and set again below only when the header is near the top and the
        // whole list fits on screen.
        view.headerVisible = false;
        if ((view.totalHeight - view.headerContainer.getBottom()) > 0 && (view.totalHeight - view.headerContainer.getBottom()) < view.totalHeight) {
            // For example, totalHeight 400 with the container bottom at 300 hides 100, so the
            // image scrolls to -30 and lags behind.
            view.headerImageView.scrollTo(0, -(int) ((view.totalHeight - view.headerContainer.getBottom()) * 0.3));
        } else if (view.headerImageView.getScrollY() != 0) {
            view.headerImageView.scrollTo(0, 0);
        }


        int y = view.getScrolledY();
        // Skipped while baseHeight is 0. Otherwise the ratio is y clamped to baseHeight + offset
        // over that sum: y 150 with 300 + 0 gives 0.5, and anything past 300 gives 1.
        if (view.baseHeight != 0) {
            int clampedY = (int) view.clamp(y, 0, view.baseHeight + view.offset);
            float ratio = clampedY * 1.0f / (view.baseHeight + view.offset);

            if (view.defaultHeaderListener != null) {
                view.defaultHeaderListener.onScrolled(firstVisibleItem, ratio, clampedY);
            }


            if (view.headerListener != null) {
                view.headerListener.onScrolled(firstVisibleItem, ratio, clampedY);
                // Header state goes only to the user listener, using the same one-third threshold
                // as the snap logic.
                if (y < view.baseHeight / 3) {
                    view.headerListener.onHeaderStateChanged(false);
                    if (visibleItemCount == totalItemCount) {
                        view.headerVisible = true;
                    }
                } else {
                    view.headerListener.onHeaderStateChanged(true);
                }
            }
        }

        if (view.scrollListener != null) {
            view.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
