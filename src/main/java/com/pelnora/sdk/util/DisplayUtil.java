/*
 * Converts dp to pixels by density, adding 0.5 to round to nearest: 10 dp at density 1.5 gives 15,
 * and 3 dp gives 5.
 */
package com.pelnora.sdk.util;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
