// Stand-in for the JPush/JCore SDK's JCollectionAuth (cn.jiguang.api.utils), not served here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean auth;

    /** the user's consent to data collection, which the SDK checks before it starts */
    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
