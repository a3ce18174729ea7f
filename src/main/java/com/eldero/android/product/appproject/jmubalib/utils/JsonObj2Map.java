/*
 * Copies a JSONObject's top-level entries into a string map so they can be merged into request
 * parameters.
 */
package com.eldero.android.product.appproject.jmubalib.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转map工具类
 */

public class JsonObj2Map {

    public static Map<? extends String, ? extends String> jsonToMap(JSONObject triggerSource) {
        Map<String,String> triggerSourceMap = new HashMap();
        try {
            try {
                // Each value is read with getString; a JSONException stops the loop but keeps the
                // entries already copied, and any other throwable, such as from a null argument,
                // also returns the map built so far.
                Iterator<String> iterator = triggerSource.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    triggerSourceMap.put(key, triggerSource.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return triggerSourceMap;
    }
}
