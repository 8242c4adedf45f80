// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), not served here.
// Answers with userInfoResult, the profile JSON (nickname, figureurl_qq_2) a run sets; without
// it, with an error, as the SDK does when it cannot reach QQ's server.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    public static JSONObject userInfoResult;

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (userInfoResult != null) {
            listener.onComplete(userInfoResult);
        } else {
            listener.onError(new UiError(-2, "网络连接失败", null));
        }
    }
}
