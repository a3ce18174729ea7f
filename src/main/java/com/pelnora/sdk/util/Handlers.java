/*
 * Lazily creates one Handler on the main looper and returns it on each call, for posting work to
 * the UI thread.
 */
package com.pelnora.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler。
 */
public class Handlers {

    private static Handler sMain;

    public static Handler main() {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }
}
