/*
 * Parses a JSON string into an instance of the given class, with a new Gson on each call.
 */
package com.caldanor.yidengji.mylibrary.sdk.util;

import com.google.gson.Gson;

public class JsonUtil {

    public static <T> T getObject(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
