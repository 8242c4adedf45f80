/*
 * Receives JPush broadcast intents and acts on each by its action: a registration result goes to
 * the push manager's register callback, an opened notification launches TPushActivity with the
 * push extras, and the other known actions are only logged. When TPushManager is in debug mode,
 * every extra is first dumped through printBundle. All of onReceive runs inside one catch-all, so
 * any failure is logged and the broadcast is dropped.
 */
package com.lorvelia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TPushReceiver extends BroadcastReceiver {

    private static final String TAG = "to8to_im";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();

            // Every branch reads from the extras, so a broadcast without them is ignored before
            // any logging happens.
            if (bundle == null){
                return;
            }

            // printBundle walks every key, so the dump is only built when debug logging is on.
            if (TPushManager.isDebug()) {
                Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            }

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // The registration id goes straight to the callback held by the TPushManager
                // singleton and is not stored here.
                TPushManager.getInstance().getPushRegisterCallback().onSuccess(regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the id extra is absent, and the value is only logged.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, TPushActivity.class);
                // The new intent copies every original extra, so TPushActivity sees the same keys
                // the broadcast carried plus the two launch_ keys added below.
                i.putExtras(intent.getExtras());
                // NEW_TASK is required because the receiver's context is not an Activity;
                // CLEAR_TOP reuses an existing TPushActivity in the task and removes the
                // activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("launch_from", "push");
                // launch_data carries the notification's alert text, which is null when the push
                // had none.
                i.putExtra("launch_data", getPushTitle(intent.getExtras()));
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This defaults to false when the extra is missing, so an absent flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "[MyReceiver] MyReceiver - error");
        }
    }

    /**
     * Returns the ALERT extra as is, which is null when absent; the empty string comes back only
     * when reading the bundle throws.
     */
    public String getPushTitle(Bundle bundle){
        try {
            String message = bundle.getString("cn.jpush.android.ALERT");
            return message;

        } catch (Exception e){
            Log.e(TAG, "Get message extra JSON error!");
        }
        return "";
    }
    
    private void processCustomMessage(Context context, Bundle bundle) {
    }


    // 打印所有的 intent extra 数据
    public static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed line per extra for debug logging, reading the notification
        // id and the connection flag with their typed getters so they print as a number and a
        // boolean.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    // continue moves to the next key, so an empty EXTRA adds nothing to the
                    // output.
                    continue;
                }
                try {
                    // The EXTRA JSON is expanded into one line per JSON key, e.g. {"a":1} gives
                    // key:cn.jpush.android.EXTRA, value: [a - 1].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                    // A JSON parse failure adds no lines for EXTRA, and the loop goes on with the
                    // remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
    
    
}
