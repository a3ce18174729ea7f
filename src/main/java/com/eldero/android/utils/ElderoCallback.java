/*
 * Builds the result maps with keys code, msg and data. A null msg or data is stored as "", so each
 * map has all three keys with non-null values. error always sets data to "".
 */
package com.eldero.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 交给页面（JSCallback.invoke）的结果：{code, msg, data}，成功 code 为 "200"，失败为 "0"。
 */
public final class ElderoCallback {

    private ElderoCallback() {
    }

    public static Map<String, Object> success(Object data, String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", "200");
        result.put("msg", msg == null ? "" : msg);
        result.put("data", data == null ? "" : data);
        return result;
    }

    public static Map<String, Object> success(Object data) {
        // Passing "" as msg gives the same map as success(data, null).
        return success(data, "");
    }

    public static Map<String, Object> error(String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", "0");
        result.put("msg", msg == null ? "" : msg);
        result.put("data", "");
        return result;
    }
}
