// Stand-in for the China Mobile one-tap login SDK's GenCheckBoxListener (login tapped with the
// agreement box unticked), not served here.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenCheckBoxListener {
    void onLoginClick(Context context, JSONObject jsonObject);
}
