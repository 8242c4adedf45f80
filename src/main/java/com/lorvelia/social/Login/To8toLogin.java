/*
 * Signs in with an own-site account and password against the oauthUrl endpoint and reports the
 * outcome to the LoginCallback. onStart builds the form parameters and starts the AsyncTask; the
 * POST runs in doInBackground and onPostExecute parses the reply on the main thread. An AsyncTask
 * can be executed only once, so each instance serves one login.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.util.HttpRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 本站账号登录：账号、密码提交到 oauth.php（model=user, action=login），
 * 成功时 data 里的各字段（uid、to8to_token…）作为结果。
 */
class To8toLogin extends AsyncTask<Map<String, String>, Void, String> implements LoginInterface {
    private final LoginCallback callback;

    To8toLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(Activity activity, PLatFormInf appinf) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "user");
        params.put("action", "login");
        params.put("version", "2.5");
        params.put("appid", appinf.getAppid());
        params.put("account", appinf.account);
        params.put("password", appinf.password);
        // Reported before the request is queued, so the callback sees onStart before any result.
        callback.onStart();
        execute(params);
    }

    @Override
    protected String doInBackground(Map<String, String>... params) {
        // Only the first map is sent; onStart passes exactly one.
        return HttpRequest.sendPost(SocialConstants.oauthUrl(), params[0]);
    }

    @Override
    protected void onPostExecute(String body) {
        // An empty or null body is treated as a network failure with code -1.
        if (TextUtils.isEmpty(body)) {
            onError(-1, "网络连接失败");
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // getInt throws when errorCode is missing, which lands in the parse-error branch
            // below.
            int errorCode = json.getInt("errorCode");
            if (errorCode != 0) {
                onError(errorCode, json.optString("errorMsg"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every field of data is copied with getString into the result map under its own
                // key.
                map.put(key, data.getString(key));
            }
            onSuccess(map);
        } catch (Exception e) {
            // Any exception gives code -1, told apart from the network case only by the message.
            onError(-1, "数据解析出错了！");
        }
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
