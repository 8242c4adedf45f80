/*
 * Constructs WeixinSessionShare with the given context and app id, adding nothing.
 */
package com.lorvelia.social.share;

import android.content.Context;

/**
 * 微信好友分享（{@link WeixinSessionShare} 的另一个名字）。
 */
public class WXShare extends WeixinSessionShare {
    public WXShare(Context context, String appId) {
        super(context, appId);
    }
}
