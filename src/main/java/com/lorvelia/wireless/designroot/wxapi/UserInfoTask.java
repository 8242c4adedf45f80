/*
 * Second background step of the WeChatLoginManager chain. It downloads the profile JSON, then on
 * the main thread copies openid, nickname, headimgurl and unionid into the manager's shared
 * userInfo map and reports success. Unlike AccessTokenTask, it always reports an outcome: error
 * code 2 when the body is null or empty, and code 1 when parsing fails.
 */
package com.lorvelia.wireless.designroot.wxapi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorvelia.social.SocialConstants;

import org.json.JSONObject;

class UserInfoTask extends AsyncTask {
    final WeChatLoginManager helper;

    UserInfoTask(WeChatLoginManager helper) {
        this.helper = helper;
    }

    @Override
    protected Object doInBackground(Object[] targets) {
        return fetchUserInfo((String[])targets);
    }

    @Override
    protected void onPostExecute(Object body) {
        parseUserInfo((String)body);
    }

    protected String fetchUserInfo(String[] params) {
        String path = params[0];
        String output = null;
        try {
            // Any exception leaves output null, which parseUserInfo reports as error code 2.
            output = helper.httpGet(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    protected void parseUserInfo(String body){
        // TextUtils.isEmpty treats both null (a failed request) and "" as no data.
        if(!TextUtils.isEmpty(body)){
            JSONObject json;
            try {
                json = new JSONObject(body);
                // All four keys are read before any put. If one is missing, the catch runs and the
                // map keeps whatever an earlier login stored.
                String unionid = json.getString("unionid");
                String openid = json.getString("openid");
                String nickName = json.getString("nickname");
                String headImgUrl = json.getString("headimgurl");
                helper.userInfo.put(SocialConstants.KEY_OPENID,openid);
                helper.userInfo.put(SocialConstants.KEY_NICK,nickName);
                helper.userInfo.put(SocialConstants.KEY_HEAD_URL,headImgUrl);
                helper.userInfo.put(SocialConstants.KEY_UNION_ID,unionid);
                helper.onSuccess(helper.userInfo);
            } catch (Exception e) {
                e.printStackTrace();
                // Reports error code 1 with the exception message directly to the listener,
                // bypassing onError.
                helper.callback.onError(1, e.getMessage());
            }
        }else{
            helper.callback.onError(2, "没有获取到用户详情");
        }
    }
}
