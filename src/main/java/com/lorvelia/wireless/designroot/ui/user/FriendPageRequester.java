/*
 * Supplies pages for the friend list. Each requested page is fetched with TUserApi.getUserFouce,
 * using the current uid, the page number and the fragment's type string; the needRefresh flag is
 * not used.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.comm.paging.PageRequester;
import com.lorvelia.wireless.designroot.manager.UserManager;

class FriendPageRequester implements PageRequester {
    final FriendListFragment fragment;

    FriendPageRequester(FriendListFragment friendListFragment) {
        fragment = friendListFragment;
    }

    @Override
    public void requestPage(int currentPage, boolean needRefresh, TResponseListener listener) {
        // Appending "" passes type as a string, and a null type would become the text "null".
        TUserApi.getUserFouce(UserManager.getInstance().getUidString(),
                currentPage, fragment.type + "", listener);
    }
}
