/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel; for example, 10
 * dp at density 2.75 gives 27.5, which rounds to 28.
 */
package com.lorvelia.t_easy_verify;

import android.content.Context;

public class DisplayUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dpTopx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
