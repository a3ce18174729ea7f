/*
 * Reports a rooted device when the build tags contain test-keys or when any path in a fixed list
 * of su and Superuser locations exists on disk. The first match returns true and the remaining
 * checks are skipped.
 */
package com.eldero.android.complat.util;

import android.os.Build;

import java.io.File;

/**
 * 检查设备是否已 root：测试签名的系统或存在 su。
 */
public final class RootChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk"
    };

    private RootChecker() {
    }

    public static boolean isRooted() {
        // Build.TAGS can be null, so it is checked before contains is called.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
