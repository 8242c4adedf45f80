/*
 * Supplies no user properties: getUserProperties always returns null.
 */
package com.lorvelia.tianeye.internal;

import org.json.JSONObject;

public class UserEmptyPropertiesCallback implements UserPropertiesCallback {

    @Override
    public JSONObject getUserProperties() {
        return null;
    }
}
