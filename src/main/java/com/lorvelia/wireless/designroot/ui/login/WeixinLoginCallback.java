/*
 * Receives the WeChat login result map and passes it on to the activity's third-party login with
 * the type "weixin". The progress dialog is shown first, unless it is already visible.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.util.Log;

import com.lorvelia.tbloginandshareplugin.mode.WeiXinLoginMode;

import java.util.Map;

class WeixinLoginCallback implements WeiXinLoginMode.WeiXinCallBack {
    final TLoginActivity loginActivity;

    WeixinLoginCallback(TLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCallBack(Map<String, String> resultMap) {
        // Checking isShowing avoids calling show() twice when a dialog is already visible.
        if (!loginActivity.progressDialog.isShowing()) {
            loginActivity.progressDialog.show();
        }
        Log.i("osmd", resultMap.entrySet().toString());
        // The whole result map goes to sjblogin as its request parameters.
        loginActivity.sjblogin(resultMap, "weixin");
    }
}
