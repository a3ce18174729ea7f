/*
 * Gets the process's Application object without a Context by calling
 * ActivityThread.currentApplication through reflection.
 */
package com.pelnora.sdk.config;

import android.app.Application;

/**
 * 全局上下文：取当前进程的 Application。
 */
public class AppGlobals {

    public static Application getApplication() {
        try {
            // The method is static, so it is invoked with a null target.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure becomes an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
