/*
 * Forwards the color and dark-text request to StatusBarUtils.setStatusBarColor, which applies
 * both.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;

import com.eldero.android.complat.util.StatusBarUtils;

/**
 * 状态栏颜色。
 */
public final class Bar2Utils {

    private Bar2Utils() {
    }

    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        StatusBarUtils.setStatusBarColor(activity, color, darkText);
    }
}
