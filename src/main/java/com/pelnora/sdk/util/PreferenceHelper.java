/*
 * Reads and writes the SDK's settings in one private SharedPreferences file: four strings go
 * through the shared get and put helpers, and a boolean guide flag is handled directly. Each call
 * opens the file by name, and unset strings come back as empty rather than null, so callers test
 * for emptiness.
 */
package com.pelnora.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnora.sdk.config.CPreference;

/**
 * SDK 的本地存储：openId、ticket、所选地区和引导标记，键见 CPreference。
 */
public class PreferenceHelper {

    /**
     * Changing this name points every getter at a different file, so values saved under the old
     * name would no longer be found.
     */
    private static final String NAME = "pelnora_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key gives an empty string.
     */
    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // apply writes in the background and returns at once; the next get in this process sees
        // the new value even if it is not on disk yet.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getOpenId(Context context) {
        return get(context, CPreference.OPEN_ID);
    }

    public static void setOpenId(Context context, String openId) {
        put(context, CPreference.OPEN_ID, openId);
    }

    public static String getTicket(Context context) {
        return get(context, CPreference.TICKET);
    }

    public static void setTicket(Context context, String ticket) {
        put(context, CPreference.TICKET, ticket);
    }

    public static String getLocationName(Context context) {
        return get(context, CPreference.LOCATION_NAME);
    }

    public static void setLocationName(Context context, String name) {
        put(context, CPreference.LOCATION_NAME, name);
    }

    public static String getLocationCode(Context context) {
        return get(context, CPreference.LOCATION_CODE);
    }

    public static void setLocationCode(Context context, String code) {
        put(context, CPreference.LOCATION_CODE, code);
    }

    public static boolean getIsGuide(Context context) {
        // Defaults to false when the flag has never been stored.
        return sp(context).getBoolean(CPreference.GUIDE, false);
    }

    public static void setIsGuide(Context context, boolean isGuide) {
        sp(context).edit().putBoolean(CPreference.GUIDE, isGuide).apply();
    }
}
