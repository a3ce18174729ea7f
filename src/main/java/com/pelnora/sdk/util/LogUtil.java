/*
 * Logs at info level; String.valueOf turns a null message into "null".
 */
package com.pelnora.sdk.util;

import android.util.Log;

/**
 * 日志输出。
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
