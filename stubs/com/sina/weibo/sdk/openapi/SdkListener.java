// Stand-in for the Sina Weibo SDK's SdkListener (com.sina.weibo.sdk.openapi), not served here.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
