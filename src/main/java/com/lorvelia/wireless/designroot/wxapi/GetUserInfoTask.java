/*
 * Final step of the WXEntryActivity login chain. It downloads the profile JSON in the background,
 * then on the main thread copies unionid, openid, nickname and headimgurl into a map keyed by
 * SocialConstants and hands it to the WeChat login observer. Every outcome, success or failure,
 * finishes the activity, so this task is what closes the login screen.
 */
package com.lorvelia.wireless.designroot.wxapi;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvelia.social.SocialConstants;
import com.lorvelia.tbloginandshareplugin.mode.WeiXinLoginMode;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GetUserInfoTask extends AsyncTask {
    final WXEntryActivity activity;

    GetUserInfoTask(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] targets) {
        String path = (String)targets[0];
        String output = null;
        try {
            // Follows the same contract as GetTokenTask: any exception becomes a null result.
            output = activity.doHttpsGet(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    protected void onPostExecute(Object param) {
        super.onPostExecute(param);
        if (param == null){
            ToastUtils.show("获取用户信息失败");
            activity.finish();
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(param.toString());
            // All four keys are required. If one is missing, getString throws before the map is
            // built, and no partial result is dispatched.
            String unionid = json.getString("unionid");
            String openid = json.getString("openid");
            String nickName = json.getString("nickname");
            String headimgurl = json.getString("headimgurl");
            Map<String,String> info = new HashMap<>();
            info.put(SocialConstants.KEY_NICK,nickName);
            info.put(SocialConstants.KEY_UNION_ID,unionid);
            info.put(SocialConstants.KEY_HEAD_URL,headimgurl);
            info.put(SocialConstants.KEY_OPENID,openid);
            Log.i("osmd", "info:" + json);
            // The result is dispatched before finish, so listeners receive the map while the
            // activity still exists.
            WeiXinLoginMode.WeiXinObserver.getInstance().notification(info);
            activity.finish();
        } catch (Exception e) {
            ToastUtils.show("获取用户信息失败:" + e.getMessage());
            activity.finish();
        }
    }
}
