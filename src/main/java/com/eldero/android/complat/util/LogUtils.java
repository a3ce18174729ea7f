/*
 * Sends info or debug lines to android.util.Log, replacing a null or empty tag with "complat" and
 * printing a null message as "null".
 */
package com.eldero.android.complat.util;

import android.util.Log;

/**
 * 日志工具，统一走 android.util.Log。
 */
public final class LogUtils {

    private static final String TAG = "complat";

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /** 首个参数作标签，其余连成一条 */
    public static void log(Object... args) {
        log(tag(args), join(args));
    }

    public static void debug(Object... args) {
        debug(tag(args), join(args));
    }

    private static String tag(Object[] args) {
        // With two or more arguments, the first is the tag: log("Net", "code=", 200) logs
        // "code=200" under tag "Net". A single argument is logged as the message under the default
        // tag.
        return args != null && args.length > 1 ? String.valueOf(args[0]) : TAG;
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        // Starts at index 1 only when args[0] was taken as the tag, and null elements append as
        // "null".
        for (int i = args != null && args.length > 1 ? 1 : 0; args != null && i < args.length; i++) {
            sb.append(args[i]);
        }
        return sb.toString();
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }
}
