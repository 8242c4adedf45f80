/*
 * Static helpers that map the network operator type reported by GenAuthnHelper to a name, and that
 * return the screen size in pixels or rounded dp.
 */
package com.lorvelia.t_easy_verify;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

public abstract class Utils {

    /**
     * Returns Constant.OPERATOR_ARRAY[type] only for a type from 1 up to the array length minus
     * one. Index 0, an out-of-range value, a missing operatortype key (optInt gives 0) and any
     * exception all return the fallback string.
     */
    public static String getOperatorType(Context context) {
        try {
            GenAuthnHelper helper = GenAuthnHelper.getInstance(context);
            JSONObject networkType = helper.getNetworkType(context);
            Log.e("EasyOneLoginUi", "getOperatorInfo : " + networkType);
            int type = networkType.optInt("operatortype");
            if (type > 0 && type < Constant.OPERATOR_ARRAY.length) return Constant.OPERATOR_ARRAY[type];
        } catch (Exception e) {
            Log.e("EasyOneLoginUi", "getOperatorInfo Exception : " + e.getLocalizedMessage());
        }
        return "未知";
    }

    /**
     * 获取手机屏幕宽度dp
     */
    public static int screenWidth(Context context) {
        return screenWidth(context, false);
    }

    /**
     * 获取手机屏幕高度dp
     */
    public static int screenHeight(Context context) {
        // This delegates to the version that casts context to Activity, so context must be an
        // Activity or a ClassCastException is thrown.
        return screenHeight(context, false);
    }

    /**
     * 获取手机屏幕宽度，isIncludeNotch为true时返回px，否则返回dp
     */
    public static int screenWidth(Context context, boolean isIncludeNotch) {
        // 得到屏幕相关信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width comes from the resources' display metrics. Adding 0.5 rounds to the nearest
        // dp: 1080 px at density 2.75 gives 392.7 + 0.5, which truncates to 393.
        return isIncludeNotch ? dm.widthPixels : (int) (dm.widthPixels / dm.density + 0.5f);
    }

    /**
     * 获取手机屏幕高度，isIncludeNotch为true时返回px，否则返回dp
     */
    public static int screenHeight(Context context, boolean isIncludeNotch) {
        // 得到屏幕相关信息
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Unlike the width, the height is read from the activity window's default display, using
        // the same rounding; for example, 2400 px at density 3 gives 800.
        return isIncludeNotch ? dm.heightPixels : (int) (dm.heightPixels / dm.density + 0.5f);
    }

}
