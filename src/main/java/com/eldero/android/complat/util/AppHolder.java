package com.eldero.android.complat.util;

import android.app.Application;

/**
 * 全局 Application 持有者。未经 init 时从 ActivityThread 取当前 Application。
 */
public final class AppHolder {

    private static Application sApp;

    private AppHolder() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApplication() {
        if (sApp == null) {
            try {
                sApp = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Application not ready", e);
            }
        }
        return sApp;
    }

    public static Application getApp() {
        return getApplication();
    }
}
