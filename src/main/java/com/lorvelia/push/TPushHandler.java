/*
 * Base for push handlers: arrival handling defaults to a no-op, while every subclass must handle
 * clicked messages.
 */
package com.lorvelia.push;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;

public abstract class TPushHandler {

    public void handleMessageArrived(Context context, NotificationMessage message) {

    }

    public  abstract void handlePushMsg(Context context, TPushMessage pushMessage);
}
