// Stand-in for the Sina Weibo SDK's TextObject (com.sina.weibo.sdk.api), not served here.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
