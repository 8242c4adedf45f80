/*
 * Watches an AbsListView and asks its pager for the next page when the visible window nears the
 * end and the list is scrolling.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public  class ListScrollListener implements OnScrollListener {

        final ListPager owner;
        private int scrollState;
        private PagingBase pager;

        public ListScrollListener(ListPager pager, PagingBase iRequest) {
            this.owner = pager;
            this.scrollState = 0;
            this.pager = iRequest;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int newScrollState) {
            this.scrollState = newScrollState;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Loads when three screens of items remain or at the very end; e.g. first 10, visible
            // 10, total 40 gives 10+30=40.
            if (firstVisibleItem + visibleItemCount * 3  == totalItemCount
                    || firstVisibleItem + visibleItemCount  == totalItemCount
            		) {
                // A state of 0 is idle, so a list resting at the threshold never triggers a load.
                if (this.scrollState != 0) {
                    pager.loadNextPage();
                }
            }
        }
    };
