/*
 * Merges one page of collections into PicDetailFragment's list and keeps its paging state current.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;

import java.util.List;

class ColListResponseListener implements
		TResponseListener<List<TPicDetailColList>> {
	final PicDetailFragment fragment;

	ColListResponseListener(PicDetailFragment host) {
		fragment = host;
	}

	@Override
	public void onResponse(TBaseResult<List<TPicDetailColList>> result) {

		// The first paged response overwrites the collections taken from the detail response.
		if (fragment.colPage == 1) {
			fragment.colList.clear();
		}

		if (result.getData() != null && !result.getData().isEmpty()) {
			fragment.colList.addAll(result.getData());
		}

		// Marks the end when the merged count reaches the server's allRow. For example, 12 items
		// against allRow 12 sets isColEnd.
		if (fragment.colList.size() >= result.getAllRow()) {
			fragment.isColEnd = true;
		} else {
			fragment.isColEnd = false;
		}

		fragment.colAdapter.notifyDataSetChanged();

	}

	@Override
	public void onErrorResponse(TErrorEntity error) {

		// Rolls colPage back so that the failed page is requested again on the next scroll.
		fragment.colPage--;

	}

	@Override
	public void onFinalizeResponse() {

		// Allows the next collection request from onScroll().
		fragment.isColLoading = false;
	}

}
