/*
 * Forwards millisecond timestamp formatting to TimeUtils.
 */
package com.eldero.android.product.utils;

import com.eldero.android.complat.util.TimeUtils;

public class TimeConvertUtil {

    /** 毫秒时间格式化，同 TimeUtils.formatDate1 */
    public static String formatDate1(long millis) {
        return TimeUtils.formatDate1(millis);
    }
}
