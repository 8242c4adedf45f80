/*
 * Runs when a push arrives: it parses the JSON extras, raises the matching unread counter for
 * question, message or appointment pushes, and publishes the user to listeners. The detail
 * handlers lower the same counters, clamped at zero.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.os.Bundle;

import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivedNotificationHandler implements NotificationHandler {
    @Override
    public void handle(Bundle bundle, Context context) {
        String extrasString = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject data = new JSONObject(extrasString);
            // Malformed JSON or a missing type skips all counting, and the exception is printed.
            int type = data.getInt("type");
            TUser user = UserManager.getInstance().getUser();
            if (user != null) {
                if (type == TPushType.ASKDETAIL.value()) {
                    user.setNewAskNum(user.getNewAskNum() + 1);
                } else if (type == TPushType.MESSAGEDETAIL.value()) {
                    user.setNewMsgNum(user.getNewMsgNum() + 1);
                } else if (type == TPushType.APPOINTMENTDETAIL.value()) {
                    user.setNewYuyueNum(user.getNewYuyueNum() + 1);
                }
                // Runs for every type while a user exists, even when no counter changed.
                UserManager.getInstance().setUser(user);
                UserManager.getInstance().notifyListeners();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
