/*
 * Carries one platform's fixed app id plus the optional scope, redirect URL and account
 * credentials that individual login classes read.
 */
package com.lorvelia.social;

/**
 * 一个登录平台的注册信息。
 */
public class PLatFormInf {
    private String appid;
    public String scope;
    public String redirectUrl;
    /** 本站账号登录的账号 */
    public String account;
    /** 本站账号登录的密码（MD5） */
    public String password;

    public PLatFormInf(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }
}
