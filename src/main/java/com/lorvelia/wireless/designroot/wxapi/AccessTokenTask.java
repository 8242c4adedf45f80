/*
 * First background step of the WeChatLoginManager chain. It requests the token-exchange URL off
 * the main thread, then parses access_token and openid and passes them to the manager's
 * fetchUserInfo. Failures at either stage are printed and reported to the listener through
 * onError.
 */
package com.lorvelia.wireless.designroot.wxapi;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenTask extends AsyncTask {
    final WeChatLoginManager helper;

    AccessTokenTask(WeChatLoginManager helper) {
        this.helper = helper;
    }

    @Override
    protected Object doInBackground(Object[] targets) {
        return fetchAccessToken((String[])targets);
    }

    @Override
    protected void onPostExecute(Object param) {
        parseAccessToken((String)param);
    }

    protected String fetchAccessToken(String[] params){
        // Only the first argument is used; requestAccessToken always passes exactly one URL.
        String path = params[0];
        // the query carries the app secret, so only the endpoint is logged
        Log.i("osmd", "url:" + path.split("\\?")[0]);
        String output = null;
        try {
            // httpGet is static; the helper reference is used only to reach it.
            output =  helper.httpGet(path);
            Log.i("osmd", "token response received");
        } catch (Exception e) {
            e.printStackTrace();
            output = null;
        }
        return output;
    }

    protected void parseAccessToken(String body){
        // A null body, meaning the request failed, is reported to the listener.
        if (body == null) {
            helper.callback.onError(2, "getToken失败");
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
            // A missing key throws JSONException, which is reported to the listener; fetchUserInfo
            // is then never called.
            String token = json.getString("access_token");
            String openid = json.getString("openid");
            helper.fetchUserInfo(token, openid);
        } catch (JSONException e) {
            e.printStackTrace();
            helper.callback.onError(1, e.getMessage());
        }
    }
}
