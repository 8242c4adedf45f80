/*
 * Supplies a handler whose arrival and click callbacks both do nothing, so pushes routed to it are
 * dropped silently.
 */
package com.lorvelia.push;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;

public class TNotificationClickHandler extends TPushHandler {

    @Override
    public void handleMessageArrived(Context context, NotificationMessage message) {

    }

    @Override
    public void handlePushMsg(Context context, TPushMessage pushMessage) {

    }
}
