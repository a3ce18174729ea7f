/*
 * Writes through android.util.Log. i takes the caller's tag, while v and d use the fixed tag. A
 * null message is logged as "null".
 */
package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * 简单日志。
 */
public final class JLog {

    private static final String TAG = "JLog";

    private JLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
