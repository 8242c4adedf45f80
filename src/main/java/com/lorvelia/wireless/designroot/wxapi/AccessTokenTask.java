/*
 * First background step of the WeChatLoginManager chain. It requests the token-exchange URL off
 * the main thread, then parses access_token and openid and passes them to the manager's
 * fetchUserInfo. Failures at either stage are only printed, so the listener receives no callback
 * for them.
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
        // A null body, meaning the request failed, returns without notifying anyone.
        if (body == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
            // A missing key throws JSONException, which is only printed; fetchUserInfo is then
            // never called.
            String token = json.getString("access_token");
            String openid = json.getString("openid");
            helper.fetchUserInfo(token, openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
