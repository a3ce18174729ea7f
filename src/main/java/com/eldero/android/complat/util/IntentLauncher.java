/*
 * Opens another installed app through its launch intent. open checks canOpen first, then asks the
 * package manager for the intent again and starts it from the Application context.
 */
package com.eldero.android.complat.util;

import android.content.Intent;

/**
 * 按包名打开其他应用。
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /** 已安装且有启动入口 */
    public static boolean canOpen(String packageName) {
        return packageName != null && !packageName.isEmpty()
                && AppHolder.getApplication().getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    public static boolean open(String packageName) {
        if (!canOpen(packageName)) {
            return false;
        }
        Intent intent = AppHolder.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // NEW_TASK is required because the activity is started from an Application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHolder.getApplication().startActivity(intent);
        return true;
    }
}
