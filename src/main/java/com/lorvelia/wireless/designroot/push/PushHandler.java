/*
 * Contract for acting on a push payload's JSON data with a context.
 */
package com.lorvelia.wireless.designroot.push;

import android.content.Context;

import org.json.JSONObject;

public interface PushHandler {
    void handle(JSONObject data, Context context);
}
