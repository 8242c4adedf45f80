// Stand-in for the Sina Weibo SDK's WebpageObject (com.sina.weibo.sdk.api), not served here.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;
}
