/*
 * Opens the system's details page for this app, found by its own package name, so the user can
 * grant permissions there.
 */
package com.eldero.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，让用户开启被拒的权限。
 */
public class StartPermissions {

    public void startPermissions(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Starts from the given activity, so it must be non-null and able to start activities.
        activity.startActivity(intent);
    }
}
