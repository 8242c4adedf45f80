/*
 * Holds platform codes, app credentials, login result keys and two backend URLs, which are
 * resolved through TApiHost on each call.
 */
package com.lorvelia.social;

import com.lorvelia.design.netsdk.basenet.TApiHost;

/**
 * 社会化登录、分享用到的常量：平台编号、各平台 appId、结果 Map 的键。
 */
public class SocialConstants {

    /** 登录平台 */
    public static final int PLATFORM_QQ = 0;
    /**
     * Platform codes run 0 to 3 in the order QQ, WeChat, Weibo, own-site account.
     */
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_SINA = 2;
    public static final int PLATFORM_TO8TO = 3;

    public static final String TO8TO_APP_ID = "30";
    public static final String QQ_APP_ID = "YOUR_QQ_APPID";
    public static final String SINA_APP_KEY = "YOUR_SINA_APPKEY";
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APPID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APPSECRET";
    public static final String WEIXIN_SCOPE = "snsapi_userinfo";
    /** 微博授权回调页 */
    public static final String WEBSITE_URL = "http://www.site.example/";

    /** 登录结果 Map 的键 */
    public static final String KEY_OPENID = "openid";
    /**
     * QQ and Weibo login maps fill openid, nick and headurl; uid and to8to_token name fields of
     * the account login's data object.
     */
    public static final String KEY_NICK = "nick";
    public static final String KEY_HEAD_URL = "headurl";
    public static final String KEY_UNION_ID = "unionid";
    public static final String KEY_USER_ID = "uid";
    public static final String KEY_TOKEN = "to8to_token";

    /** 微信开放接口；经 netsdk 的后端地址设置，设置了时指向它 */
    public static String weixinApiHost() {
        // A method rather than a constant, so TApiHost is consulted every time the URL is needed.
        return TApiHost.url("https://api.weixin.qq.com");
    }

    /** 账号登录接口 oauth.php；经 netsdk 的后端地址设置 */
    public static String oauthUrl() {
        return TApiHost.url("http://api.homeservice.example/oauth.php");
    }
}
