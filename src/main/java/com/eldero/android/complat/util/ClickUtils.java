/*
 * Tells whether a click comes within an interval of the one before, using one shared timestamp.
 */
package com.eldero.android.complat.util;

import android.os.SystemClock;

/**
 * 防止重复点击：间隔内的第二次点击视为快速点击。
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500;
    private static long sLastClick;

    private ClickUtils() {
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // The very first call is never fast. The time is recorded even for a fast click, so with
        // the 500 ms default, taps 300 ms apart all count as fast after the first.
        boolean fast = sLastClick != 0 && now - sLastClick < interval;
        sLastClick = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }
}
