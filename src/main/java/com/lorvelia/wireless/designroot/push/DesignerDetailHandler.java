/*
 * Opens a designer's detail screen, passing the pushed int id as a String extra named uid.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerDetailHandler implements PushHandler {
    @Override
    public void handle(JSONObject data, Context context) {
        String id = null;
        try {
            id = ""+data.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing opens when the id could not be read or equals -1; an id of 42 opens with uid
        // "42".
        if(id != null && !id.equals("-1")){
            Intent intent = new Intent(context, TDesignerDetailActivity.class);
            intent.putExtra("uid",id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
