/*
 * Resolves a per-app directory for a type name, preferring external files storage. Otherwise it
 * falls back to a subdirectory of the internal cache.
 */
package com.eldero.android.complat.utils;

import android.os.Environment;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.FileUtils;

import java.io.File;

/**
 * 外部存储工具。
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return FileUtils.isSDCardEnable();
    }

    /** 应用在外部存储上的某类目录路径，无外部存储时用内部缓存目录 */
    public static String getCachePath(String type) {
        File dir = isSDCardEnable() ? AppHolder.getApplication().getExternalFilesDir(type) : null;
        // getExternalFilesDir can return null even when storage is reported as enabled, and the
        // fallback covers that too. A null type gives the cache directory itself. The directory is
        // created if missing before its path is returned.
        if (dir == null) {
            dir = new File(AppHolder.getApplication().getCacheDir(), type == null ? "" : type);
        }
        FileUtils.createOrExistsDir(dir);
        return dir.getAbsolutePath();
    }
}
