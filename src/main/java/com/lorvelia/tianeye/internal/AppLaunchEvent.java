/*
 * Builds and reports the "appLaunch" event at most once per process. logEvent copies the launch
 * source and launch data from an activity's intent into static fields. reportLanchEvent later
 * builds an event from those statics, adds any staticBundle extras, and hands the event to
 * TianEye. A static flag blocks repeat reports. getJSONObject adds both values through putString
 * before building the standard app-event payload.
 */
package com.lorvelia.tianeye.internal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.event.AppEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app start event implement
 */
public class AppLaunchEvent extends AppEvent {

   /**
    * 启动方式的key 参数
    */
    public static final String LAUNCH_FROM = "launch_from";
    /**
     * 启动时携带的数据 json
     */
    public static final String LAUNCH_DATA = "launch_data";
    //launch_from 的携带的值
    /**
     * 桌面启动
     */
    public static final String LAUNCH_FROM_DESKTOP = "desktop";
    /**
     * 推送启动
     */
    public static final String LAUNCH_FROM_PUSH = "push";
    /**
     * app 内其它页面启动
     */
    public static final String LAUNCH_FROM_APP = "app";
    /**
     * deeplink 启动
     */
    public static final String LAUNCH_FROM_DEEP = "appDeepLink";

    /**
     * These statics carry captured launch values from logEvent to the report. The launch source
     * defaults to desktop when no intent supplies one, and staticBundle, when set, is copied into
     * the reported event.
     */
    public static String staticLaunchData;
    public static String staticLaunchFrom =LAUNCH_FROM_DESKTOP;
    public static Bundle staticBundle;
    private String launchData;
    private String launchFrom = LAUNCH_FROM_DESKTOP;
    /**
     * Set on the first report and never cleared, so later calls in the same process do nothing.
     */
    private static boolean isLaunchApp;

    /**
     * The constructor and both setters are private, so only build creates instances and only
     * reportLanchEvent fills in the launch fields.
     */
    private AppLaunchEvent() {
        super("appLaunch");
    }

    public static AppLaunchEvent build() {
        return new AppLaunchEvent();
    }

   /**
    * 用户自定义扩展
    * @param data 扩展信息
    * @return update instance
    */
    private AppLaunchEvent setLaunchData(String data) {
        launchData = data;
        return this;
    }

  /**
   * 设置启动方式  desktop，app，appDeepLink,push
   * @param from 启动方式
   * @return update instance
   */
    private AppLaunchEvent setLaunchFrom(String from) {
        launchFrom = from;
        return this;
    }

    /**
     * Returns null instead of a payload if building it throws a JSONException.
     */
    @Override
    public JSONObject getJSONObject() {
        try {
            putString(LAUNCH_FROM, launchFrom);
            putString(LAUNCH_DATA, launchData);
            return getJSONObjectForAppEvent(eventName, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null activity leaves the previous values unchanged. Otherwise each value falls back to its
     * current static when the intent lacks a non-empty extra; for example, with no launch_from
     * extra the source stays desktop.
     */
    public static void logEvent(Activity activity) {

        if (activity != null) {

            staticLaunchData = getLaunchData(activity);
            staticLaunchFrom = getLaunchFrom(activity);
        }

    }

    public static void reportLanchEvent() {
        if (!isLaunchApp) {
            isLaunchApp = true;
            AppLaunchEvent event = AppLaunchEvent.build().setLaunchData(staticLaunchData).setLaunchFrom(staticLaunchFrom);
            if (staticBundle != null) {
                event.putAll(staticBundle);
            }
            TianEye.getInstance().reportEvent(event);
        }
    }


    /**
     * An alias that only delegates to reportLanchEvent, so it shares the same one-time flag.
     */
    public static void reportLaunchEvent() {
        reportLanchEvent();


    }

    /**
     * 获取启动时携带的数据
     */
    private static String getLaunchData(Activity activity) {

        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            // getString returns null for a missing key or a value that is not a String, and
            // isEmpty treats null as empty, so both fall through to the static.
            if (!TextUtils.isEmpty(bundle.getString(LAUNCH_DATA))) {
                return bundle.getString(LAUNCH_DATA);
            }
        }
        return staticLaunchData;

    }

    /**
     * 获取启动方式
     */
    private static String getLaunchFrom(Activity activity) {

        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString(LAUNCH_FROM))) {
                return bundle.getString(LAUNCH_FROM);
            }
        }
        return staticLaunchFrom;


    }
}
