/*
 * Converts between dp and pixels using the display density and adds 0.5 before truncating, which
 * rounds; for example, 11 dp at density 1.5 gives (int) 17.0 = 17.
 */
package com.lorvelia.wireless.designroot.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class TDensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
