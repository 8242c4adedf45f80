// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk), not served here.
package com.sina.weibo.sdk.auth;

/**
 * Token holder, valid while the access token is non-empty and the expiry, in milliseconds, is zero
 * or still ahead.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String screenName = "";
    private String accessToken = "";
    private long expiresTime;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public long getExpiresTime() { return expiresTime; }
    public void setExpiresTime(long expiresTime) { this.expiresTime = expiresTime; }

    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0
                && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }
}
