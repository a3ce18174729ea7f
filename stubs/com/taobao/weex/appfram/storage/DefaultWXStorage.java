// Stand-in for the Weex SDK's default storage: keeps the items in the app's SharedPreferences
// (in memory when the engine was not initialized) and answers on its own worker thread, as the
// engine's storage does. A missing key answers "failed" with the data "undefined", as the engine's does.
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultWXStorage implements IWXStorageAdapter {

    private final SharedPreferences prefs;
    private final Map<String, String> memory = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public DefaultWXStorage(Context context) {
        prefs = context == null ? null : context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        worker.execute(() -> {
            String value = prefs != null ? prefs.getString(key, null) : memory.get(key);
            Map<String, Object> result = new HashMap<>();
            result.put("result", value != null ? "success" : "failed");
            result.put("data", value != null ? value : "undefined");
            answer(listener, result);
        });
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        worker.execute(() -> {
            if (prefs != null) {
                prefs.edit().putString(key, value).commit();
            } else {
                memory.put(key, value);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("result", "success");
            answer(listener, result);
        });
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        worker.execute(() -> {
            if (prefs != null) {
                prefs.edit().remove(key).commit();
            } else {
                memory.remove(key);
            }
            Map<String, Object> result = new HashMap<>();
            result.put("result", "success");
            answer(listener, result);
        });
    }

    private static void answer(OnResultReceivedListener listener, Map<String, Object> result) {
        if (listener != null) {
            listener.onReceived(result);
        }
    }
}
