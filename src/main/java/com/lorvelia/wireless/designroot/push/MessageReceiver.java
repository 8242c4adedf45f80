/*
 * Receives push broadcasts and forwards each one, with its extras and the context, to a handler
 * chosen by the intent action. Only the opened and received notification actions are registered. A
 * second table maps each push type code to the handler for that kind of content. The static block
 * fills both tables when the class loads.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.Map;

public class MessageReceiver extends BroadcastReceiver{
	/**
	 * Keyed by the broadcast action string; onReceive does nothing for any action without an entry
	 * here.
	 */
	private static Map<String,NotificationHandler> actionHandlers = new HashMap<String, NotificationHandler>();
	/**
	 * Keyed by the decimal string of a TPushType code, so ORDER is stored under "8". The map is
	 * public static, so it can be read or changed from outside this class.
	 */
	public static Map<String,PushHandler> pushTypeHandlers = new HashMap<String, PushHandler>();
	static {
		actionHandlers.put(JPushInterface.ACTION_NOTIFICATION_OPENED, new NotificationOpenedHandler());
		actionHandlers.put(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new ReceivedNotificationHandler());
		// Appending "" turns the int code into a string key, so lookups must use the same text
		// form, e.g. "1" for ASKDETAIL.
		pushTypeHandlers.put(TPushType.ASKDETAIL.value()+"", new AskDetailHandler());
		pushTypeHandlers.put(TPushType.APPOINTMENTDETAIL.value()+"", new AppointmentDetailHandler());
		pushTypeHandlers.put(TPushType.CASEDETAIL.value()+"", new CaseDetailHandler());
		pushTypeHandlers.put(TPushType.CASEPARSEDETAIL.value()+"", new CaseJXDetailHandler());
		pushTypeHandlers.put(TPushType.MESSAGEDETAIL.value()+"", new MessageDetailHandler());
		pushTypeHandlers.put(TPushType.DESIGNERDETAIL.value()+"", new DesignerDetailHandler());
		pushTypeHandlers.put(TPushType.H5.value()+"", new H5Handler());
		pushTypeHandlers.put(TPushType.COMMENT.value()+"", new MyCommentHandler());
		pushTypeHandlers.put(TPushType.ORDER.value()+"", new OrdersHandler());
	};
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A null or unregistered action makes HashMap.get return null, and the broadcast is then
		// dropped.
		NotificationHandler handler = actionHandlers.get(action);
		if (handler != null)
			handler.handle(intent.getExtras(),context);
	}

}
