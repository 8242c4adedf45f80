/*
 * Shares a web page to a WeChat chat by starting a WeChatSessionTask thread, which reads appId and
 * context from this object. share returns at once and does not pass the listener on.
 */
package com.lorvelia.social.share;

import android.content.Context;

public class WeChatSessionShare {
    String appId;
    Context context;
    private int thumbSize = 200;

    public WeChatSessionShare(Context context,String appId){
        this.appId = appId;
        this.context = context;
    }

    public void share (String title, String description, String imagePath, String url,final ShareCallback listener){
       new  WeChatSessionTask(this,title,description,imagePath,url).start();
    }

    /**
     * Uses the same id scheme as WeChatTimelineShare: type followed by the current milliseconds,
     * or the milliseconds alone when type is null.
     */
    final String buildTransactionId(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
