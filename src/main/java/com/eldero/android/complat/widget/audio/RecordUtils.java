/*
 * Helpers for recordings: a file name built from the current time to the second, and a duration in
 * milliseconds rounded to whole seconds. Two names made within the same second are equal.
 */
package com.eldero.android.complat.widget.audio;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音文件名与时长
 */
public class RecordUtils {

    /**
     * 以当前时间命名，如 20190801153012
     */
    public static String getTimeName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒转为秒（四舍五入），如 2600 转为 "3"
     */
    public static String formatDuration(int millis) {
        return String.valueOf(Math.round(millis / 1000f));
    }
}
