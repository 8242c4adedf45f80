/*
 * Calls its loader's loadNextPage while an AbsListView scrolls within fifteen items of its end.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class ScrollLoadListener implements OnScrollListener {
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private BasePagingLoader<?, ?> loader;

	ScrollLoadListener(BasePagingLoader<?, ?> pager) {

		loader = pager;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first 20, visible 5 and total 40 give 20+5+15=40; the second check fires at
		// the exact end.
		if (firstVisibleItem + visibleItemCount + 15 == totalItemCount//
				|| firstVisibleItem + visibleItemCount == totalItemCount) {
			// Loads only while scrolling, not at rest.
			if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
				loader.loadNextPage();
			}
		}
	}

}
