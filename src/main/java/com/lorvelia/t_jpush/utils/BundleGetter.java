/*
 * Provides the same JSONObject readers as the t_jpush BundleGetter: getInt falls back to -1 and
 * getString to null after printing the JSONException.
 */
package com.lorvelia.t_jpush.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleGetter {

    public static int getInt(JSONObject bundle, String key) {
        // A stored -1 cannot be told apart from a missing key.
        int intValue = -1;
        try {
            intValue = bundle.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intValue;
    }

    public static String getString(JSONObject bundle, String key) {
        String stringValue = null;
        try {
            stringValue = bundle.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stringValue;
    }
}
