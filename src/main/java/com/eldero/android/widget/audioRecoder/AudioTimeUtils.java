/*
 * Time helpers for recordings: a millisecond timestamp string and rounding of milliseconds to
 * seconds.
 */
package com.eldero.android.widget.audioRecoder;

/**
 * 录音的时间工具
 */
public class AudioTimeUtils {

    /**
     * 当前毫秒时间戳，用作文件名
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 毫秒转为秒（四舍五入），如 2600 转为 3
     */
    public static int convertMilliSecondToSecond(int millis) {
        // Rounds half up: 499 gives 0, 500 gives 1, 1499 gives 1.
        return Math.round(millis / 1000f);
    }
}
