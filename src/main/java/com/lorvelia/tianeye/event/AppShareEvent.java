/*
 * Share event named "share" that records a page id, a share method and a share result.
 * getJSONObject writes each non-empty field into the Bundle and converts it together with the
 * event name. It returns null if the conversion throws JSONException.
 */
package com.lorvelia.tianeye.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享事件上报数据
 * <p>
 */
public class AppShareEvent extends AppEvent {
    private String shareMethod;
    private String shareResult;


    public static AppShareEvent build() {
        return new AppShareEvent();
    }

    public AppShareEvent() {
        super("share");
    }

    public AppShareEvent setPageUid(String pageUid) {
        this.pageUid = pageUid;
        return this;
    }

    /**
     * Uses the class's canonical name, which is null for anonymous and local classes;
     * getJSONObject then leaves page_uid out.
     */
    public AppShareEvent setPageUid(Class clazz) {
        this.pageUid = clazz.getCanonicalName();
        return this;
    }

    public AppShareEvent setShareMethod(String shareMethod) {
        this.shareMethod = shareMethod;
        return this;
    }

    public AppShareEvent setShareResult(String shareResult) {
        this.shareResult = shareResult;
        return this;
    }


    @Override
    public JSONObject getJSONObject() {
        try {

            if (!TextUtils.isEmpty(pageUid)) {
                // Writes into the Bundle itself, so page_uid always takes the field's value, even
                // when the Bundle already held one.
                putString("page_uid", pageUid);
            }
            // pageReferUid is not set anywhere in this class. A page_refer_uid already in the
            // Bundle, such as one added by report, is kept.
            if (!TextUtils.isEmpty(pageReferUid) && bundle != null && !bundle.containsKey("page_refer_uid")) {
                putString("page_refer_uid", pageReferUid);
            }

            if (!TextUtils.isEmpty(shareMethod)) {
                putString("share_method", shareMethod);
            }
            if (!TextUtils.isEmpty(shareResult)) {
                putString("share_result", shareResult);
            }
            return getJSONObjectForAppEvent(eventName, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
