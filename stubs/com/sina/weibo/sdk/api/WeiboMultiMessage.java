// Stand-in for the Sina Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api), not served here.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
