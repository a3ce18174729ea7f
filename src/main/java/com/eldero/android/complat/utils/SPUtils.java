/*
 * Each instance wraps one SharedPreferences file opened in private mode. Every factory name builds
 * a new wrapper, and a null or blank name maps to the default file. Writes use apply, so memory
 * changes at once and the disk is written asynchronously. Reads go through getAll and convert the
 * stored object. A value written as one type can therefore be read as a string, boolean or int
 * when its text parses.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.android.complat.util.AppHolder;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 工具。无名的实例（init()/getInstance()/getDefault()）共用一个默认文件。
 */
public final class SPUtils {

    private static final String DEFAULT_NAME = "complat_sp";

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = AppHolder.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        // Each call returns a fresh wrapper. The platform returns the same SharedPreferences for
        // the same name, so wrappers with one name see each other's writes.
        return new SPUtils(name == null || name.trim().isEmpty() ? DEFAULT_NAME : name);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static SPUtils init() {
        return getInstance();
    }

    public static SPUtils init(String name) {
        return getInstance(name);
    }

    public static SPUtils getDefault() {
        return getInstance();
    }

    public static SPUtils getPrefs(String name) {
        return getInstance(name);
    }

    /** 按值的类型写入；null 删除该键 */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so callers must pass a Set of String.
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) value;
            editor.putStringSet(key, set);
        } else {
            // Any other type is stored as its toString text. A Double of 1.5, for example, is
            // written as "1.5" and later reads back as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** 读出键值，类型随默认值；键不存在或类型不符时返回默认值 */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = sp.getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // A stored value of another type gives the default, so an Integer 5 read with default 0L
        // returns 0L. A null default skips this check and casts whatever is stored.
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) sp.getAll().get(key);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        Object value = sp.getAll().get(key);
        // Any stored type is converted with toString, so an int 7 reads as "7".
        return value == null ? defaultValue : value.toString();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String readString(String key) {
        return getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = sp.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Non-boolean values are parsed as text, and only "true", in any letter case, gives true.
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        Object value = sp.getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            // A stored String "12" or Long 12 parses to 12. Text that fails to parse, such as
            // "abc" or a Long above the int range, gives the default.
            return value == null ? defaultValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Unset gives 0: the main screen's saved tab index, the only reader, starts at the first tab. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
