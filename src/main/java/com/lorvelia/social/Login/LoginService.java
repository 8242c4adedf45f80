/*
 * Maps a platform number to its registered PLatFormInf and remembers the login in progress. login
 * looks up that info, builds the matching implementation and starts it. onActivityResult and
 * authorizeCallBack forward to the most recent login.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.lorvelia.gongzhang.wx.WinXinLogin;
import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.SocialConstants;

/**
 * 登录入口：先 support 注册要用的平台，再 login；QQ、微博的授权结果要经 onActivityResult 转回来。
 */
public class LoginService {

    /**
     * Registering the same number again replaces the earlier info.
     */
    private SparseArray<PLatFormInf> platforms = new SparseArray<>();
    /**
     * Holds only the latest login. A new login call replaces it, so later activity results go to
     * the new one.
     */
    private LoginInterface current;

    /**
     * The number is whatever the caller passes; it is not checked against the platform this method
     * is for.
     */
    public void supportPlatformQQ(int platform, String appId, String scope) {
        PLatFormInf inf = new PLatFormInf(appId);
        inf.scope = scope;
        platforms.put(platform, inf);
    }

    public void supportPlatformWX(int platform, String appId, String scope) {
        PLatFormInf inf = new PLatFormInf(appId);
        inf.scope = scope;
        platforms.put(platform, inf);
    }

    public void supportPlatformSina(int platform, String appKey, String appSecret, String redirectUrl, String scope) {
        PLatFormInf inf = new PLatFormInf(appKey);
        inf.redirectUrl = redirectUrl;
        inf.scope = scope;
        platforms.put(platform, inf);
    }

    /**
     * 本站账号登录
     *
     * @param account  加密后的账号
     * @param password MD5 后的密码
     * @param appId    本站分配的 appid
     */
    public void supportPlatformTo8to(int platform, String account, String password, String appId) {
        PLatFormInf inf = new PLatFormInf(appId);
        inf.account = account;
        inf.password = password;
        platforms.put(platform, inf);
    }

    public void login(int platform, Activity activity, LoginCallback callback) {
        PLatFormInf inf = platforms.get(platform);
        if (inf == null) {
            // An unregistered number fails at once through the callback, and current is left
            // unchanged.
            callback.onError(-1, "未注册的登录平台");
            return;
        }
        switch (platform) {
            case SocialConstants.PLATFORM_QQ:
                current = new QQLogin(callback);
                break;
            case SocialConstants.PLATFORM_WEIXIN:
                current = new WinXinLogin(callback);
                break;
            case SocialConstants.PLATFORM_SINA:
                current = new SinaLogin(callback);
                break;
            // Any number other than QQ, WEIXIN or SINA, including one registered through
            // supportPlatformTo8to, gets To8toLogin.
            default:
                current = new To8toLogin(callback);
                break;
        }
        // current is assigned before onStart, so a result arriving during start is forwarded to
        // this login.
        current.onStart(activity, inf);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 分享页面把 onActivityResult 转给授权方时用的名字 */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
