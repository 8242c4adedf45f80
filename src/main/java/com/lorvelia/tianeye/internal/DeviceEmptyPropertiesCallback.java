/*
 * DevicePropertiesCallback that supplies no device properties, always returning null.
 */
package com.lorvelia.tianeye.internal;

import org.json.JSONObject;

public class DeviceEmptyPropertiesCallback implements DevicePropertiesCallback {

    @Override
    public JSONObject getDeviceProperties() {
        return null;
    }
}
