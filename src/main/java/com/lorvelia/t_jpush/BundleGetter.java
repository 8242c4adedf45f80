/*
 * Reads an int or String from a JSONObject, printing the stack trace and returning -1 or null when
 * the key is missing or, for getInt, the value is not numeric.
 */
package com.lorvelia.t_jpush;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleGetter {

  public static int getInt(JSONObject bundle, String key) {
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
