/*
 * Supplies pages to AskListFragment's paging helper by requesting the logged-in user's asks of the
 * fragment's askType, using the fragment's page size and handing the response to the given
 * listener.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.comm.paging.PageRequester;
import com.lorvelia.wireless.designroot.manager.UserManager;

class AskPageRequest implements PageRequester {

	final AskListFragment owner;

	AskPageRequest(AskListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void requestPage(int page, boolean refresh,
			TResponseListener responseListener) {
		TUserApi.getUserAsk(UserManager.getInstance().getUidString(), page,
				owner.pageSize, owner.askType, responseListener);
	}
}
