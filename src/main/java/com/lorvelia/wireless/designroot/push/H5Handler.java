/*
 * Opens the web screen with the pushed url and an optional title, in a new task.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Handler implements PushHandler {
    @Override
    public void handle(JSONObject data, Context context) {
        Intent intent = new Intent(context, TWebActivity.class);
        try {
            data.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            intent.putExtra("url", data.getString("url"));
            // Only NEW_TASK is set here, while the detail handlers also add CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // isNull is true both for a missing title and for a JSON null, and in either case a
            // fixed default title is used.
            if(data.isNull("title")){
                intent.putExtra("title","活动");
            }else{
                intent.putExtra("title",data.getString("title"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }
}
