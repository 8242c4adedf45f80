/*
 * Callback through which implementers supply user properties as JSON.
 */
package com.lorvelia.tianeye.internal;

import org.json.JSONObject;

public interface UserPropertiesCallback {

    JSONObject getUserProperties();

}
