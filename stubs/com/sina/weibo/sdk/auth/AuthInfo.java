// Stand-in for the Sina Weibo SDK's AuthInfo (com.sina.weibo.sdk), not served here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
