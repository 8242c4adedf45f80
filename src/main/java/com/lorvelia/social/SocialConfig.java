/*
 * Exposes the QQ, Weibo and WeChat app ids under share-dialog names, taken from SocialConstants.
 */
package com.lorvelia.social;

/**
 * 分享对话框用的 appId，值与 {@link SocialConstants} 相同。
 */
public class SocialConfig {
    public static final String QQ_APP_ID = SocialConstants.QQ_APP_ID;
    public static final String SINA_APP_ID = SocialConstants.SINA_APP_KEY;
    public static final String WX_APP_ID = SocialConstants.WEIXIN_APP_ID;
}
