/*
 * Contract for a callback that supplies device properties as a JSON object.
 */
package com.lorvelia.tianeye.internal;

import org.json.JSONObject;

public interface DevicePropertiesCallback {

    JSONObject getDeviceProperties();
}
