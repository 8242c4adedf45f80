/*
 * Re-exports SocialConstants values under older names for plugin code.
 */
package com.lorvelia.social;

/**
 * 插件一代的常量名；值与 {@link SocialConstants} 相同。appId 可在运行时由插件改写。
 */
public class TSConstans {
    public static final int Platform_QQ = SocialConstants.PLATFORM_QQ;
    public static final int Platform_WX_DESIGNROOT = SocialConstants.PLATFORM_WEIXIN;

    /**
     * Not final, so a plugin can assign a new app id at runtime; QQShare and QQZoneShare read
     * whatever value is current when constructed.
     */
    public static String QQ_APPID = SocialConstants.QQ_APP_ID;
    public static String WX_APPID = SocialConstants.WEIXIN_APP_ID;
    public static String WX_AppSecret = SocialConstants.WEIXIN_APP_SECRET;
    public static final String WX_SCOPE = SocialConstants.WEIXIN_SCOPE;

    public static final String INF_OPENID = SocialConstants.KEY_OPENID;
    public static final String INF_NICK = SocialConstants.KEY_NICK;
    public static final String INF_HEAD_URL = SocialConstants.KEY_HEAD_URL;
    public static final String INF_UNIONID = SocialConstants.KEY_UNION_ID;
}
