/*
 * Checks, without asking, whether camera and external-storage write permissions are currently
 * granted. Both methods return false when a permission is denied and never show a prompt.
 */
package com.pelnora.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限是否已授予。
 */
public class PermissionUtil {

    public static boolean isCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isWritePer(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
