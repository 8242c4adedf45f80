// Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth), not served here.
package com.tencent.connect.auth;

/**
 * Stores the token with a millisecond deadline; unlike the QQ SDK, the appId is dropped.
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expireAt;

    public QQToken(String appId) {
    }

    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        expireAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    /** seconds left */
    public long getExpireTimeInSecond() {
        return Math.max(0, (expireAt - System.currentTimeMillis()) / 1000);
    }
}
