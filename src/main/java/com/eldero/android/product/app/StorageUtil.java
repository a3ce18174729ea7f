/*
 * Wraps the Weex storage adapter in three static helpers. One writes "0" under infoTabIndex with
 * no listener. One saves a key and passes the adapter's raw result map to the callback. One loads
 * a key and passes only the map's data value, as a string.
 */
package com.eldero.android.product.app;

import com.eldero.android.complat.callback.Callback2;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;
import java.util.Objects;

public class StorageUtil {
    /**
     * 重置tabindex
     */
    public static void resetInfoTabIndex(){
        WXSDKEngine.getIWXStorageAdapter().setItem("infoTabIndex", "0",null);
    }

    /**
     * 保存数据
     */
    public static void saveStorageItem(String key, String value, Callback2 callback) {
        WXSDKEngine.getIWXStorageAdapter().setItem(key, value, new IWXStorageAdapter.OnResultReceivedListener() {
            @Override
            public void onReceived(Map<String, Object> map) {
                if (callback != null)
                {
                    callback.onSuccess(map);
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public static void loadStorageItem(String key, Callback2 callback){
        WXSDKEngine.getIWXStorageAdapter().getItem(key, map -> {
            // If the result map has no data entry, requireNonNull throws here and the callback is
            // never called.
            String data = Objects.requireNonNull(map.get("data")).toString();
            if (callback != null)
            {
                callback.onSuccess(data);
            }
        });
    }
}
