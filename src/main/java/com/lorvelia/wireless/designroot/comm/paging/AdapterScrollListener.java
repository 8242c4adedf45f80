/*
 * Triggers its pager's next-page load while an AbsListView scrolls near its end, with the
 * threshold tied to the page size.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public  class AdapterScrollListener implements OnScrollListener {

        final AdapterPager owner;
        private int scrollState;
        private PagingBase pager;

        public AdapterScrollListener(AdapterPager pager, PagingBase iRequest) {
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
            // With pageSize 30 the early trigger is half a page before the end; e.g. first 5,
            // visible 10, total 30 gives 5+10+15=30.
            if(firstVisibleItem+visibleItemCount+owner.pageSize/2==totalItemCount||firstVisibleItem+visibleItemCount==totalItemCount){
                // State 0 is idle, so a list resting at the threshold does not load.
                if(this.scrollState!=0){
                	pager.loadNextPage();
                }
            }
        }
    };
