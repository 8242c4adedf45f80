/*
 * Turns TPullZoomListView scrolling into header effects and snapping. Each scroll shifts the
 * header image for parallax, stores the scrolled distance in pullOffset, reports a 0–1 progress
 * and a header state, and tells the show/hide listener whether item 0 is first. When scrolling
 * goes idle, the list is nudged toward the top or the header's end. Every event is then forwarded
 * to the list's own scrollListener.
 */
package com.lorvelia.wireless.designroot.view;

import android.widget.AbsListView;

class PullZoomListViewScrollListener implements AbsListView.OnScrollListener {
    final TPullZoomListView pullZoomListView;

    PullZoomListViewScrollListener(TPullZoomListView pullZoomListView) {
        this.pullZoomListView = pullZoomListView;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!pullZoomListView.stopped && scrollState == SCROLL_STATE_IDLE) {
            final int scrolledY = pullZoomListView.getScrolledY();
            // Idle snap rule with headerBase 300 and offset 50: below 100 it scrolls back up by
            // 20px, below 330 it scrolls down by 20px, and below 350 it places item 1 at
            // extraHeight minus offset from the top.
            if (scrolledY < pullZoomListView.headerBase / 3 && !pullZoomListView.headerFixed) {
                pullZoomListView.smoothScrollBy(-20, 100);
            } else if (scrolledY < pullZoomListView.headerBase + pullZoomListView.offset - 20) {
                pullZoomListView.smoothScrollBy(20, 100);
            } else if (scrolledY < pullZoomListView.headerBase + pullZoomListView.offset) {
                pullZoomListView.smoothScrollToPositionFromTop(1, pullZoomListView.extraHeight - pullZoomListView.offset);
            }
        }

        if (pullZoomListView.scrollListener != null) {
            pullZoomListView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        pullZoomListView.headerFixed = false;
        // This is how far the header's bottom sits above totalHeight. Within that range the image
        // scrolls by 30% of it, so 200px gives scrollTo(0, -60).
        float offest = pullZoomListView.totalHeight - pullZoomListView.headerContainer.getBottom();

        if (offest > 0 && offest < pullZoomListView.totalHeight) {
            pullZoomListView.headerImageView.scrollTo(0, -(int) (offest * 0.3));
        } else {
            if (pullZoomListView.headerImageView.getScrollY() != 0) {
                pullZoomListView.headerImageView.scrollTo(0, 0);
            }
        }

        final int pullOffset = pullZoomListView.getScrolledY();
        pullZoomListView.pullOffset = pullOffset;

        if (pullZoomListView.headerBase != 0) {
            // The scroll is clamped to headerBase plus offset and divided by that range, so 175 of
            // 350 reports 0.5. The block is skipped while headerBase is 0.
            final int dragOffset = (int) pullZoomListView.clamp(pullOffset, 0, pullZoomListView.headerBase + pullZoomListView.offset);
            float processY = dragOffset * 1.0F / (pullZoomListView.headerBase + pullZoomListView.offset);
            if (pullZoomListView.zoomListener != null) {
                pullZoomListView.zoomListener.onScrollProgress(firstVisibleItem, processY, dragOffset);
            }
            if (pullZoomListView.headerViewListener != null) {
                pullZoomListView.headerViewListener.onScrollProgress(firstVisibleItem, processY, dragOffset);
            }
            if (pullZoomListView.headerViewListener != null) {
                // Below a third of headerBase the header state is false, and when every item fits
                // on screen headerFixed is set, which stops the idle snap from pulling back up.
                if (pullOffset < pullZoomListView.headerBase / 3) {
                    pullZoomListView.headerViewListener.onStateChanged(false);
                    if (visibleItemCount == totalItemCount) {
                        pullZoomListView.headerFixed = true;
                    }
                } else {
                    pullZoomListView.headerViewListener.onStateChanged(true);
                }
            }
        }

        if (firstVisibleItem == 0) {
            if (pullZoomListView.shawHideListener != null) {
                pullZoomListView.shawHideListener.onStatueChange(false);
            }
        } else {
            if (pullZoomListView.shawHideListener != null) {
                pullZoomListView.shawHideListener.onStatueChange(true);
            }
        }
        if (pullZoomListView.scrollListener != null) {
            pullZoomListView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
}
