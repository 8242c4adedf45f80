/*
 * Runs the WeChat SDK round trip for this activity. onCreate hands the launching intent to the SDK
 * and, when the intent carries a "login" extra, sends an authorization request. WeChat's reply
 * reaches onResp, where a successful auth response starts a two-step HTTPS chain. getToken runs
 * GetTokenTask, which stores token and openid here and calls getUserinfo; its GetUserInfoTask
 * passes the profile to the WeChat login observer and finishes the activity. Share replies and
 * failures only show a toast or close the screen. The static doHttpsGet and initHttpClient build a
 * new client for every request and serve both tasks.
 */
package com.lorvelia.wireless.designroot.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.net.SocketException;
import java.net.UnknownHostException;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    /**
     * Created in onCreate and reused by onNewIntent, which the platform calls only after onCreate
     * has run.
     */
    private IWXAPI api;
    /**
     * Milliseconds, used as both the connect timeout and the socket read timeout, so a stalled
     * request can wait about 10 s at each stage.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Written together with token by GetTokenTask.onPostExecute on the main thread, just before
     * getUserinfo is called; nothing in this file reads either field.
     */
    String openid;
    String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);

        api = WXAPIFactory.createWXAPI(this, SocialConstants.WEIXIN_APP_ID, false);
        // The launching intent goes to the SDK before any new request is sent, so a reply carried
        // by that intent is delivered to onResp. The reply to the request sent below comes back
        // later through handleIntent.
        api.handleIntent(getIntent(), this);
        if (getIntent().hasExtra("login")) {
            SendAuth.Req req = new SendAuth.Req();
            // The app is registered with the SDK before sendReq so the request is issued under
            // this app id.
            api.registerApp(SocialConstants.WEIXIN_APP_ID);
            req.scope = SocialConstants.WEIXIN_SCOPE;
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() return the newest intent rather than the
        // one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Every request type falls through to default, so incoming requests from WeChat are
        // ignored.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 counts as success; any other code closes the activity without a message.
        if (resp.errCode == 0) {
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp temp = (SendAuth.Resp) resp;
                // The activity stays open here so the async tasks can report back; GetUserInfoTask
                // is what finishes it.
                getToken(temp.code);
            } else if (resp instanceof SendMessageToWX.Resp) {
                ToastUtils.show("分享成功");
                finish();
            } else {
                ToastUtils.show("未知请求的响应" + resp.getClass().getName());
                finish();
            }
        } else {
            finish();
        }
    }

    public void getToken(String code){
        // The authorization code is appended exactly as the SDK returned it, without URL encoding.
        String urlString = SocialConstants.weixinApiHost() + "/sns/oauth2/access_token?appid=" + SocialConstants.WEIXIN_APP_ID + "&secret=" +SocialConstants.WEIXIN_APP_SECRET+ "&code=" + code + "&grant_type=authorization_code";
        new GetTokenTask(this).execute(urlString);
    }

    /**
     * Called by GetTokenTask only after both values have been parsed from the token response.
     */
    public void getUserinfo(String token, String openid){
        String urlString = SocialConstants.weixinApiHost() + "/sns/userinfo?access_token=" + token + "&openid=" + openid;
        new GetUserInfoTask(this).execute(urlString);
    }

    /**
     * Blocking, so callers must run it off the main thread, as both tasks do in doInBackground. It
     * returns the body or throws on network failure and on any status other than 200; a 302, for
     * example, throws "StatusCode is 302".
     */
    public static String doHttpsGet(String url)throws Exception{
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, CONNECTION_TIMEOUT);

        HttpClient mHttpClient = initHttpClient(params);
        HttpGet get = new HttpGet(url);
        get.addHeader("Content-Type", "text/xml");
        // The request shares the client's params object, so the timeouts and protocol settings
        // also apply at request level.
        get.setParams(params);

        try {
            HttpResponse response;
            try {
                response = mHttpClient.execute(get);
            } catch (UnknownHostException e) {
                throw new Exception("Unable to access " + e.getLocalizedMessage());
            } catch (SocketException e) {
                throw new Exception(e.getLocalizedMessage());
            }

            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                throw new Exception("StatusCode is " + statusCode);
            }
            // The explicit "utf-8" is used only when the response itself names no charset.
            String oauth2result = EntityUtils.toString(response.getEntity(), "utf-8");
            return oauth2result;
        } finally {
            mHttpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Registers plain http on port 80 and https on port 443 behind a thread-safe connection
     * manager. If any setup step throws, it falls back to a DefaultHttpClient built from the
     * params alone, which uses the library's default schemes.
     */
    public static HttpClient initHttpClient(HttpParams params) {
        HttpClient client = null;
        try {
            // system trust store with its standard hostname verification
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            // These settings go into the same params object the caller later attaches to the
            // request.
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
