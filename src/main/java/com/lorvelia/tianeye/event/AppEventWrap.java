/*
 * Wraps JSON that is already built, either one object or a batch array, as an Event. The
 * name-and-Bundle constructor converts its data through InternalPageDataConstruct at once, so the
 * JSON is fixed from then on.
 */
package com.lorvelia.tianeye.event;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app事件打点上传的包装封装类
 */
public class AppEventWrap implements Event {

    private static final long serialVersionUID = 1L;

    public String eventName;

    private JSONObject jsonObject;
    private JSONArray jsonArray = null;

    /**
     * Stores only the name, so getJSONObject returns null for an event built this way.
     */
    public AppEventWrap(String eventName) {
        this.eventName = eventName;
    }

    /**
     * eventName stays null here; the name appears only inside the built JSON.
     */
    public AppEventWrap(String eventName, Bundle bundle) throws JSONException {
        jsonObject = InternalPageDataConstruct.getJSONObjectForAppEvent(eventName, bundle);
    }

    public AppEventWrap(JSONArray jsonArray) {
        // A null or empty array is ignored and jsonArray stays null, so getEventSize returns 0.
        if (jsonArray == null) {
            return;
        }
        if (jsonArray.length() <= 0) {
            return;
        }
        this.jsonArray = jsonArray;
    }

    public AppEventWrap(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public int getEventSize() {
        return (jsonArray != null && jsonArray.length() > 0) ? jsonArray.length() : 0;
    }

    public JSONArray getJSONArray() {
        return jsonArray;
    }

    @Override
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    public static JSONObject getJSONObjectForAppEvent(String name, Bundle bundle) throws JSONException {
        return InternalPageDataConstruct.getJSONObjectForAppEvent(name, bundle);
    }
}
