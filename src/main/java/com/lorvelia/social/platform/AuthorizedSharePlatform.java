/*
 * Adds to a share platform code the login object that handles authorization first.
 */
package com.lorvelia.social.platform;

import com.lorvelia.social.Login.LoginService;

/**
 * 分享前要先授权登录的平台（QQ、微博）；页面把 onActivityResult 转给授权方。
 * authorizer 与 authHandler 是同一个授权方的两个名字。
 */
public class AuthorizedSharePlatform extends SharePlatform {
    public LoginService authorizer;
    public LoginService authHandler;

    public AuthorizedSharePlatform(int platform, LoginService authorizer) {
        super(platform);
        this.authorizer = authorizer;
        // Two separate fields set to one object; reassigning either does not update the other.
        this.authHandler = authorizer;
    }
}
