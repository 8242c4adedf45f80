/*
 * Bridges Meizu push callbacks into JPush by forwarding each one, with its arguments unchanged, to
 * one PluginMeizuPlatformsReceiver owned by this receiver instance. The receive, registration,
 * message, notification and builder callbacks run the Meizu base implementation first and then
 * forward. The status callbacks for the push switch, register, unregister, tags and alias only
 * forward, without calling super.
 */
package com.lorvelia.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 魅族 rom推送接收器基类的实现,plugin-meizu
 */
public class TBaseMeiZuPushReceiver extends MzPushMessageReceiver {

    //jp推送插件提供的魅族推送适配
    private final PluginMeizuPlatformsReceiver mPluginMeiZuPlatformsReceiver = new PluginMeizuPlatformsReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Meizu base class handles the intent first, and the JPush plugin then receives the
        // same intent, so both see every broadcast this receiver gets.
        super.onReceive(context, intent);
        mPluginMeiZuPlatformsReceiver.onReceive(context, intent);
    }



    /**
     * 调用 PushManager.register(context) 接口后
     * 返回注册id
     * @param context
     * @param pushId
     */
    @Override
    public void onRegister(Context context, String pushId) {
        // The push ID reaches the plugin exactly as the Meizu SDK delivered it, and only after the
        // base class has run.
        super.onRegister(context, pushId);
        mPluginMeiZuPlatformsReceiver.onRegister(context, pushId);
    }

    /**
     * 接收透传消息
     *
     * @param context
     * @param s
     */
    @Override
    public void onMessage(Context context, String s) {
        super.onMessage(context, s);
        mPluginMeiZuPlatformsReceiver.onMessage(context, s);
    }

    /**
     * 通知到达
     *
     * @param context
     * @param mzPushMessage
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationArrived(context, mzPushMessage);
        mPluginMeiZuPlatformsReceiver.onNotificationArrived(context, mzPushMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationClicked(context, mzPushMessage);
        mPluginMeiZuPlatformsReceiver.onNotificationClicked(context, mzPushMessage);
    }

    /**
     * 退出 UnRegister
     *
     * @param context
     * @param b
     */
    @Override
    public void onUnRegister(Context context, boolean b) {
        super.onUnRegister(context, b);
        mPluginMeiZuPlatformsReceiver.onUnRegister(context, b);
    }

    /**
     * 察看 flyme推送通道的开关变化——系统设置的推送开关
     *
     * @param context
     * @param pushSwitchStatus
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        // Unlike the callbacks above, this one and the status callbacks below skip super and only
        // forward, so any base-class handling of these statuses does not run.
        mPluginMeiZuPlatformsReceiver.onPushStatus(context, pushSwitchStatus);
    }

    /**
     * 注册状态回调
     *
     * @param context
     * @param registerStatus
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        mPluginMeiZuPlatformsReceiver.onRegisterStatus(context, registerStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        mPluginMeiZuPlatformsReceiver.onUnRegisterStatus(context, unRegisterStatus);
    }

    /**
     * 设置tag的回调
     *
     * @param context
     * @param subTagsStatus
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        mPluginMeiZuPlatformsReceiver.onSubTagsStatus(context, subTagsStatus);
    }

    /**
     * 设置别名回调
     *
     * @param context
     * @param subAliasStatus
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        mPluginMeiZuPlatformsReceiver.onSubAliasStatus(context, subAliasStatus);
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        // The plugin receives the same builder instance right after the base class has seen it.
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
        mPluginMeiZuPlatformsReceiver.onUpdateNotificationBuilder(pushNotificationBuilder);
    }


}
