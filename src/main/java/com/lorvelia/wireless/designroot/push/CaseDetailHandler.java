/*
 * Opens the case detail screen with the pushed id as the int extra detailId, in a new task and
 * clearing activities above it.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseDetailHandler implements PushHandler {
    @Override
    public void handle(JSONObject data, Context context) {

        Intent intent = new Intent(context, TCaseDetailActivity.class);
        try {
            // A missing or non-int id prints the exception, and the screen opens without detailId.
            intent.putExtra("detailId",data.getInt("id"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }
}
