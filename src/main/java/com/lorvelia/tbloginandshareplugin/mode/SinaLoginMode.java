/*
 * Runs Weibo authorization with its own IWBAPI built from the Activity and turns the returned
 * token into a map of open id, nickname and avatar URL. Success, error and cancel each show a
 * toast and then reach the LoginCallback. Activity results must be passed to onActivityResult for
 * the SDK to finish authorization.
 */
package com.lorvelia.tbloginandshareplugin.mode;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.TSConstans;

import java.util.HashMap;

class SinaLoginMode implements ILoginMode {
    private Activity activity;
    private IWBAPI mWBAPI;

    SinaLoginMode(Activity activity) {
        this.activity = activity;
        // This API object is separate from the one the plugin registers during init.
        mWBAPI = WBAPIFactory.createWBAPI(activity);
    }

    @Override
    public void login(final LoginCallback callback) {
        mWBAPI.authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                Toast.makeText(activity, "微博授权成功", Toast.LENGTH_SHORT).show();
                HashMap<String, String> userInfo = new HashMap<>();
                userInfo.put(TSConstans.INF_OPENID, token.getUid());
                userInfo.put(TSConstans.INF_NICK, token.getScreenName());
                //这里怎么没有拿到头像信息
                userInfo.put(TSConstans.INF_HEAD_URL, "");
                callback.onSuccess(userInfo);
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(activity, "微博授权出错", Toast.LENGTH_SHORT).show();
                // Passes the SDK's error code and message on unchanged.
                callback.onError(uiError.errorCode, uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "微博授权取消", Toast.LENGTH_SHORT).show();
                callback.onCancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skips forwarding while no API object exists.
        if (mWBAPI != null) {
            mWBAPI.authorizeCallback(activity, requestCode, resultCode, data);
        }
    }
}
