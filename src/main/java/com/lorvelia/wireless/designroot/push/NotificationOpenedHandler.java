/*
 * Runs when the user taps a push notification: reports the click to JPush, then hands the JSON
 * extras to the handler registered for their type. When no screen of the app is open, the launcher
 * starts with the push in its "push" bundle and opens it after the main screen. A push without a
 * known type opens the app at its launcher screen.
 */
package com.lorvelia.wireless.designroot.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelia.wireless.designroot.ui.launch.TLauncherActivity;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class NotificationOpenedHandler implements NotificationHandler {
    @Override
    public void handle(Bundle bundle, Context context) {
        Intent intent = new Intent(context, TLauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            JSONObject data = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            PushHandler handler = MessageReceiver.pushTypeHandlers.get(data.getInt("type") + "");
            if (handler != null) {
                if (!isAppRunning(context)) {
                    // 启动页打开首页后再打开推送(并上报点击)
                    intent.putExtra("push", bundle);
                    context.startActivity(intent);
                    return;
                }
                JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
                handler.handle(data, context);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
        context.startActivity(intent);
    }

    private static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            if (task.getTaskInfo().numActivities > 0) {
                return true;
            }
        }
        return false;
    }
}
