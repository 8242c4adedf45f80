/*
 * Sends the events of its subclasses through the APM payload builder, so they become "apmTrack"
 * objects with no tracker or session id.
 */
package com.lorvelia.tianeye.event;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PerformanceEvent extends AppEvent {

    public PerformanceEvent(String event) {
        this.eventName = event;
    }

    @Override
    public JSONObject getJSONObjectForAppEvent(String event, Bundle bundle) throws JSONException {
        return InternalPageDataConstruct.getJSONObjectForAPMEvent(event, bundle);
    }
}
