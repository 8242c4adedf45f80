/*
 * EventPropertiesCallback that ignores the given properties and always returns null.
 */
package com.lorvelia.tianeye.internal;

import org.json.JSONObject;

public class EventEmptyPropertiesCallback implements EventPropertiesCallback {

    @Override
    public JSONObject getEventProperties(JSONObject eventProperties) {
        return null;
    }
}
