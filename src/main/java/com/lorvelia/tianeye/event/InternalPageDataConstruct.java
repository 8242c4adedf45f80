package com.lorvelia.tianeye.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvelia.tianeye.SessionLogger;
import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.util.LogBehavior;
import com.lorvelia.tianeye.util.Logger;
import com.lorvelia.tianeye.util.Utils;
import com.lorvelia.tianeye.util.Validate;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * internal helper for build up page data
 */
 /* package */ class InternalPageDataConstruct {
    /**
     * Builds an "appTrack" payload with a fresh random tracker_id and the current session id;
     * "properties" is attached when the bundle is null or non-empty, or when the event-properties
     * callback supplies extra properties.
     */
    public static JSONObject getJSONObjectForAppEvent(String event, Bundle bundle) throws JSONException {
       final JSONObject jsonObject = new JSONObject();
       jsonObject.put("event", event);
       jsonObject.put("time", System.currentTimeMillis());
       jsonObject.put("type","appTrack");
       jsonObject.put("tracker_id", UUID.randomUUID().toString());
       jsonObject.put("session", SessionLogger.getSessionId());
       JSONObject properties = new JSONObject();
       if (bundle != null) {
            // Entries with empty keys, null values or values rejected by Validate.checkEventValue
            // are left out; an ArrayList becomes a JSON array and anything else its toString()
            // text.
            for (String key : bundle.keySet()) {
               if (TextUtils.isEmpty(key)) {
                  continue;
               }
               String pKey = key;
               Object value = bundle.get(pKey);
               if (value == null) {
                  continue;
               } else if (Validate.checkEventValue(value)) {
                  String pValue = value.toString();
                  JSONArray array = null;
                  if (value instanceof ArrayList) {
                     array = new JSONArray((ArrayList) value);
                 }
                 if (array != null) {
                     properties.put(pKey, array);
                 } else {
                     properties.put(pKey, pValue);
                 }
               } else {
                  // The '%s' placeholder is never filled in, so the logged text shows it
                  // literally.
                  String logInfo = "Parameter value " + value + " for key '%s' should be a String or a Number type ";
                  Logger.log(LogBehavior.DEVELOPER_ERRORS, 6, "DEVELOPER_ERRORS", logInfo);
              }
           }
           // A non-null but empty bundle leaves "properties" off the payload unless the callback
           // below supplies extras, while a null bundle gets an empty object.
           if (!bundle.isEmpty()) {
              jsonObject.put("properties", properties);
          }
      } else {
         jsonObject.put("properties", new JSONObject());
     }
     // The callback receives the built properties object; any extras it supplies are merged into
     // it and "properties" is then attached to the payload.
     JSONObject eventProperties = TianEye.getInstance().getEventPropertiesCallback().getEventProperties(properties);
     if (eventProperties != null && eventProperties.length() > 0) {
        Utils.mergeJSONObject(eventProperties, properties);
        jsonObject.put("properties", properties);
    }
    return jsonObject;
 }

 /**
  * Writes the bundle's filtered entries into json under "properties", with the same per-key rules
  * and empty-bundle behaviour as getJSONObjectForAppEvent.
  */
 public static void mergeProperties(JSONObject json, Bundle bundle) throws JSONException {

    JSONObject properties = new JSONObject();
    if (bundle != null) {
       for (String key : bundle.keySet()) {
          if (TextUtils.isEmpty(key)) {
            continue;
        }
        String pKey = key;
        Object value = bundle.get(pKey);
        if (value == null) {
           continue;
       } else if (Validate.checkEventValue(value)) {
          String pValue = value.toString();
          JSONArray array = null;
          if (value instanceof ArrayList) {
            array = new JSONArray((ArrayList) value);
        }
        if (array != null) {
            properties.put(pKey, array);
        } else {

            properties.put(pKey, pValue);
        }
    } else {
      String logInfo = "Parameter value " + value + " for key '%s' should be a String or a Number type ";
      Logger.log(LogBehavior.DEVELOPER_ERRORS, 6, "DEVELOPER_ERRORS", logInfo);
  }
}
if (!bundle.isEmpty()) {
   json.put("properties", properties);
}
} else {
   json.put("properties", new JSONObject());
}
}

/**
 * APM payloads carry no tracker_id, session id or callback-provided properties, unlike appTrack
 * events.
 */
public static JSONObject getJSONObjectForAPMEvent(String event, Bundle bundle) throws JSONException {
    final JSONObject jsonObject = new JSONObject();
    jsonObject.put("event", event);
    jsonObject.put("time", System.currentTimeMillis());
    jsonObject.put("type", "apmTrack");
    mergeProperties(jsonObject, bundle);
    return jsonObject;
}


}
