package com.lorvelia.tianeye;

import com.lorvelia.tianeye.event.AppEventWrap;
import com.lorvelia.tianeye.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sending a task of this type will send data to the TianEye Server, This is data collected by the business.
 *
 */

public class PublishEvent implements Event {

    private HeaderEvent headerEvent;

    private AppEventWrap appEventWrap;

    public PublishEvent(AppEventWrap appEventWrap) {
        headerEvent = new HeaderEvent();
        this.appEventWrap = appEventWrap;
    }


    @Override
    public JSONObject getJSONObject() {
        // Output is {"header": ..., "group": [...]}; group is left out when there are no events.
        JSONObject event = new JSONObject();
        JSONObject jsonObject;
        try {
            event.put("header", headerEvent.getJSONObject());
            if (appEventWrap != null && appEventWrap.getJSONArray() != null) {
                event.put("group", appEventWrap.getJSONArray());
            }
            jsonObject = event;
        } catch (JSONException e) {
            // A JSON error gives an empty object, not a partial one.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

}
