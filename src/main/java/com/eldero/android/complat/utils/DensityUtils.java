/*
 * Converts between dp and px using the system display density. Adding 0.5 before truncation rounds
 * to the nearest pixel, so 10 dp at density 2.75 gives 28 px.
 */
package com.eldero.android.complat.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算。
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
