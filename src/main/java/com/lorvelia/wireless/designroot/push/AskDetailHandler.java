/*
 * Opens the question detail screen for the pushed id. It then lowers the user's unread question
 * count without going below zero and notifies listeners.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AskDetailHandler implements PushHandler {
    @Override
    public void handle(JSONObject data, Context context) {
        Intent intent = new Intent(context, TAskDetailActivity.class);
        try {
            // If id is missing or not an int, the exception is printed and the activity still
            // starts without the ASK_ID extra or the flags.
            intent.putExtra("ASK_ID", data.getInt("id"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TUser u = UserManager.getInstance().getUser();
        if(u != null){
            int n = u.getNewAskNum();
            n--;
            u.setNewAskNum(n<0?0:n);
            UserManager.getInstance().setUser(u);
            UserManager.getInstance().notifyListeners();
        }

        context.startActivity(intent);
    }
}
