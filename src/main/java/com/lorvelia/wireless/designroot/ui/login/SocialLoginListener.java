/*
 * Forwards the outcome of a social SDK login to TLoginActivity. Only a success result leads to
 * further work: the result map goes to sjblogin with the login type given at construction. Start
 * and cancel are only logged, and an error shows a generic toast.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.util.Log;

import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.wireless.designroot.utils.S;

import java.util.Map;

class SocialLoginListener implements LoginCallback {

    final TLoginActivity loginActivity;
    /**
     * The login type is handed unchanged to sjblogin, which passes it on to the server reply
     * handler.
     */
    final String loginType;

    SocialLoginListener(TLoginActivity loginActivity, String loginType) {
        this.loginActivity = loginActivity;
        this.loginType = loginType;
    }


    @Override
    public void onStart() {
        Log.i("osmd", "onStart");
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        Log.i("osmd", "onSuccess");
        S.print("三方登录成功信息:" + result.toString());
        // If the activity is already closing, the result is dropped, so no network request is
        // started for a screen that is going away.
        if (loginActivity.isFinishing()) {
            return;
        }
        loginActivity.sjblogin(result, loginType);
    }

    @Override
    public void onError(int code, String msg) {
        // The error code and message are not shown; every error gives the same "登录错误" toast.
        loginActivity.showToast("登录错误");
        Log.i("osmd", "onError");
    }

    @Override
    public void onCancel() {
        Log.i("osmd", "onCancel");
    }
}
