/*
 * Handles WeChat login for the social-login framework as a LoginInterface. onStart sends an SDK
 * auth request from the caller's activity and tells the LoginListener that login has started. On a
 * successful onResp, requestAccessToken starts AccessTokenTask, which calls fetchUserInfo; its
 * UserInfoTask fills the shared userInfo map and ends in onSuccess. SDK failures go straight
 * to the listener's onError. The static httpGet and initHttpClient mirror the helpers in
 * WXEntryActivity.
 */
package com.lorvelia.wireless.designroot.wxapi;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginInterface;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class WeChatLoginManager implements IWXAPIEventHandler,LoginInterface {

    /**
     * UserInfoTask reads this field directly to report its errors, which is why it is
     * package-visible.
     */
    LoginCallback callback;
    private Activity activity;
    private IWXAPI wxApi;
    /**
     * One map per manager, reused across logins. Each success overwrites the same four keys, and
     * onSuccess passes this same instance rather than a new one.
     */
    public Map<String,String> userInfo;

    public WeChatLoginManager(LoginCallback callback){
        this.callback = callback;
        userInfo = new HashMap<>();
    }

    @Override
    public void onStart(Activity activity,PLatFormInf config) {
        this.activity = activity;
        SendAuth.Req req = new SendAuth.Req();
        // A new IWXAPI is created on every onStart call, with signature checking enabled, unlike
        // WXEntryActivity.
        wxApi = WXAPIFactory.createWXAPI(this.activity, config.getAppid(), true);
        // The activity's current intent goes to the SDK with this object as handler, so a reply
        // carried by that intent reaches onResp here.
        wxApi.handleIntent(this.activity.getIntent(), this);
        wxApi.registerApp(config.getAppid());
        // The scope comes from config, but requestAccessToken builds its URL from
        // SocialConstants.WEIXIN_APP_ID, so that id must match config.getAppid().
        req.scope = config.scope;
        req.state = "wechat_sdk_demo";
        // sendReq's result is only logged; onStart is called even when it returns false.
        boolean isok = wxApi.sendReq(req);
        Log.i("osmd","onstart" + config.getAppid()+"isok" +isok );
        callback.onStart();
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        Log.i("osmd", "onSuccess:" + map.entrySet().toString());
        // Called by UserInfoTask on the main thread once the map has been filled.
        callback.onSuccess(map);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i("osmd", "onError:" + message);
        callback.onError(errorCode, message);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("osmd","onReq:" );
        // Every request type falls through to default, so incoming requests are ignored.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("osmd","onResp:" + resp.errStr);
        if (resp.errCode == 0) {
            // The cast assumes that only SendAuth responses reach this handler when errCode is 0.
            SendAuth.Resp temp = (SendAuth.Resp) resp;
            requestAccessToken(temp.code);
        }  else {
            // Non-zero codes are forwarded with the SDK's own code and message.
            callback.onError(resp.errCode, resp.errStr);
        }

    }



    private void requestAccessToken(String code){
        Log.i("osmd","getToken:");
        // The authorization code is appended as returned, without URL encoding.
        String path = SocialConstants.weixinApiHost() + "/sns/oauth2/access_token?appid=" + SocialConstants.WEIXIN_APP_ID + "&secret=" +SocialConstants.WEIXIN_APP_SECRET+ "&code=" + code + "&grant_type=authorization_code";
        new AccessTokenTask(this).execute(path);
    }

    /**
     * Called by AccessTokenTask after it parses the token and openid.
     */
    public void fetchUserInfo(String token, String openId){
        String path = SocialConstants.weixinApiHost() + "/sns/userinfo?access_token=" + token + "&openid=" + openId;
        new UserInfoTask(this).execute(path);
    }


    /**
     * Blocking. It throws on network errors and on any status other than 200, and otherwise
     * returns the body. EntityUtils falls back to UTF-8 when the response names no charset.
     */
    public static String httpGet(String requestPath)throws Exception{
        HttpParams params = new BasicHttpParams();
        // 10000 ms for both the connect timeout and the read timeout.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);

        HttpClient mHttpClient = initHttpClient(params);
        HttpGet get = new HttpGet(requestPath);
        get.addHeader("Content-Type", "text/xml");
        get.setParams(params);

        try {
            HttpResponse response;
            try {
                response = mHttpClient.execute(get);
            } catch (UnknownHostException e) {
                // Rewraps host and socket failures as plain Exceptions; other IOExceptions propagate
                // unchanged.
                throw new Exception("Unable to access " + e.getLocalizedMessage());
            } catch (SocketException e) {
                throw new Exception(e.getLocalizedMessage());
            }

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                throw new Exception("StatusCode is " + statusCode);
            }
            String oauth2result = EntityUtils.toString(response.getEntity(), "UTF-8");
            return oauth2result;
        } finally {
            mHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Same setup as in WXEntryActivity: http on 80 and https on 443 behind a thread-safe manager.
     * If setup throws, it falls back to a client built from the params alone.
     */
    public static HttpClient initHttpClient(HttpParams params) {
        HttpClient client = null;
        try {
            // system trust store with its standard hostname verification
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            client = new DefaultHttpClient(ccm, params);
        } catch (Exception ex) {
            client = new DefaultHttpClient(params);
        }

        return client;
    }

}
