/*
 * Opens one message's detail page in TWebActivity and, if the message was unread, marks it read
 * locally. It reads the message from the activity's recyclerViewPageResponse data by the position
 * captured at bind time. It builds a detail URL from the uid, the token and the message id. For
 * status 1 it also updates the user's count, notifies UserManager listeners, sets status 2 and
 * refreshes the adapter, and only then starts the page.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.entity.user.TMessage;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import java.io.Serializable;

class MessageItemClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    MessageItemClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // position indexes the page data directly, so it must still match the list the adapter was
        // bound to. The header at position 0 never gets this listener.
        TMessage message = (TMessage) adapter.activity.recyclerViewPageResponse.getData().get(position);
        Intent intent = new Intent(adapter.activity.context,
                TWebActivity.class);
        intent.putExtra("msg", (Serializable) adapter.activity.recyclerViewPageResponse.getData().get(position));
        intent.putExtra(
                "url",
                TApiHost.url("http://www.site.example/mobile/index.php?module=my&action=msgDetail&uid=")
                        + UserManager.getInstance().getUser().getUid() + "&to8to_token="
                        + UserManager.getInstance().getToken()
                        + "&id="
                        + message.getId());
        intent.putExtra("title", "消息详情");

        // An unread message becomes read: lower the user's unread count
        if (message.getStatus() == 1) {
            TUser user = UserManager.getInstance().getUser();
            // The count drops by one per unread message opened, e.g. 4 becomes 3, and the updated
            // user is stored back before listeners are notified.
            user.setNewMsgNum(UserManager.getInstance().getUser().getNewMsgNum() - 1);
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().notifyListeners();
            message.setStatus(2);
            // Only the unread case adds frompush and the id as a string; an already read message
            // opens without them.
            intent.putExtra("frompush", true);
            intent.putExtra("id", message.getId() + "");
            // The status is changed before notifying, so the row redraws with grey text and no
            // unread dot.
            adapter.activity.messageAdapter.notifyDataSetChanged();
        }

        // Started last, after all the local state updates above.
        adapter.activity.startActivity(intent);
    }
}
