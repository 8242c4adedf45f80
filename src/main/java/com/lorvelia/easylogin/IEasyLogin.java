/*
 * Declares the one-click login contract: credential setup, theming, getting a token by login or
 * mobile auth, number prefetch, page-event listening and closing the auth page. Results come back
 * through QuickLoginListener.
 */
package com.lorvelia.easylogin;

import android.app.Application;
import android.content.Context;

import com.cmic.sso.sdk.view.LoginPageInListener;
import com.lorvelia.easylogin.config.TAuthThemeConfig;

public interface IEasyLogin {
    /**
     * Takes the Application itself rather than any Context, plus a key and secret pair.
     */
    void init(Application application, String key, String secret);

    void configUi(Context ctx, TAuthThemeConfig config);

    /**
     * 获取Token
     *
     * @param listener
     */
    void login(QuickLoginListener listener);

    /**
     * 获取Token
     *
     * @param listener
     */
    void mobileAuth(QuickLoginListener listener);


    /**
     * 监听登录页面
     *
     * @param loginPageInListener
     */
    void onPageListener(LoginPageInListener loginPageInListener);

    /**
     * 预取号
     *
     * @param listener
     */
    void preFetchPhone(QuickLoginListener listener);

    /**
     * 关闭认证页面
     */
    void closeAuthActivity();
}
