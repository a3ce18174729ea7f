/*
 * Static facade over StatusBarUtils in which every method forwards directly. setStatusBarMode maps
 * to setDarkMode and hideStatusBar maps to setFullScreen.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;

import com.eldero.android.complat.util.StatusBarUtils;

/**
 * 状态栏工具（见 StatusBarUtils）。
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight();
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        StatusBarUtils.setStatusBarColor(activity, color, darkText);
    }

    /** 状态栏文字深色（true）或浅色（false） */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        StatusBarUtils.setDarkMode(activity, dark);
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        // true adds the fullscreen window flag and false clears it.
        StatusBarUtils.setFullScreen(activity, hide);
    }
}
