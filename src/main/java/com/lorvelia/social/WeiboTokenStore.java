/*
 * Persists a Weibo token in private SharedPreferences and rebuilds it for later sharing.
 */
package com.lorvelia.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权得到的 token，分享时取回。
 */
public class WeiboTokenStore {
    private static final String PREFS = "social_weibo_token";

    public static void save(Context context, Oauth2AccessToken token) {
        // The SDK's absolute expiry time is stored as is, so no conversion is needed on load.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("screen_name", token.getScreenName())
                .putString("access_token", token.getAccessToken())
                .putLong("expires_time", token.getExpiresTime())
                .apply();
    }

    /**
     * @return 有效的 token；未授权或已过期时为 null
     */
    public static Oauth2AccessToken loadToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Unwritten keys load as empty strings and an expiry of 0; the SDK's isSessionValid alone
        // decides whether the rebuilt token or null is returned.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(sp.getString("uid", ""));
        token.setScreenName(sp.getString("screen_name", ""));
        token.setAccessToken(sp.getString("access_token", ""));
        token.setExpiresTime(sp.getLong("expires_time", 0));
        return token.isSessionValid() ? token : null;
    }
}
