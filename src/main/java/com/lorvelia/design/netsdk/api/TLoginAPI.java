/*
 * Builds and queues the network requests for account flows: password login, login logging, SMS
 * codes, registration, password recovery, third-party login and registration, and phone binding.
 * Each static method fills a string-to-string map, pairs it with a Gson type token for the
 * expected result body, and passes the request to addRequest from TBaseAPI. Results reach the
 * caller only through the listener. Some methods start from createParam(model, action) and send
 * with createPostRequest. Others build the map by hand with model, action, version "2.5" and appid
 * "30", and send it with createCustomRequest to a fixed oauth endpoint. Mobile numbers always pass
 * through ParamEncryptor.encrypt, and no state is kept between calls.
 */
package com.lorvelia.design.netsdk.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.crypto.ParamEncryptor;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TRegisterResult;
import com.lorvelia.design.netsdk.entity.user.TRegisterYZM;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.ThirdLoginInf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录相关api
 * <p/>
 */
public class TLoginAPI extends TBaseAPI {

    /**
     * 查询用户信息
     *
     * @param account
     * @param password
     * @param listener
     */
    public static void getUserInf(String account, String password, TResponseListener listener) {
        // Account and password are added as given to the map that createParam returns, and the
        // reply is parsed as TBaseResult<TUser>.
        Map<String, String> param = createParam("account", "login");
        param.put("account", account);
        param.put("password", password);
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TUser>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 写入登录历史
     * <p/>
     * url  ?model=account&action=writeLoginLog
     *
     * @param uid       用户Id
     * @param t8t_token 登录生成的token
     * @param loginType 登录方式
     */
    public static void writeLoginLog(String uid, String t8t_token, int loginType, TResponseListener listener) {
        Map<String, String> param = createParam("account", "writeLoginLog");
        param.put("uid", uid);
        // The token goes out under the key "to8to_token", so renaming the Java parameter does not
        // change what the server receives.
        param.put("to8to_token", t8t_token);
        // String concatenation turns the int into text, for example loginType 2 becomes "2".
        param.put("loginType", loginType + "");
        // A raw TBaseResult type is used, so the listener gets no typed payload for this call.
        Request req = createPostRequest(param, new TypeToken<TBaseResult>() {
        }.getType(), listener);
        addRequest(req);
    }


    /**
     * 获取手机验证码
     *
     * @param param
     * @param listener
     */
    public static void sendyzm(Map<String, String> param, TResponseListener listener) {
        // sendyzm, yzyzm and register all send model "user" with action "regeditv2_0". They differ
        // only in which optional fields they forward: sendyzm forwards mobile and indentity, yzyzm
        // adds captcha, and register adds captcha and password.
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "user");
        mParam.put("action", "regeditv2_0");
        mParam.put("version", "2.5");
        mParam.put("appid", "30");
        // TextUtils.isEmpty is true for both null and "", so an absent or blank mobile is left out
        // of the request rather than sent empty. The param map itself must not be null.
        if (!TextUtils.isEmpty(param.get("mobile"))) {
            mParam.put("mobile", ParamEncryptor.encrypt(param.get("mobile")));
        }
        if (!TextUtils.isEmpty(param.get("indentity"))) {
            mParam.put("indentity", param.get("indentity"));
        }
        // The reply body is parsed as TBaseResult<String>.
        Request req = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<String>>() {
                }.getType(), listener);
        addRequest(req);

    }

    /**
     * 验证验证码提交
     *
     * @param map
     * @param listener
     */
    public static void yzyzm(Map<String, String> map, TResponseListener listener) {
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "user");
        mParam.put("action", "regeditv2_0");
        mParam.put("version", "2.5");
        mParam.put("appid", "30");
        // This if has no braces and guards only the next statement, so any added line here will
        // run unconditionally.
        if (!TextUtils.isEmpty(map.get("mobile")))
            mParam.put("mobile", ParamEncryptor.encrypt(map.get("mobile")));
        if (!TextUtils.isEmpty(map.get("indentity"))) {
            mParam.put("indentity", map.get("indentity"));
        }
        if (!TextUtils.isEmpty(map.get("captcha"))) {
            // The captcha is forwarded as typed. Only the mobile number is encrypted.
            mParam.put("captcha", map.get("captcha"));
        }
        Request req = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult>() {
                }.getType(), listener);
        addRequest(req);

    }

    /**
     * 注册
     *
     * @param param
     * @param listener
     */
    public static void register(Map<String, String> param, TResponseListener listener) {
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "user");
        mParam.put("action", "regeditv2_0");
        mParam.put("version", "2.5");
        mParam.put("appid", "30");
        if (!TextUtils.isEmpty(param.get("mobile"))) {
            mParam.put("mobile", ParamEncryptor.encrypt(param.get("mobile")));
        }
        if (!TextUtils.isEmpty(param.get("indentity"))) {
            mParam.put("indentity", param.get("indentity"));
        }
        if (!TextUtils.isEmpty(param.get("captcha"))) {
            mParam.put("captcha", param.get("captcha"));
        }
        // Password is included only when non-empty, using the same omit-if-empty rule as the other
        // optional fields.
        if (!TextUtils.isEmpty(param.get("password"))) {
            mParam.put("password", param.get("password"));
        }
        // A successful registration is parsed as ThirdLoginInf, the same result type that
        // thirdLogin and thirdRegister use.
        Request req = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<ThirdLoginInf>>() {
                }.getType(), listener);
        addRequest(req);
    }


    /**
     * 在忘记密码里面获取验证码
     * <p/>
     * url ?   model=sms&action=findPwd
     *
     * @param mobile
     * @param listener
     */
    public static void getfindPwdYZM(String mobile, TResponseListener listener) {
        // Here the mobile is encrypted without an empty check, unlike the oauth-style methods
        // above.
        Map<String, String> param = createParam("sms", "findPwd");
        param.put("mobile", ParamEncryptor.encrypt(mobile));
        // Version "2.2" is set here, while the oauth-style calls in this class send "2.5".
        param.put("version", "2.2");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TRegisterYZM>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 找回密码
     * <p/>
     * url ? model=account&action=findPwd
     *
     * @param param
     * @param listener
     */
    public static void findPwd(Map<String, String> param, TResponseListener listener) {
        Map<String, String> mparam = createParam("account", "findPwd");
        // Fields are copied without empty checks, so keys absent from param go into the map as
        // null values.
        mparam.put("mobile", ParamEncryptor.encrypt(param.get("mobile")));
        mparam.put("password", param.get("password"));
        mparam.put("smsCode", param.get("smsCode"));
        mparam.put("version", "2.2");
        // The reply carries a list of TRegisterResult rather than a single object.
        Request req = createPostRequest(mparam, new TypeToken<TBaseResult<List<TRegisterResult>>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 第三方登录
     * @param param 属性
     * @param type  第三方登录类型
     * @param listener
     */
    public static void thirdLogin(Map<String, String> param, String type, TResponseListener listener) {
        // The action is the login type string itself, for example "weixin", and the caller's
        // "nick" value is sent under the key "username".
        Map<String, String> mParam = new HashMap<>();
        mParam.put("model", "user");
        mParam.put("version", "2.5");
        mParam.put("appid", "30");
        mParam.put("action", type);
        mParam.put("openid", param.get("openid"));
        mParam.put("username", param.get("nick"));
        // type must be non-null because equals is called on it. Only the "weixin" type adds
        // unionid, and that value may be null if param lacks it.
        if (type.equals("weixin")) {
            mParam.put("unionid", param.get("unionid"));
        }
        Request request = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<ThirdLoginInf>>() {
                }.getType(), listener);
        addRequest(request);
    }

    /**
     * Works like thirdLogin but reads the action from param's "action" key, which must be
     * non-null. It also forwards indentity and sets isreg to "1", which marks this call as a
     * registration.
     */
    public static void thirdRegister(Map<String, String> param, TResponseListener listener) {
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "user");
        mParam.put("version", "2.5");
        mParam.put("appid", "30");
        mParam.put("action", param.get("action"));
        mParam.put("openid", param.get("openid"));
        mParam.put("username", param.get("username"));
        mParam.put("indentity", param.get("indentity"));
        // unionid is added only for the "weixin" action and only when param actually holds a
        // value.
        if (param.get("action").equals("weixin") && param.get("unionid") != null) {
            mParam.put("unionid", param.get("unionid"));
        }
        mParam.put("isreg", "1");
        Request request = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<ThirdLoginInf>>() {
                }.getType(), listener);
        addRequest(request);
    }

    /**
     * 第三方登陆 绑定 手机号
     * model=User&action=Bindmobile
     */

    //获取绑定手机号短信验证码
    public static void getCheckcodeWhenBindphone(String uid, String mobile, String t8t_device_id, TResponseListener listener) {
        // Step "1" of the Bindmobile action asks for an SMS code. bindPhone or bindPhoneThird then
        // send step "2" with the received msgCode, so this call must come first.
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "User");
        mParam.put("action", "Bindmobile");
        mParam.put("appid", "30");
        // String.valueOf on a string literal simply yields "2.5".
        mParam.put("version", String.valueOf("2.5"));
        mParam.put("mobile", ParamEncryptor.encrypt(mobile));
        mParam.put("t8t_device_id", t8t_device_id);
        mParam.put("step", "1");
        Request request = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<Object>>() {
                }.getType(), listener);
        mParam.put("uid", uid);
        addRequest(request);


    }


    //post 绑定手机号
    public static void bindPhone(String uid, String mobile, String t8t_device_id, String msgCode, String isThird, TResponseListener listener) {
        // This is the step "2" confirmation for binding: the SMS code from
        // getCheckcodeWhenBindphone is sent as msgCode together with the caller's isThird flag.
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "User");
        mParam.put("action", "Bindmobile");
        mParam.put("appid", "30");
        mParam.put("version", String.valueOf("2.5"));
        mParam.put("mobile", ParamEncryptor.encrypt(mobile));
        mParam.put("t8t_device_id", t8t_device_id);
        mParam.put("step", "2");
        mParam.put("msgCode", msgCode);
        mParam.put("isThird", isThird);

        Request request = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<Object>>() {
                }.getType(), listener);
        mParam.put("uid", uid);
        addRequest(request);
    }


    /**
     * Sends the same step "2" binding request as bindPhone, but with an extra "password" field
     * passed as given.
     */
    public static void bindPhoneThird(String uid, String mobile, String password, String t8t_device_id, String msgCode, String isThird, TResponseListener listener) {
        Map<String, String> mParam = new HashMap<String, String>();
        mParam.put("model", "User");
        mParam.put("action", "Bindmobile");
        mParam.put("appid", "30");
        mParam.put("version", String.valueOf("2.5"));
        mParam.put("mobile", ParamEncryptor.encrypt(mobile));
        mParam.put("password", password);
        mParam.put("t8t_device_id", t8t_device_id);
        mParam.put("step", "2");
        mParam.put("msgCode", msgCode);
        mParam.put("isThird", isThird);

        Request request = createCustomRequest("http://api.homeservice.example/oauth.php",
                Request.Method.POST, mParam,
                new TypeToken<TBaseResult<Object>>() {
                }.getType(), listener);
        mParam.put("uid", uid);
        addRequest(request);
    }


}
