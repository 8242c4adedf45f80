/*
 * Constructs WeixinTimelineShare with the given context and app id, adding nothing else.
 */
package com.lorvelia.social.share;

import android.content.Context;

/**
 * 微信朋友圈分享（{@link WeixinTimelineShare} 的另一个名字）。
 */
public class WXCircleShare extends WeixinTimelineShare {
    public WXCircleShare(Context context, String appId) {
        super(context, appId);
    }
}
