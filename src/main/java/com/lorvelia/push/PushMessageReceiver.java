/*
 * Receives JPush SDK callbacks and routes them to the rest of the push code. Custom in-app
 * messages are copied into a Bundle, and when their extra JSON sets topPopupAllow to "1" that
 * Bundle is handed to AppNotifyService. Notification taps start TPushActivity with the title,
 * content and extras. Arrivals go to the handler held by the TPushManager singleton. Registration
 * IDs and vendor-channel tokens go to its register callback, and tokens are also stored through
 * RegIdUtils. The remaining callbacks only log; the tag, alias and mobile-number results are
 * logged after the base class has handled them.
 */
package com.lorvelia.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lorvelia.push.utils.RegIdUtils;
import com.lorvelia.push.utils.TDoubleClickHelper;
import com.lorvelia.push.utils.TPushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义JPush message 接收器,包括操作tag/alias的结果返回(仅仅包含tag/alias新接口部分)
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Log tag also used by TPushActivity, so both classes log under the same tag.
     */
    private final static String TAG = "to8to_im";

    /**
     *  收到自定义消息的回调
     *
     * @param context  上下文
     * @param customMessage 自定义消息实体
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);
    }
    //处理自定义消息
    private void handleCustomMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "准备处理自定义应用内消息 ....");
        // A null message stops after the log line above, and nothing is forwarded.
        if(customMessage != null){
            //获取消息的标题、内容
            String msgTitle = customMessage.title;
            String msgContent = customMessage.message;

            // The Bundle is filled with every message field whatever the extra holds, but it only
            // leaves this method when the popup branch below starts AppNotifyService.
            Bundle bundle = new Bundle();
            bundle.putString("msgTitle",msgTitle);
            bundle.putString("msgContent",msgContent );
            bundle.putString("msgContent", msgContent);
            bundle.putString("messageId", customMessage.messageId);
            bundle.putString("contentType", customMessage.contentType);
            bundle.putString("senderId", customMessage.senderId);
            bundle.putString("appId", customMessage.appId);
            //get extra
            if(!TextUtils.isEmpty(customMessage.extra)){
                // A null or empty extra skips the popup entirely, because the popup flag lives
                // only in this JSON.
                try {
                    JSONObject customJson = new JSONObject(customMessage.extra);
                    Log.e(TAG," customMessage.extra =>  " + customJson.toString() );
                    //仅在 topPopupAllow 为 1 时启动弹窗服务
                    String topPopupAllow = customJson.getString("topPopupAllow");
                    // getString throws JSONException when topPopupAllow or msgId is missing, which
                    // lands in the catch below, so such messages never start the popup service.
                    // Only the exact string "1" passes: extra {"topPopupAllow":"1","msgId":"7"}
                    // starts the service, while "0" does nothing.
                    if("1".equals(topPopupAllow)){
                        bundle.putString("msgId",customJson.getString("msgId"));
                        bundle.putString("topPopupAllow",topPopupAllow);
                        // The whole extra JSON is passed on under the same key that TPushActivity
                        // and onNotifyMessageOpened use for extras.
                        bundle.putString("cn.jpush.android.EXTRA", customJson.toString());
                        AppNotifyService.startWithReceiver(context, bundle);
                    }
                }catch (JSONException jsonExp){
                    // Parse failures are logged and swallowed, and the receiver returns normally.
                    Log.e(TAG,"JSONException:" +  jsonExp.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * 点击通知触发，打开 TPushActivity 处理点击
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Any Throwable, including one from a null message or a failed startActivity, is
        // caught and logged.
        try {
            // Continues only when intercept returns true for this key and a 2000 ms window;
            // otherwise the tap is dropped without opening anything.
            if (!TDoubleClickHelper.intercept("PushMessageReceiver", 2000L)) {
                return;
            }
            Log.e(TAG, "[onNotifyMessageOpened] " + message);
            // This intent carries no URI data and no JMessageExtra, so TPushActivity takes its
            // extras path and wraps this Bundle as it is.
            Intent i = new Intent(context, TPushActivity.class);  //自定义打开的界面
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
            bundle.putString("cn.jpush.android.EXTRA", message.notificationExtras);
            bundle.putString("launch_from", "push");
            // Built by string concatenation, so a null title or content appears as "null", for
            // example "null-Hello".
            bundle.putString("launch_data", message.notificationTitle+"-"+message.notificationContent);
            i.putExtras(bundle);
            // NEW_TASK is required because startActivity is called from a receiver context rather
            // than an Activity. CLEAR_TOP removes the activities above an existing TPushActivity
            // in its task.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable e) {
            Log.e(TAG, "[onNotifyMessageOpened] open failed", e);
        }
    }

    /**
     * 点击通知栏按钮的回调，根据按钮附带的 extra 区分
     *
     * @param context
     * @param intent
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The action extra is compared exactly against three values, and any other string falls to
        // the last branch. Every branch only logs.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 到达通知消息的时候进行相应的处理、
     * 到达代表收到相关的消息
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // After logging, arrival handling is delegated to the handler set through
        // TPushManager.setNotificationClickHandler; TNotificationClickHandler's version of it does
        // nothing.
        Log.e(TAG, "[onNotifyMessageArrived] " + message);

        // 到达通知消息，如果要对消息进行相关的操作，统一在此进行处理
        TPushManager.getInstance().getNotificationClickHandler().handleMessageArrived(context, message);
    }

    /**
     * 通知被清除
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * 获取registerID、标识应用的唯一性、
     * 前提代表极光sdk部署成功
     *
     * @param context
     * @param registrationId
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // getPushRegisterCallback falls back to a new DefaultPushRegisterCallback when none was
        // registered, so the ID always reaches some callback.
        TPushManager.getInstance().getPushRegisterCallback().onSuccess(registrationId);
    }

    /**
     * 长连接状态变化
     *
     * @param context
     * @param connected
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    /**
     * 命令回调，用于获取厂商通道的token
     *
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        TPushLog.i(TAG,"[onCommandResult] " + cmdMessage);
        // Defaults to the JPush platform, and only vendor codes 1 to 5 below replace it.
        int platformId = PushComtants.PLATFORM_JIGUANG;
        TPushLog.i(TAG,"[onCommandResult] " + cmdMessage);
        String platform = "unkown";
        String token = null;
        // Only command 10000 with a non-null extra Bundle carries a vendor token. Any other
        // command reaches only the final log, with platform "unkown" and a null token.
        if (cmdMessage != null && cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            token = cmdMessage.extra.getString("token");
            // Bundle.getInt returns 0 when platform is absent, which matches no case, so the label
            // stays "unkown" and the ID stays JPush.
            int platformInSDK = cmdMessage.extra.getInt("platform");
            // Codes 6 and 8 change only the log label and keep PLATFORM_JIGUANG. For example,
            // platform 2 gives the label 华为 and PLATFORM_HUAWEI, while 8 gives FCM with
            // PLATFORM_JIGUANG.
            switch (platformInSDK) {
                case 1:
                    platform = "小米";
                    platformId = PushComtants.PLATFORM_XIAOMI;
                    break;
                case 2:
                    platform = "华为";
                    platformId = PushComtants.PLATFORM_HUAWEI;
                    break;
                case 3:
                    platform = "魅族";
                    platformId = PushComtants.PLATFORM_MEIZU;
                    break;
                case 4:
                    platform = "OPPO";
                    platformId = PushComtants.PLATFORM_OPPO;
                    break;
                case 5:
                    platform = "VIVO";
                    platformId = PushComtants.PLATFORM_VIVO;
                    break;
                case 6:
                    platform = "ASUS";
                    break;
                case 8:
                    platform = "FCM";
                    break;
            }
            //保存rom返回的token
            RegIdUtils.setRegId(token);
            // The token goes to RegIdUtils twice, through setRegId and through save under
            // SP_PUSH_REGID, before the callback is told. A null token from the extra is passed
            // along in the same way.
            RegIdUtils.save(context, RegIdUtils.SP_PUSH_REGID,token);
            TPushManager.getInstance().getPushRegisterCallback().onCommandResult(platformId, token);
        }
        TPushLog.d(TAG, "onCommandResult 获取到 " + platform + " 的token:" + token );
    }

    /**
     * 标签设置
     *
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The base class handles each result first, and this override and the three after it only
        // add a log line.
        super.onTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage.toString());
    }

    /**
     * 检查tag状态
     *
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage.toString());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onAliasOperatorResult] " + jPushMessage.toString());
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onMobileNumberOperatorResult] " + jPushMessage.toString());
    }

}
