/*
 * Reads and writes string values in the private preferences file "yidengji".
 */
package com.caldanor.yidengji.mylibrary.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldanor.yidengji.mylibrary.sdk.YdjLibrary;

/**
 * 易登记的键值存储
 */
public class PrefsUtil {

    private static SharedPreferences prefs() {
        // Reads the static YdjLibrary.application on each call, so it must be set before any read
        // or write.
        return YdjLibrary.application.getSharedPreferences("yidengji", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }
}
