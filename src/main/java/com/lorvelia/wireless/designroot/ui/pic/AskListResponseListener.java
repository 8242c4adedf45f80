/*
 * Merges one page of questions into PicDetailFragment's list and updates its paging state.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailAskList;

import java.util.List;

class AskListResponseListener implements
		TResponseListener<List<TPicDetailAskList>> {
	final PicDetailFragment fragment;

	AskListResponseListener(PicDetailFragment host) {
		fragment = host;
	}

	@Override
	public void onResponse(TBaseResult<List<TPicDetailAskList>> result) {

		// Page 1 replaces the entries that came with the detail response instead of appending to
		// them.
		if (fragment.askPage == 1) {
			fragment.askList.clear();
		}

		if (result.getData() != null && !result.getData().isEmpty()) {
			fragment.askList.addAll(result.getData());
		}

		// Paging ends once the list holds at least allRow items. For example, with allRow 25 and
		// pages of 10, paging ends after page 3.
		if (fragment.askList.size() >= result.getAllRow()) {
			fragment.isAskEnd = true;
		} else {
			fragment.isAskEnd = false;
		}
		fragment.askAdapter.notifyDataSetChanged();

	}

	@Override
	public void onErrorResponse(TErrorEntity error) {

		// Undoes the page increment from onScroll() so that the next scroll requests the same page
		// again.
		fragment.askPage--;

	}

	@Override
	public void onFinalizeResponse() {

		// Clears the in-flight flag so that onScroll() may send another request.
		fragment.isAskLoading = false;
	}

}
