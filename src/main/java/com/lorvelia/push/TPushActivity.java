/*
 * Turns a tapped notification into a TPushMessage and passes it to the click handler held by
 * TPushManager. The payload comes from the intent URI, or otherwise from its JMessageExtra string.
 * When either is present it is parsed as JSON, its title, content and extras are copied into a new
 * Bundle, and the open may be reported to JPush. When neither is present, the intent's own extras,
 * such as those PushMessageReceiver puts there, are wrapped instead. The activity finishes itself
 * in onCreate and onNewIntent, so it never shows a screen.
 */
package com.lorvelia.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.push.utils.TPushLog;

import org.json.JSONObject;

/** 极光推送点击回调
 * 此处进行推送点击回调的关键处
 */
public class TPushActivity extends Activity {
    private static final String TAG = "to8to_im";

    /**
     * JSON keys read from the URI or JMessageExtra payload.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPushLog.d(TAG, "TPushActivity onCreate");
        // finish() only schedules the close, so getIntent() and this context stay usable in
        // handleOpenClick right after it.
        finish();
        handleOpenClick(); //处理点击事件
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TPushLog.d(TAG, "TPushActivity onNewIntent");
        finish();
        handleOpenClick();
    }

    private void handleOpenClick() {
        TPushLog.d(TAG, "用户点击打开了通知");
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // An empty URI string also falls back to JMessageExtra.
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Bundle bu = new Bundle();
        try {
            if (data != null) {
                JSONObject pushJsonObject = new JSONObject(data);
                String msgId = pushJsonObject.optString(KEY_MSGID);
                // optInt gives 0 when rom_type is absent, and the cast keeps the low byte for
                // reportNotificationOpened.
                byte platform = (byte) pushJsonObject.optInt(KEY_WHICH_PUSH_SDK);
                bu.putString("cn.jpush.android.EXTRA", pushJsonObject.optString(KEY_EXTRAS));
                bu.putString("cn.jpush.android.ALERT", pushJsonObject.optString(KEY_CONTENT));
                bu.putString("cn.jpush.android.TITLE", pushJsonObject.optString(KEY_TITLE));

                try {
                    // Reporting happens only when msg_id is non-empty and rom_type is not 10. For
                    // example, rom_type 2 with msg_id "abc" is reported, while rom_type 10 is only
                    // logged.
                    if (platform == 10 || TextUtils.isEmpty(msgId)) { //to8to+jpush
                        TPushLog.i(TAG, "[handleOpenClick] report Notification Opened by to8to platform");
                    } else { //jpush
                        JPushInterface.reportNotificationOpened(this, msgId, platform);
                        TPushLog.i(TAG, "[handleOpenClick] report Notification Opened by jiguang platform" +
                                                " rom_type:" + platform + " msgId:" + msgId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TPushLog.w(TAG, "push reportNotificationOpened error " + e.getMessage());
                }
                TPushLog.w(TAG, "push msg content is " + data);
            } else {
                // This is the extras path. When the intent has no extras either, bu is null and
                // getString throws; the outer catch logs that, and the handler is not called.
                bu = getIntent().getExtras();
                TPushLog.w(TAG, "push msg content is " + bu.getString("cn.jpush.android.EXTRA"));
            }
            TPushMessage message = new TPushMessage(bu);

            //交由点击处理器处理
            TPushManager.getInstance().getNotificationClickHandler().handlePushMsg(this, message);
        } catch (Exception e) {
            // Any failure, including malformed JSON or an exception from the handler, ends here
            // after a warning.
            TPushLog.w(TAG, "push parse notification error");
        }

    }


    /**
     * Maps a rom_type byte to a lowercase SDK name; 3 gives meizu, while 0 and unlisted codes such
     * as 5 or 10 keep the default jpush.
     */
    private String getPushSDKName(byte which) {
        String name = "jpush";
        switch (which) {
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 8:
                name = "fcm";
                break;
            case 0:
            default:
                break;
        }
        return name;
    }



}
