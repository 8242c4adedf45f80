/*
 * First background step of the WXEntryActivity login chain. It fetches the token-exchange URL off
 * the main thread, then, back on the main thread, parses access_token and openid, stores them on
 * the activity and starts the user-info request.
 */
package com.lorvelia.wireless.designroot.wxapi;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvelia.wireless.designroot.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GetTokenTask extends AsyncTask {
    final WXEntryActivity activity;

    GetTokenTask(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] targets) {
        // Reads only the first argument, which getToken supplies as the single URL.
        String path = (String)targets[0];
        String output = null;
        try {
            // Exceptions are swallowed, so a null result is the only failure signal onPostExecute
            // receives.
            output = activity.doHttpsGet(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    protected void onPostExecute(Object param) {
        super.onPostExecute(param);
        // A null body shows a toast and finishes the activity.
        if (param == null){
            ToastUtils.show("getToken失败");
            activity.finish();
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(param.toString());
            // getString throws JSONException when a key is absent, for example when the server
            // returns an error object instead of a token, so that case ends in the catch toast.
            activity.token = json.getString("access_token");
            activity.openid = json.getString("openid");
            activity.getUserinfo(activity.token, activity.openid);
            Log.i("osmd", "token received");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show("getToken失败：" + e.getMessage());
            activity.finish();
        }
    }
}
