// Stand-in for the China Mobile one-tap login SDK's GenTokenListener (com.cmic.gen.sdk), not served here.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject jsonObject);
}
