/*
 * Runs a QQ sign-in in two steps and reports one outcome to the LoginCallback. onStart creates the
 * Tencent instance and starts authorization with this object as listener. The hosting activity
 * must forward onActivityResult here so the SDK can deliver the result. On success the openid and
 * token are set on the instance and persisted through TencentTokenStore, then a UserInfo request
 * fetches nickname and avatar, and the openid, nick and head URL map goes to the callback. Errors
 * and cancels from either step reach the callback's onError and onCancel.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.TencentTokenStore;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ 登录：授权拿到 openid/token 并保存，再取昵称和头像。
 */
class QQLogin implements LoginInterface, IUiListener {
    private final LoginCallback callback;
    /**
     * Set in onStart and used as the context for saving the token and for the UserInfo request, so
     * onStart must run before any result arrives.
     */
    private Activity activity;
    private Tencent tencent;

    QQLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(Activity activity, PLatFormInf appinf) {
        this.activity = activity;
        tencent = Tencent.createInstance(appinf.getAppid(), activity.getApplicationContext());
        callback.onStart();
        // An empty or null scope falls back to "all".
        tencent.login(activity, TextUtils.isEmpty(appinf.scope) ? "all" : appinf.scope, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the SDK, which then calls onComplete, onError or onCancel on this
        // object.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        final String openid = json.optString("openid");
        tencent.setOpenId(openid);
        // expires_in defaults to "0" when absent, which stores an expiry equal to the save time,
        // so TencentTokenStore.loadToken returns null for it.
        tencent.setAccessToken(json.optString("access_token"), json.optString("expires_in", "0"));
        // Saved before the profile request, so the token is kept even if fetching the nickname
        // fails.
        TencentTokenStore.save(activity, tencent);
        new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject info = (JSONObject) response;
                Map<String, String> map = new HashMap<>();
                map.put(SocialConstants.KEY_OPENID, openid);
                map.put(SocialConstants.KEY_NICK, info.optString("nickname"));
                map.put(SocialConstants.KEY_HEAD_URL, info.optString("figureurl_qq_2"));
                QQLogin.this.onSuccess(map);
            }

            @Override
            public void onError(UiError error) {
                // Qualified with QQLogin.this because this anonymous class declares its own
                // onError, which hides the outer onError(int, String) overload.
                QQLogin.this.onError(error.errorCode, error.errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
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
