/*
 * Formats dates with fixed patterns in the China locale and the default time zone. Also holds two
 * pieces of shared static state: a retry counter and a last-mark time used for throttling. Both
 * stateful methods are synchronized on the class.
 */
package com.eldero.android.complat.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与简单的节流、重试计数。
 */
public final class TimeUtils {

    /** checkRetry 已计的失败次数，成功后由调用方清零 */
    public static int retryCount = 0;
    private static long lastMark = -1;

    private TimeUtils() {
    }

    public static String formatTime(long millis, String pattern) {
        // A new formatter is built on every call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDate(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd */
    public static String formatDate1(long millis) {
        return formatTime(millis, "yyyy-MM-dd");
    }

    /** yyyy.MM.dd */
    public static String formatDate3(long millis) {
        return formatTime(millis, "yyyy.MM.dd");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate4(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyyMMddHHmmss */
    public static String formatDate5(long millis) {
        return formatTime(millis, "yyyyMMddHHmmss");
    }

    public static String millisToString(long millis) {
        return formatDate4(millis);
    }

    /** 记一次失败；未到 max 次返回 true（还可重试） */
    public static synchronized boolean checkRetry(int max) {
        retryCount++;
        // Counts before comparing. With max 3, the first two calls return true and the third
        // returns false. Nothing in this class resets retryCount.
        return retryCount < max;
    }

    /** 上次标记在 interval 毫秒内返回 true；否则重新标记并返回 false */
    public static synchronized boolean isRecent(long interval) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime does not follow wall-clock changes. lastMark of -1 means nothing has
        // been marked yet, so the first call marks and returns false. A true result leaves the
        // mark where it was.
        if (lastMark >= 0 && now - lastMark < interval) {
            return true;
        }
        lastMark = now;
        return false;
    }
}
