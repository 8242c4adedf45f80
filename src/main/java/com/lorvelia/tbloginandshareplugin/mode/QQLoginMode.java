/*
 * Runs QQ login through LoginService, using the app id that init stored in TSConstans.QQ_APPID.
 */
package com.lorvelia.tbloginandshareplugin.mode;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.TSConstans;

class QQLoginMode implements ILoginMode {
    private Activity activity;
    private LoginService mLoginService;

    QQLoginMode(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login(LoginCallback callback) {
        // A fresh service is made on each login and kept in a field so onActivityResult can
        // forward to it; onActivityResult therefore needs login to have run first.
        mLoginService = new LoginService();
        mLoginService.supportPlatformQQ(TSConstans.Platform_QQ, TSConstans.QQ_APPID, null);
        mLoginService.login(TSConstans.Platform_QQ, activity, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLoginService.onActivityResult(requestCode, resultCode, data);
    }
}
