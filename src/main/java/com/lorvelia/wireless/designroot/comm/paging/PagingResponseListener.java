/*
 * Sits between a page request and the loader. It updates the loader's page, loading, finished and
 * items, then forwards each callback to the caller's listener; the result of a next page that a
 * refresh has overtaken is dropped instead.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

class PagingResponseListener<T, K> implements TResponseListener<K> {

	final BasePagingLoader<T, K> owner;
	private boolean isRefresh;

	PagingResponseListener(BasePagingLoader<T, K> loader, boolean isRefresh) {
		this.owner = loader;
		this.isRefresh = isRefresh;
	}

	/**
	 * On error the page number is decremented so the failed page is asked for again; a refresh
	 * leaves loading alone because refresh never set it.
	 */
	@Override
	public void onErrorResponse(TErrorEntity error) {
		// A next page asked for before a refresh set page 1 again is dropped.
		if (!isRefresh && owner.page == 1) {
			owner.setLoading(false);
			return;
		}
		((BasePagingLoader<T, K>) owner).page--;
		if (!isRefresh) {
			owner.setLoading(false);
		}
		owner.listener.onErrorResponse(error);
	}

	@Override
	public void onFinalizeResponse() {
		owner.listener.onFinalizeResponse();

	}

	@Override
	public void onResponse(TBaseResult<K> response) {
		if (!isRefresh) {
			owner.setLoading(false);
			if (owner.page == 1) {
				return;
			}
		} else {
			// A refresh clears the old items before onResult appends page 1.
			owner.items.clear();
		}
		owner.onResult(response, owner.items);
		// A true result from hasMore marks the loader finished and stops further loadNextPage
		// calls.
		if (owner.hasMore(response)) {
			owner.setFinished(true);
		} else {
			owner.setFinished(false);
		}

		owner.listener.onResponse(response);
	}

}
