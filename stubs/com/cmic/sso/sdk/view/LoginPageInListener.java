// Stand-in for the older China Mobile SSO SDK's LoginPageInListener (com.cmic.sso.sdk.view), not served here.
package com.cmic.sso.sdk.view;

import org.json.JSONObject;

public interface LoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject jsonObject);
}
