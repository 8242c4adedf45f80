/*
 * Adds to an app id the login object that receives forwarded activity results.
 */
package com.lorvelia.social.auth;

import com.lorvelia.social.Login.LoginService;

/**
 * 需要授权登录的平台信息；页面把 onActivityResult 转给授权方。
 * authorizeHelper 与 ssoHandler 是同一个授权方的两个名字。
 */
public class SocialAuthInfo extends SocialInfo {
    public LoginService authorizeHelper;
    public LoginService ssoHandler;

    public SocialAuthInfo(String appId, LoginService authorizer) {
        super(appId);
        this.authorizeHelper = authorizer;
        // Two separate fields set to one object; reassigning either leaves the other unchanged.
        this.ssoHandler = authorizer;
    }
}
