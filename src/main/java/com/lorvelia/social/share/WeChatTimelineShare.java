/*
 * Shares a web page to the WeChat timeline by starting a WeChatTimelineTask thread, which reads
 * appId and context from this object. share returns at once and does not pass the listener on.
 */
package com.lorvelia.social.share;

import android.content.Context;

public class WeChatTimelineShare {
    String appId;
    Context context;
    private int thumbSize = 200;

    public WeChatTimelineShare(Context context,String appId){
        this.appId = appId;
        this.context = context;
    }

    public void share (String title, String description, String imagePath, String url,final ShareCallback listener){
        new WeChatTimelineTask(this, url, title, description, imagePath).start();

    }

    /**
     * Appends the current milliseconds to type, so "webpage" gives "webpage" followed by the
     * millisecond digits; a null type gives the digits alone.
     */
    final String buildTransactionId(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
