/*
 * Runs when the user taps a push notification: reports the click to JPush, then hands the JSON
 * extras to the handler registered for their type. A push without a known type opens the app at
 * its launcher screen.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelia.wireless.designroot.ui.launch.TLauncherActivity;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class NotificationOpenedHandler implements NotificationHandler {
    @Override
    public void handle(Bundle bundle, Context context) {
        JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
        try {
            JSONObject data = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            PushHandler handler = MessageReceiver.pushTypeHandlers.get(data.getInt("type") + "");
            if (handler != null) {
                handler.handle(data, context);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, TLauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
