// Stand-in for the Sina Weibo SDK's WbAuthListener (com.sina.weibo.sdk), not served here.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
