/*
 * Scroll listener that starts the next page load when a trigger row becomes the last visible one.
 * The load is guarded by the fragment's loading flags and a network check.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 派单加载更多滑动监听
 *
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	final BaseOrdersFragment fragment;

	/**
	 * 构造方法
	 *
	 * @param fragment
	 */
	public LoadMoreScrollListener(BaseOrdersFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// count - 1 is the last row's index.
		int itemCount = layoutManager.getItemCount();
		int lastVisibleItemIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		// Pages hold 10 rows and the trigger sits mid-page. With currentPage 2 it fires at index
		// (2-1)*10+5 = 15, and it also fires whenever the last row is visible.
		if (lastVisibleItemIndex == (fragment.currentPage - 1) * 10 + (10 / 2) || lastVisibleItemIndex == itemCount - 1) {
			if (fragment.loadFinished && !fragment.hasMore && ToolUtil.checkNetwork(fragment.getActivity()) != 0) {
				// loadFinished is cleared before the load starts, so further scroll events during
				// the request do not start a second load.
				fragment.loadFinished = false;
				fragment.loadNextPage();
			}
		}
	}

}
