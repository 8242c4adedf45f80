/*
 * Wraps a push payload as either a Bundle or a JSONObject, depending on the constructor. The other
 * field stays null, so getBundle returns null for JSON-built messages.
 */
package com.lorvelia.push;

import android.os.Bundle;

import org.json.JSONObject;

public class TPushMessage {
    private Bundle bundle;
    private JSONObject msgBody;

    public TPushMessage(JSONObject msgBody) {
        this.msgBody = msgBody;
    }

    public TPushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public TPushMessage() {

    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public String toString() {
        return "TPushMessage{" +
                "bundle=" + bundle +
                ", msgBody=" + msgBody +
                '}';
    }
}
