/*
 * Measures the size of a directory tree and empties the app's internal cache directory, using two
 * recursive helpers that walk child files.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存目录的大小与清理
 */
public class CacheUtil {

    /** 清空应用的内部缓存目录 */
    public static void cleanInternalCache(Context context) {
        // Passing false deletes everything inside the cache directory but keeps the directory
        // itself.
        delete(context.getCacheDir(), false);
    }

    /** 目录大小（MB） */
    public static double getCacheSizeint(File dir) {
        // Bytes to megabytes: 1,310,720 bytes gives 1.25, shown by getCacheSize as "1.25M".
        return size(dir) / 1024.0 / 1024.0;
    }

    /** 目录大小的文字，如 "1.25M" */
    public static String getCacheSize(File dir) {
        return String.format(Locale.US, "%.2fM", getCacheSizeint(dir));
    }

    /**
     * A null or missing path counts as 0, a file as its length, and a directory as the recursive
     * sum of its children.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            total += size(children[i]);
        }
        return total;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory.
     */
    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i], true);
        }
        if (self) {
            file.delete();
        }
    }
}
