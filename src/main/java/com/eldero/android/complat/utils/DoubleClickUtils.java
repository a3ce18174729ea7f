/*
 * Returns ClickUtils.isDoubleClick's result unchanged.
 */
package com.eldero.android.complat.utils;

import com.eldero.android.complat.util.ClickUtils;

/**
 * 防双击。
 */
public final class DoubleClickUtils {

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        return ClickUtils.isDoubleClick();
    }
}
