/*
 * Measures and empties the app's internal and external cache directories and reports through a
 * CacheCallback. Each public method calls onResult once with the formatted size, then onFinish,
 * then onComplete, all synchronously on the calling thread. Clearing deletes the directory
 * contents and then measures again, so the reported text is what remains. calculateCacheSize and
 * clearAll only delegate to getCacheSize and clearCache.
 */
package com.eldero.android.product.appproject.navigation;

import android.content.Context;

import com.eldero.android.complat.util.AppHolder;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小计算与清空；没有缓存时大小为空串
 */
public class CacheManager {

    public void getCacheSize(CacheCallback callback) {
        callback.onResult(formatSize(sizeOf(cacheDirs())));
        finish(callback);
    }

    public void calculateCacheSize(CacheCallback callback) {
        getCacheSize(callback);
    }

    public void clearCache(CacheCallback callback) {
        for (File dir : cacheDirs()) {
            clearDir(dir);
        }
        callback.onResult(formatSize(sizeOf(cacheDirs())));
        finish(callback);
    }

    public void clearAll(CacheCallback callback) {
        clearCache(callback);
    }

    private static void finish(CacheCallback callback) {
        callback.onFinish();
        callback.onComplete();
    }

    private static File[] cacheDirs() {
        Context context = AppHolder.getApp();
        // getExternalCacheDir can return null when shared storage is unavailable; sizeOf and
        // clearDir both skip null entries.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File... files) {
        long size = 0;
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                // listFiles returns null for a directory that cannot be read, and that directory
                // then counts as zero bytes instead of failing.
                size += children == null ? 0 : sizeOf(children);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    private static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDir(child);
            }
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            // The two top cache directories are never passed to delete, so only their contents are
            // removed.
            child.delete();
        }
    }

    /** 如 0 → ""，512 → "512.00B"，2048 → "2.00KB"，3145728 → "3.00MB" */
    static String formatSize(long size) {
        if (size <= 0) {
            return "";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB, so very large
        // sizes stay in GB: 5497558138880 bytes gives "5120.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.CHINA fixes '.' as the decimal separator, so the text does not change with the
        // device locale.
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }
}
