// Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api), not served here.
// The push service is off here: nothing is registered or reported; the names and keys of the
// broadcasts the app receives are the SDK's.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    /** reports a notification click to the JPush server; the service is off here */
    public static void reportNotificationOpened(Context context, String msgId) {
    }

    /** reports a click on a vendor-channel notification; the service is off here */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    /** starts the SDK; the service is off here, so no registration id ever arrives */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** page statistics of the SDK; the service is off here */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** sets the push alias of this device; the service is off here, so nothing is sent */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
