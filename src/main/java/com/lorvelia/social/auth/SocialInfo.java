/*
 * Holds the app id a share client is built with, as a public mutable field.
 */
package com.lorvelia.social.auth;

/**
 * 分享客户端所用平台的信息。
 */
public class SocialInfo {
    public String appId;

    public SocialInfo(String appId) {
        this.appId = appId;
    }
}
