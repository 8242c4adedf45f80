/*
 * Opens the orders screen in a new task with start_type set to 1; the extra is the same for every
 * push of this type.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.ui.user.TOrdersActivity;

import org.json.JSONObject;

public class OrdersHandler implements PushHandler {
    @Override
    public void handle(JSONObject data, Context context) {
        Intent intent = new Intent(context, TOrdersActivity.class);
        intent.putExtra("start_type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
