/*
 * Opens the appointment detail screen for the pushed id. It then lowers the user's unread
 * appointment count by one and notifies listeners.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.user.TAppointcommentDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentDetailHandler implements PushHandler{
    @Override
    public void handle(JSONObject data, Context context) {
        Intent intent = new Intent(context, TAppointcommentDetailActivity.class);
        try {
            // The id is passed as a String, unlike the int ids used by the other detail handlers.
            intent.putExtra("id","" + data.getInt("id"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TUser u = UserManager.getInstance().getUser();
        if(u != null){
            int n = u.getNewYuyueNum();
            n--;
            // The count is clamped at zero: a count of 0 becomes -1 and is stored as 0.
            u.setNewYuyueNum(n<0?0:n);
            UserManager.getInstance().setUser(u);
            UserManager.getInstance().notifyListeners();
        }
        // Added outside the try, so it is present even if reading id failed.
        intent.putExtra("frompush", true);
        context.startActivity(intent);
    }
}
