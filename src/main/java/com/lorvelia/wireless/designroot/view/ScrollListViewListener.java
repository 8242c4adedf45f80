/*
 * Tracks how far TScrollListView has scrolled and reports it to diffYListener, then forwards every
 * event to the list's own scrollListener. Each scroll reports the change since the previous event.
 * When scrolling goes idle with no finger down, it reports whether the list is within one top-bar
 * height of the top.
 */
package com.lorvelia.wireless.designroot.view;

import android.widget.AbsListView;

import com.lorvelia.wireless.designroot.R;

class ScrollListViewListener implements AbsListView.OnScrollListener {
    final TScrollListView scrollListView;

    ScrollListViewListener(TScrollListView scrollListView) {
        this.scrollListView = scrollListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !scrollListView.touching) {
            if (scrollListView.diffYListener != null) {
                // The comparison is against the top_bar_height dimension in pixels, so with a 48px
                // bar, 40 scrolled reports true and 48 reports false.
                if (scrollListView.getScrolledY() < scrollListView.getContext().getResources().getDimension(R.dimen.top_bar_height)) {
                    scrollListView.diffYListener.onScrollTop(true);
                } else {
                    scrollListView.diffYListener.onScrollTop(false);
                }
            }
        }

        if (scrollListView.scrollListener != null) {
            scrollListView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollListView.scrollOffset = scrollListView.getScrolledY();
        // Change since the previous event, so readings of 120 then 150 report 30. lastScrollY is
        // updated afterwards so the next delta starts from here.
        final int diffY = scrollListView.scrollOffset - scrollListView.lastScrollY;
        if (scrollListView.diffYListener != null) {
            scrollListView.diffYListener.onScrolledBy(diffY);
        }

        scrollListView.lastScrollY = scrollListView.scrollOffset;

        if (scrollListView.scrollListener != null) {
            scrollListView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
