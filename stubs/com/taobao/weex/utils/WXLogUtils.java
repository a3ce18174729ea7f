// Stand-in for the Weex SDK's log helpers (com.taobao.weex.utils.WXLogUtils), written to Android's log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void eTag(String tag, Throwable e) {
        Log.e(tag, getStackTrace(e));
    }

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
