/*
 * Builds the "appPageCycle" page-view event. Chained setters collect the page uid, the referrer
 * uid, widget and URL, the show and hide times and the show method. getJSONObject copies these
 * into the event bundle and serializes it. When a page uid is set, it also adds page_name,
 * bizlevel and is_show. These come from a preference cache keyed by page uid or, on a cache miss,
 * from the TTianEyePageInfo annotation on the class named by that uid, which then fills the cache.
 * The cache is wiped whenever the stored app version differs from the current one.
 */
package com.lorvelia.tianeye.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.annotation_kotlin.TTianEyePageInfo;
import com.lorvelia.supreme.sdk.utils.TSDKSPUtils;
import com.lorvelia.tianeye.event.AppEvent;
import com.lorvelia.tianeye.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AppPageCycleEvent extends AppEvent {

    private static final String BIZ_LEVEL = "bizlevel";
    private static final String IS_SHOW = "is_show";
    private static final String PAGE_NAME = "page_name";

    private String pageReferUid;
    private String pageReferWidgetUid;
    /**
     * Times that are never set stay 0 and are still written as 0.
     */
    private long pageShowTime;
    private long pageHideTime;
    private String pageShowMethod;
    private String pageReferUrl;

    public static AppPageCycleEvent build() {
        return new AppPageCycleEvent();
    }

    public AppPageCycleEvent() {
        super("appPageCycle");
    }


    /**
     * Writes the inherited pageUid, which getJSONObject also uses as the cache key and as a fully
     * qualified class name.
     */
    public AppPageCycleEvent setPageUid(String pageUid) {
        this.pageUid = pageUid;
        return this;
    }


    public AppPageCycleEvent setPageReferUid(String pageReferUid) {
        this.pageReferUid = pageReferUid;
        return this;
    }

    public AppPageCycleEvent setPageShowTime(long pageShowTime) {
        this.pageShowTime = pageShowTime;
        return this;
    }

    public AppPageCycleEvent setPageHideTime(long pageHideTime) {
        this.pageHideTime = pageHideTime;
        return this;
    }

    public AppPageCycleEvent setPageShowMethod(String pageShowMethod) {
        this.pageShowMethod = pageShowMethod;
        return this;
    }

    public AppPageCycleEvent setPageReferWidgetUid(String pageReferWidgetUid) {
        this.pageReferWidgetUid = pageReferWidgetUid;
        return this;
    }

    public AppPageCycleEvent setPageReferUrl(String pageReferUrl) {
        this.pageReferUrl = pageReferUrl;
        return this;
    }

    /**
     * Overridden only to narrow the return type so calls can keep chaining.
     */
    @Override
    public AppPageCycleEvent putAll(Bundle param) {
        super.putAll(param);
        return this;
    }

    @Override
    public JSONObject getJSONObject() {
        try {
            this.putString("page_uid", pageUid);
            this.putString("page_refer_uid", pageReferUid);
            this.putLong("page_show_time", pageShowTime);
            this.putLong("page_hide_time", pageHideTime);
            this.putString("page_show_method", pageShowMethod);
            this.putString("page_refer_widget_uid", pageReferWidgetUid);
            this.putString("page_refer_url", pageReferUrl);

            // With no page uid there is nothing to look up, so the event carries only the fields
            // above.
            if (TextUtils.isEmpty(pageUid)){
                return getJSONObjectForAppEvent(eventName,bundle);
            }

            // This one preference store holds both the "appVersion" stamp and one JSON entry per
            // page uid.
            TSDKSPUtils sdkspUtils =  TSDKSPUtils.getInstance("tianeye_annotation");

            try {
                String version = DeviceInfo.getAppVersion();
                String oldVersion = sdkspUtils.getString("appVersion");
                if (!version.equals(oldVersion)){//app版本变化 清空历史数据
                    // clear() also drops the stored version, so it is written back right after.
                    sdkspUtils.clear();
                    sdkspUtils.put("appVersion",version);
                }
                String json = sdkspUtils.getString(pageUid);
                if (!TextUtils.isEmpty(json)){
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns an empty string if a key is missing, for example when the
                    // cached entry lacked page_name; such fields are skipped below and the rest
                    // are still sent.
                    String page_name = jsonObject.optString(PAGE_NAME);
                    String bizlevel = jsonObject.optString(BIZ_LEVEL);
                    // getInt throws when is_show is missing, and the catch below swallows that.
                    // Because this runs before any put, a cached entry without is_show adds none
                    // of the three fields.
                    int is_show = jsonObject.getInt(IS_SHOW);

                    if (!TextUtils.isEmpty(page_name)) {
                        this.putString(PAGE_NAME, page_name);
                    }

                    if (!TextUtils.isEmpty(bizlevel)) {
                        this.putString(BIZ_LEVEL, bizlevel);
                    }

                    this.putInt(IS_SHOW, is_show);
                }else{
                    // A cache miss resolves pageUid as a class name. An unknown name throws
                    // ClassNotFoundException, which is caught below, so nothing is added or
                    // cached.
                    @SuppressWarnings("rawtypes")
                    Class cls = Class.forName(pageUid);

                    TTianEyePageInfo annotation = (TTianEyePageInfo) cls.getAnnotation(TTianEyePageInfo.class);
                    // Classes without the annotation are not cached, so the reflection repeats on
                    // every event for that page.
                    if (annotation != null) {

                        // Mirrors exactly what is put on the event, so a later cache hit
                        // reproduces it. Empty name and bizlevel are left out of both.
                        JSONObject jsonObject = new JSONObject();

                        if (!TextUtils.isEmpty(annotation.page_name())) {
                            this.putString(PAGE_NAME, annotation.page_name());
                            jsonObject.put(PAGE_NAME, annotation.page_name());
                        }

                        if (!TextUtils.isEmpty(annotation.bizlevel())) {
                            this.putString(BIZ_LEVEL, annotation.bizlevel());
                            jsonObject.put(BIZ_LEVEL, annotation.bizlevel());
                        }
                        this.putInt(IS_SHOW, annotation.is_show());
                        jsonObject.put(IS_SHOW, annotation.is_show());
                        sdkspUtils.put(pageUid, jsonObject.toString());
                    }
                }
            }catch (Exception e){
                Log.e("AppPageCycleEvent","getAnnotation Exception ===>" + e.getLocalizedMessage());
            }

            return getJSONObjectForAppEvent(eventName,bundle);
        } catch (JSONException e) {
            Log.e("AppPageCycleEvent","Exception ===>" + e.getLocalizedMessage());
        }
        // A JSONException escaping the outer try yields null, which
        // InternalEventHandler.handleEvent checks for.
        return null;
    }
}
