/*
 * Opens the user's comment list screen in a new task, clearing activities above it; the same
 * screen opens for every push of this type.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.ui.user.TMyCommentActivity;

import org.json.JSONObject;

public class MyCommentHandler implements PushHandler {
    @Override
    public void handle(JSONObject data, Context context) {
        Intent intent = new Intent(context, TMyCommentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
