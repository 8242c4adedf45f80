// Stand-in for the Sina Weibo SDK's IWBAPI (com.sina.weibo.sdk), not served here.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

/**
 * Interface only; WBAPIFactory.createWBAPI supplies the implementation used here.
 */
public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);

    void registerApp(Context context, AuthInfo authInfo, SdkListener listener);

    boolean isWBAppInstalled();

    void shareMessage(Activity activity, com.sina.weibo.sdk.api.WeiboMultiMessage message, boolean clientOnly);

    void authorize(Activity activity, WbAuthListener listener);

    void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);
}
