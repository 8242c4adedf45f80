/*
 * Opens the profile of a tapped friend. Any tap clears the new-fans highlight: if there were new
 * fans, the stored user's new-fans count is set to zero and UserManager listeners are notified.
 * Then the fragment's count is reset and the list is redrawn. The friend is looked up in the
 * loader's items, and its identity picks the screen to open.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.design.netsdk.entity.user.TFriend;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListFragment fragment;

    FriendItemClickListener(FriendListFragment friendListFragment) {
        fragment = friendListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        if (fragment.newFansCount > 0) {
            TUser user = UserManager.getInstance().getUser();
            user.setNewFansNum(0);
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().notifyListeners();
        }

        // Reset on every click, so after the redraw no row keeps the highlight.
        fragment.newFansCount = 0;
        fragment.adapter.notifyDataSetChanged();

        // position 0 is the list header
        TFriend friend = (TFriend) fragment.pageDataRequest.getItems().get(pos - 1);

        // Designers open TDesignerDetailActivity, identity 0 opens TCommUserInfoActivity, and any
        // other identity opens TUserInfoActivity. Each screen receives the friend's uid.
        if (friend.getIdentity() == Identity.DESIGNER.value()) {

            Intent intent = new Intent(fragment.getActivity(),
                    TDesignerDetailActivity.class);
            intent.putExtra("uid", friend.getUid());
            fragment.startActivity(intent);
        } else {

            Intent intent = new Intent(fragment.getActivity(), TUserInfoActivity.class);
            if (friend.getIdentity() == 0)
                intent.setClass(fragment.getActivity(),
                        TCommUserInfoActivity.class);
            intent.putExtra("uid", friend.getUid());

            fragment.startActivity(intent);
        }
    }
}
