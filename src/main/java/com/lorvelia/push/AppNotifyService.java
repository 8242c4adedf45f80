/*
 * A started service that turns a message bundle into one heads-up notification. Tapping it opens
 * TPushActivity with the title, content and extra data. Each start command shows at most one
 * notification and then asks the service to stop.
 */
package com.lorvelia.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.lorvelia.push.utils.TPushLog;

/**
 * 应用内弹窗：把 topPopupAllow=1 的自定义消息显示为顶部通知，点击交给 TPushActivity 处理
 */
public class AppNotifyService extends Service {
    private static final String TAG = "AppNotifyService";
    private static final String CHANNEL_ID = "t_push_popup";

    /**
     * The bundle's keys are copied into the intent. The service reads msgId, msgTitle, msgContent
     * and cn.jpush.android.EXTRA from them.
     */
    public static void startWithReceiver(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppNotifyService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null on a system restart. Nothing is shown then, but the service still
        // stops.
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null) {
            showPopup(bundle);
        }
        // stopSelf with startId stops the service only when no newer start request has arrived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showPopup(Bundle bundle) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification needs a channel. Creating it on every popup is allowed;
            // the same id keeps one channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(this, TPushActivity.class);
        Bundle extras = new Bundle();
        // Title and content are copied under the cn.jpush.android keys that push notifications
        // carry, and EXTRA is passed through as is. launch_from marks that the open came from a
        // push.
        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", bundle.getString("msgTitle"));
        extras.putString("cn.jpush.android.ALERT", bundle.getString("msgContent"));
        extras.putString("cn.jpush.android.EXTRA", bundle.getString("cn.jpush.android.EXTRA"));
        extras.putString("launch_from", "push");
        open.putExtras(extras);
        open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        String msgId = bundle.getString("msgId");
        // The msgId hash is both the request code and the notification id. The same msgId
        // therefore replaces its own notification and refreshes its extras through
        // FLAG_UPDATE_CURRENT. Every message without an id shares 0.
        int id = msgId == null ? 0 : msgId.hashCode();
        PendingIntent pi = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        // The app icon is used when set, otherwise a system info icon, so the builder always has a
        // small icon.
        builder.setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(bundle.getString("msgTitle"))
                .setContentText(bundle.getString("msgContent"))
                .setContentIntent(pi)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        TPushLog.d(TAG, "popup msgId:" + msgId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
