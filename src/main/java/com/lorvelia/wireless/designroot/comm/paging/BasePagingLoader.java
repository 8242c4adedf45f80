/*
 * Pages a list through a PageRequester. It holds the page number, a finished flag and a loading
 * flag, and appends each response into items through a PagingResponseListener. Subclasses decide
 * how a response becomes items and when paging ends. The caller's listener receives every callback
 * after the loader updates its own state.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.AbsListView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagingLoader<T, K> {

	/**
	 * response data as list and append data to list
	 * 
	 * @param response
	 * @param target
	 *            target list which response data append in
	 */
	protected abstract void onResult(TBaseResult<K> response, List<T> target);

	/**
	 * Check if all rows of the response have been loaded
	 * 
	 * @param response
	 * @return true when no more pages remain
	 */
	protected abstract boolean hasMore(TBaseResult<K> response);

	private PageRequester<K> requester;
	/**
	 * Current page number, starting at 1; PagingResponseListener decrements it after a failed
	 * request.
	 */
	int page;
	private boolean finished = false;
	private boolean loading = false;
	TResponseListener<K> listener;
	List<T> items;

	public BasePagingLoader(PageRequester<K> requester, TResponseListener<K> listener) {

		this.requester = requester;
		this.listener = listener;
		page = 1;
		items = new ArrayList<T>();
	}

	public List<T> getItems() {
		return this.items;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	/**
	 * Returns false and sends nothing while finished or loading; otherwise it moves to the next
	 * page first, so the first call requests page 2.
	 */
	public boolean loadNextPage() {
		boolean ok = true;
		if (this.finished || this.loading) {
			ok = false;
		} else {
			this.page++;
			if (this.requester != null) {
				this.requester.requestPage(this.page, false, new PagingResponseListener<T, K>(this, false));
			}
			// Loading is set after the request is issued; only a non-refresh response or error
			// clears it.
			setLoading(true);
		}
		return ok;
	}

	// reload data from page 1
	public void refresh() {
		// Refresh requests page 1 with the refresh flag but never sets loading, so it can run
		// during a next-page load.
		this.setFinished(false);
		this.page = 1;
		if (this.requester != null) {
			this.requester.requestPage(page, true, new PagingResponseListener<T, K>(this, true));
		}
	}

	final void setLoading(boolean loading) {
		this.loading = loading;
	}

	public AbsListView.OnScrollListener scrollListener() {
		return new ScrollLoadListener(this);
	}
}
