/*
 * Static entry point that checks startup settings, builds an ApmConfig and starts it, and passes
 * later runtime settings to the agent as broadcasts limited to this app's package. The setters
 * work on their own, apart from init: each one only sends an Intent whose integer "type" extra
 * picks the action (1 user token, 2 debug log dir, 3 close log, 4 app version), with the value in
 * the extras. Several deprecated methods are kept as empty no-ops.
 */
package com.alibaba.apmplus.agent.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.apmplus.agent.android.d.ApmLogger;
import com.alibaba.apmplus.agent.android.d.LogManager;

public final class APMPlus {
    private static final String TAG = APMPlus.class.getName();
    private static final ApmLogger logger = LogManager.getLogger();

    /**
     * Upper bound for sampling; it is also the value used when the given rate is 1 or below.
     */
    public static final int SAMPLING_MAX = 10000;

    /**
     * 初始化sdk，设置 appkey 和 渠道
     *
     * @param app     应用程序context
     * @param key     应用程序的key,apm生成
     * @param channel 渠道号，例如 1234
     */
    public static final void init(Application app, String key, String channel) {
        // The short form passes no secret, so the secret check in the full init logs a warning and
        // returns without starting the agent.
        init(app, key, null, channel, null, SAMPLING_MAX, true, LogLevel.INFO);
    }

    /**
     * 初始化sdk，设置 appkey 和 渠道
     *
     * @param app       应用程序context
     * @param key       应用程序的key,apm生成
     * @param secret    应用程序的secret,apm生成
     * @param channel   渠道号，例如 1234
     * @param appVersion 版本号
     * @param sampling 采样率
     * @param enabled   是否打开crash监控
     * @param level    日志级别
     */
    public static final void init(Application app, String key, String secret, String channel, String appVersion, int sampling, boolean enabled, LogLevel level) {
        // A missing key or channel throws NullPointerException, while a missing secret below only
        // logs and returns without starting anything.
        if (TextUtils.isEmpty(key)) {
            Log.w(TAG, "appkey == null");
            throw new NullPointerException("appkey == null");
        }
        if (TextUtils.isEmpty(channel)) {
            Log.w(TAG, "channel == null");
            throw new NullPointerException("channel == null");
        }
        if (TextUtils.isEmpty(secret)) {
            Log.w(TAG, "secret == null");
            return;
        } else {
            ApmConfig config = ApmConfig.create(key, secret).setLogLevel(level);
            // A rate of -1 leaves the config's sampling unset. Any other rate above SAMPLING_MAX
            // is clamped, and any rate of 1 or less becomes SAMPLING_MAX: 20000 -> 10000, 0 ->
            // 10000, 1 -> 10000, 500 -> 500.
            if(-1 != sampling){
                if (sampling > 1) {
                    if (sampling > SAMPLING_MAX) {
                        sampling = SAMPLING_MAX;
                    }
                } else {
                    sampling = SAMPLING_MAX;
                }
                config.setSampling(sampling);
            }

            // Crash collection is only changed to switch it off; when enabled is true, the config
            // keeps whatever ApmConfig.create set.
            if (!enabled){
                config.setCrashEnabled(enabled);
            }

            Log.w(TAG, "created appkey:[" + key + "]level:[" + level + "]"
                    + "crash:[" + enabled + "]sampling:[" + sampling + "]");
            // The literal string "null" is skipped just like an empty channel.
            if (!TextUtils.isEmpty(channel) && !TextUtils.equals(channel, "null")) {
                config.setChannel(channel);
                Log.w(TAG, "created channel:[" + channel + "]");
            }
            if (!TextUtils.isEmpty(appVersion)) {
                config.setAppVersion(appVersion);
                Log.w(TAG, "created appVersion:[" + appVersion + "]");
            }
            // start runs after every setter, so it receives the complete configuration.
            config.start(app);

            Log.w(TAG, "created succcessfully");
        }
    }

    /**
     * 设置版本
     *
     * @param context 应用上下文
     * @param appVersion  应用版本
     */
    public static final void setAppVersion(Context context, String appVersion) {
        // Bad input is only logged; nothing is thrown and no broadcast is sent.
        if (context == null) {
            logger.warn("setUserToken failed context = null");
        } else if (TextUtils.isEmpty(appVersion)) {
            logger.warn("setUserToken failed logDir = null");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("app_version", appVersion);
            // Type 4 sends the version under "app_version".
            sendAction(context, 4, bundle);
        }
    }

    /**
     * 开启log
     *
     * @param context 应用上下文
     * @param logDir  日志目录
     * @deprecated
     */
    @Deprecated
    public static final void openLogDir(Context context, String logDir) {
        if (context == null) {
            logger.warn("setUserToken failed context = null");
        } else if (TextUtils.isEmpty(logDir)) {
            logger.warn("setUserToken failed logDir = null");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("debug_dir", logDir);
            // Type 2 sends the directory under "debug_dir".
            sendAction(context, 2, bundle);
        }
    }

    /**
     * 关闭log
     *
     * @param context 应用上下文
     */
    public static final void closeLogDir(Context context) {

        if (context == null) {
            logger.warn("setUserToken failed context = null");
        } else {
            // Type 3 sends no extras.
            sendAction(context, 3);
        }

    }

    /**
     * 设置用户标识
     *
     * @param context 应用上下文
     * @param token   标识
     */
    public static final void setUserToken(Context context, String token) {
        if (context == null) {
            logger.warn("setUserToken failed context = null");
        } else if (TextUtils.isEmpty(token)) {
            logger.warn("setUserToken failed userToken = null");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_token", token);
            // Type 1 sends the token under "user_token".
            sendAction(context, 1, bundle);
        }

    }

    /**
     * 已废弃，不做任何处理
     *
     * @deprecated
     */
    @Deprecated
    public static final void putUserData(Context context, String key, String str) {

    }

    /**
     * 已废弃，不做任何处理
     *
     * @deprecated
     */
    @Deprecated
    public static void setUserSceneTag(Context context, String tag) {

    }

    /**
     * 已废弃，不做任何处理
     *
     * @deprecated
     */
    @Deprecated
    public static void setAttachmentLog(Context context, String logFileName) {

    }

    /**
     * 已废弃，不做任何处理
     *
     * @deprecated
     */
    @Deprecated
    public static void removeAllUserData(Context context) {

    }

    private static void sendAction(Context context, int type) {
        sendAction(context, type, null);
    }

    /**
     * setPackage limits delivery to receivers in this app's own package. Any Throwable raised
     * while building or sending the Intent is logged and swallowed, so callers never see an error
     * from it.
     */
    private static void sendAction(Context context, int type, Bundle bundle) {
        try {
            Intent intent = new Intent("com.alibaba.apmplus.android.ACTION");
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", type);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            logger.error("setUserToken", t);
        }

    }
}
