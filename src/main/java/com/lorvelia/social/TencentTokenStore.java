/*
 * Persists a QQ login in private SharedPreferences and rebuilds a Tencent instance from it while
 * the token is still valid.
 */
package com.lorvelia.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tauth.Tencent;

/**
 * 保存 QQ 登录得到的 openid 和 access_token，分享时取回。
 */
public class TencentTokenStore {
    private static final String PREFS = "social_tencent_token";

    public static void save(Context context, Tencent tencent) {
        // Stores an absolute expiry in milliseconds, treating getExpiresIn as seconds: 7200 saved
        // at time T gives T + 7,200,000.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("openid", tencent.getOpenId())
                .putString("access_token", tencent.getAccessToken())
                .putLong("expires_at", System.currentTimeMillis() + tencent.getExpiresIn() * 1000)
                .apply();
    }

    /**
     * @return 带有效登录态的 Tencent；未登录或已过期时为 null
     */
    public static Tencent loadToken(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString("access_token", null);
        // Integer division truncates: 90,500 ms left gives 90, and under one second gives 0, so
        // the token counts as expired.
        long left = (sp.getLong("expires_at", 0) - System.currentTimeMillis()) / 1000;
        if (token == null || left <= 0) {
            return null;
        }
        Tencent tencent = Tencent.createInstance(appId, context.getApplicationContext());
        tencent.setOpenId(sp.getString("openid", null));
        tencent.setAccessToken(token, String.valueOf(left));
        return tencent;
    }
}
