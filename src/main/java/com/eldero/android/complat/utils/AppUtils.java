/*
 * Checks whether a package is installed by requesting its info from PackageManager, treating
 * not-found as false. Opening an app is handed to IntentLauncher.
 */
package com.eldero.android.complat.utils;

import android.content.pm.PackageManager;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.IntentLauncher;

/**
 * 应用是否安装、打开应用。
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isInstallApp(String packageName) {
        // Null or empty names return false without querying the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            AppHolder.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        IntentLauncher.open(packageName);
    }
}
