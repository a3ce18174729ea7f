/*
 * Holds the process Application. init stores it, and until then each getApplication call asks
 * ActivityThread.currentApplication through reflection, wrapping any reflection failure in
 * IllegalStateException.
 */
package com.eldero.android.complat.util;

import android.app.Application;

/**
 * 全局 Application 持有者。未经 init 时每次从 ActivityThread 取当前的 Application。
 */
public final class AppHolder {

    private static Application sApp;

    private AppHolder() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApplication() {
        // Passing null to init also leads to the reflective lookup.
        if (sApp != null) {
            return sApp;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("Application not ready", e);
        }
    }

    public static Application getApp() {
        return getApplication();
    }
}
