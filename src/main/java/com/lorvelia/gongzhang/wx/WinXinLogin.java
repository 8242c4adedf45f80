/*
 * Runs an OAuth login through the IWXAPI SDK. onStart sends an authorization request, and the
 * SDK's answer comes back through handleIntent to onResp. The returned code is exchanged over
 * HTTPS for an access token and openid, and those are then used to fetch the user profile. Both
 * HTTP calls run on AsyncTask workers and continue on the main thread in onPostExecute, each step
 * starting the next. The profile fields are written into the shared data map, which is passed to
 * the LoginCallback. A non-zero response code becomes onCancel, and parse or empty-body failures
 * become onError.
 */
package com.lorvelia.gongzhang.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginInterface;
import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.util.HttpRequest;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class WinXinLogin implements LoginInterface ,IWXAPIEventHandler {
    private Activity activity;
    private IWXAPI api ;
    private LoginCallback loginCallback;
    /**
     * Reused across logins: each success overwrites the same four keys instead of starting a new
     * map.
     */
    public  Map<String,String>  data;
    public WinXinLogin(LoginCallback loginCallback){
        this.loginCallback=loginCallback;
        data = new HashMap<>();
    }
    @Override
    public void onStart(Activity activity, PLatFormInf appinf) {
        this.activity = activity;
        SendAuth.Req req = new SendAuth.Req();
        // api is created here and onNewIntent dereferences it, so onStart must run first.
        api = WXAPIFactory.createWXAPI(this.activity, appinf.getAppid(), true);
        // Passes the activity's current intent to the SDK, which dispatches any request or
        // response it carries to this handler.
        api.handleIntent(this.activity.getIntent(), this);
        api.registerApp(appinf.getAppid());
        req.scope = appinf.scope;
        // The state is a fixed value, and onResp does not check it when the response returns.
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * Must be called with each new intent the activity receives after onStart, so the SDK can
     * deliver the authorization response to onResp.
     */
    public void onNewIntent(Intent intent) {
        this.activity.setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    public void onSuccess(Map<String, String> map) {
        this.loginCallback.onSuccess(map);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()){

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only errCode 0 proceeds; every other code, whether a user denial or an SDK error, is
        // reported as onCancel. On success, the response is cast to SendAuth.Resp to read the
        // one-time code.
        if(baseResp.errCode==0){
            String instance= ((SendAuth.Resp) baseResp).code;
            getToken(instance);
        }else{
            this.loginCallback.onCancel();
        }
    }

    @Override
    public void onError(int code, String msg) {


    }

    private void getToken(String code){
        // Builds the token-exchange URL from the configured app id and app secret, plus the code
        // just received.
        String path = SocialConstants.weixinApiHost() + "/sns/oauth2/access_token?appid=" +
                TSConstans.WX_APPID + "&secret=" +
                TSConstans.WX_AppSecret +
                "&code=" + code + "&grant_type=authorization_code";
        LoadTokenAnys loadTokenAnys= new LoadTokenAnys();
        loadTokenAnys.execute(path);
    }
    private class LoadTokenAnys extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String path = params[0];
            String result = null;
            try {
                // Any exception is printed and swallowed, so a failed request passes null to
                // onPostExecute.
                result = doHttpsGet(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Runs on the main thread. A body lacking access_token or openid throws
                // JSONException, reported as onError code 1; otherwise the profile lookup is
                // started.
                JSONObject o = new JSONObject(result);
                String access_token = o.getString("access_token");
                String openid= o.getString("openid");
                getUserinfo(access_token,openid);
            } catch (JSONException e) {
                e.printStackTrace();
                loginCallback.onError(1, e.getMessage());
            }
        }
    }

    public void getUserinfo(String code,String openid){
        String path = SocialConstants.weixinApiHost() + "/sns/userinfo?access_token="+code+
                "&openid="+openid;
       LoadUserInfoAnys loadUserInfoAnys = new LoadUserInfoAnys();
       loadUserInfoAnys.execute(path);
    }
    private class LoadUserInfoAnys extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String path = params[0];
            String result = null;
            try {
                result = doHttpsGet(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty or null body, including the null from a failed request, is error code 2. A
            // body missing any of the four fields throws and is reported as error code 1.
            if(!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String uninonId= jsonObject.getString("unionid");
                    String openId= jsonObject.getString("openid");
                    String nickName= jsonObject.getString("nickname");
                    String headUrl = jsonObject.getString("headimgurl");
                    data.put(TSConstans.INF_OPENID,openId);
                    data.put(TSConstans.INF_NICK,nickName);
                    data.put(TSConstans.INF_HEAD_URL,headUrl);
                    data.put(TSConstans.INF_UNIONID,uninonId);
                    // Forwards the filled map to the LoginCallback through onSuccess.
                    onSuccess(data);
                }catch (Exception e){
                    e.printStackTrace();
                    loginCallback.onError(1,e.getMessage());
                }

            }else{
                loginCallback.onError(2,"没有获取到用户详情");
            }

        }
    }



    private static final int CONNECTION_TIMEOUT = 10000;

    /**
     * An empty URL returns "" without making a request. Otherwise the call is delegated to
     * HttpRequest.sendGet; the query is already in the URL, so no parameter map is passed.
     */
    public static String doHttpsGet(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        return      HttpRequest.sendGet(url, null);
    }

    // 使用系统默认证书校验的SSL套接字工厂
    public static class SSLSocketFactoryImp extends SSLSocketFactory{
        final SSLContext sslContext = SSLContext.getInstance("TLS");

        public SSLSocketFactoryImp(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            this.sslContext.init(null,null,null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            // Wraps an already connected socket in TLS using this class's own context for the
            // given host and port. The underlying socket is closed with it when autoClose is true.
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

        /**
         * Returns a new socket from the SSL context.
         *
         * @return socket
         */
        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
