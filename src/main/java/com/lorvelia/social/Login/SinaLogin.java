/*
 * Runs a Weibo authorization and reports one outcome to the LoginCallback. onStart creates the SDK
 * API object, registers it with the app key, redirect URL and scope, then authorizes with this
 * object as listener. The hosting activity must forward onActivityResult so the SDK can finish. A
 * completed token is persisted through WeiboTokenStore and turned into the same result keys the QQ
 * login uses, with the uid as openid.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.WeiboTokenStore;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 新浪微博授权登录：保存 token，结果为 uid 和昵称。
 */
class SinaLogin implements LoginInterface, WbAuthListener {
    private final LoginCallback callback;
    private Activity activity;
    private IWBAPI api;

    SinaLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(Activity activity, PLatFormInf appinf) {
        this.activity = activity;
        api = WBAPIFactory.createWBAPI(activity);
        api.registerApp(activity, new AuthInfo(activity, appinf.getAppid(), appinf.redirectUrl, appinf.scope));
        callback.onStart();
        api.authorize(activity, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both api and activity are set only in onStart, so this must not be called before it.
        api.authorizeCallback(activity, requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Oauth2AccessToken token) {
        // Saved before the result is reported, so the token is already stored when the callback
        // runs.
        WeiboTokenStore.save(activity, token);
        Map<String, String> map = new HashMap<>();
        map.put(SocialConstants.KEY_OPENID, token.getUid());
        map.put(SocialConstants.KEY_NICK, token.getScreenName());
        // The token carries no avatar, so the head URL is an empty string rather than absent.
        map.put(SocialConstants.KEY_HEAD_URL, "");
        onSuccess(map);
    }

    @Override
    public void onError(UiError error) {
        onError(error.errorCode, error.errorMessage);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        callback.onSuccess(map);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
    }
}
