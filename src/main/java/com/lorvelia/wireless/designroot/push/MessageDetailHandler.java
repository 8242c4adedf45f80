/*
 * Opens the web screen on a message-detail page whose query carries the current user's uid,
 * session token and the pushed id. It then lowers the unread message count and notifies listeners.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailHandler implements PushHandler{
    @Override
    public void handle(JSONObject data, Context context) {
        Intent intent = new Intent(context, TWebActivity.class);
        try {
            intent.putExtra("url",
                    TApiHost.url("http://www.site.example/mobile/index.php?module=my&action=msgDetail&uid=") + UserManager.getInstance().getUser().getUid() +
                            "&to8to_token=" + UserManager.getInstance().getToken() + "&id=" + data.getString("id"));

            intent.putExtra("title","消息详情");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TUser u = UserManager.getInstance().getUser();
        if(u != null){
            int n = u.getNewMsgNum();
            n--;
            // A count already at 0 stays 0.
            u.setNewMsgNum(n<0?0:n);
            UserManager.getInstance().setUser(u);
            UserManager.getInstance().notifyListeners();
        }

        // Added outside the try, so it is present even if building the URL failed.
        intent.putExtra("frompush", true);
        context.startActivity(intent);
    }
}
