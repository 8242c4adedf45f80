/*
 * EventHandler that accepts only "appPageCycle" events. handleEvent serializes the event, confirms
 * its "event" field, and passes that JSON to handlePageEvent. handlePageEvent returns null.
 */
package com.lorvelia.tianeye.internal;

import android.text.TextUtils;

import com.lorvelia.tianeye.EventHandler;
import com.lorvelia.tianeye.event.Event;

import java.util.HashMap;

import org.json.JSONObject;

public class InternalEventHandler implements EventHandler {
    private HashMap<String, String> pageIdMaps = new HashMap<>();

    @Override
    public boolean canHandle(String event) {

        // TextUtils.equals accepts null, so a null event name simply yields false.
        if (TextUtils.equals(event, "appPageCycle")) {
            return true;
        }
        return false;
    }


    @Override
    public Event handleEvent(Event originEvent) {
        // This may be null, as AppPageCycleEvent.getJSONObject returns null on a JSON failure.
        // optString yields an empty string when "event" is absent, which fails the name check.
        JSONObject eventObject = originEvent.getJSONObject();

        if (eventObject != null) {
            String eventName = eventObject.optString("event");

            if (TextUtils.equals(eventName, "appPageCycle")) {
                return handlePageEvent(eventObject);
            }
        }

        return null;
    }

    public Event handlePageEvent(JSONObject pageObject) {

        return null;
    }
}
