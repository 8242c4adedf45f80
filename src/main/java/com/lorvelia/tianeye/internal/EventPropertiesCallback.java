/*
 * Contract for a callback given an event's properties JSON that returns a JSON object.
 */
package com.lorvelia.tianeye.internal;

import org.json.JSONObject;

public interface EventPropertiesCallback {

    JSONObject getEventProperties(JSONObject eventProperties);
}
