/*
 * Gives Weex script key-value storage backed by SPUtils; each method does one SPUtils call and
 * replies with a map holding result "success", data and message.
 */
package com.eldero.android.jssdklib.storage;

import com.eldero.android.complat.utils.SPUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StorageModule extends WXModule {

    @JSMethod
    public void setItem(String key, String value, JSCallback jsCallback) {
        // Every operation reports success; nothing here checks the outcome of the SPUtils call.
        SPUtils.init().putString(key, value);
        success(value, "保存成功",jsCallback);
    }

    @JSMethod
    public void getItem(String key, JSCallback jsCallback){
        // A missing key returns "", so script cannot tell it apart from a stored empty string.
        String data = SPUtils.init().getString(key, "");
        success(data, "取值成功", jsCallback);
    }

    @JSMethod
    public void removeItem(String key, JSCallback jsCallback) {
        SPUtils.init().remove(key);
        success("删除成功",jsCallback);
    }

    @JSMethod
    public void getAllKeys(final JSCallback jsCallback) {
        Map<String, ?> values = SPUtils.init().getAll();
        // Only keys are returned, copied into a list in the order the map yields them.
        ArrayList<String> keys = new ArrayList<>(values.keySet());
        success(keys, "获取成功",jsCallback);
    }


    private void success(Object data, String message, JSCallback jsCallback) {
        if (jsCallback != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("result", "success");
            result.put("data", data);
            result.put("message", message);
            jsCallback.invoke(result);
        }
    }

    /**
     * Variant for calls with no payload: data is sent as an empty string.
     */
    private void success(String message, JSCallback jsCallback) {
        if (jsCallback != null) {
            Map<String, String> result = new HashMap<>();
            result.put("result", "success");
            result.put("data", "");
            result.put("message", message);
            jsCallback.invoke(result);
        }
    }


}
