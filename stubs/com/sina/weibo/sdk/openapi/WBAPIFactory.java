// Stand-in for the Sina Weibo SDK's WBAPIFactory (com.sina.weibo.sdk), not served here.
// The Weibo app is never installed here: authorize answers with an error, unless a run has set
// authorizeResult (the token the user's consent would give).
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {
    public static Oauth2AccessToken authorizeResult;

    public static IWBAPI createWBAPI(Context context) {
        return new Api();
    }

    static class Api implements IWBAPI {
        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            listener.onInitSuccess();
        }

        /** without the Weibo app (and not client-only) the SDK would open its web page: nothing here */
        @Override
        public void shareMessage(Activity activity, com.sina.weibo.sdk.api.WeiboMultiMessage message, boolean clientOnly) {
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (authorizeResult != null) {
                listener.onComplete(authorizeResult);
            } else {
                listener.onError(new UiError(-1, "微博客户端未安装", null));
            }
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
