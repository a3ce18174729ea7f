/*
 * Reads the screen width and height in pixels from the application's display metrics, which come
 * from the application that AppHolder holds.
 */
package com.eldero.android.complat.utils;

import android.util.DisplayMetrics;

import com.eldero.android.complat.util.AppHolder;

/**
 * 屏幕尺寸（px）。
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The metrics are fetched again on every call and never cached here.
     */
    private static DisplayMetrics metrics() {
        return AppHolder.getApplication().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
