/*
 * Loads list pages into items and notifies an optional BaseAdapter after each response.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.BaseAdapter;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.util.List;

public class ListDataLoader<T> extends BasePagingLoader<T, List<T>> {

	public ListDataLoader(PageRequester<List<T>> requester, TResponseListener<List<T>> listener) {
		super(requester, listener);
	}

	private BaseAdapter adapter;

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected boolean hasMore(TBaseResult<List<T>> response) {
		// True means everything is loaded; e.g. allRow 45 with 45 items gives true, and the loader
		// then stops paging.
		return response.getAllRow() <= getItems().size();
	}

	@Override
	protected void onResult(TBaseResult<List<T>> response, List<T> target) {
		// A null or empty page appends nothing, but the adapter is still notified below.
		if (response.getData() == null || response.getData().size() == 0) {
			
		} else {
			target.addAll(response.getData());
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
