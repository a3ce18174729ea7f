/*
 * Gives JavaScript key-value storage in the "jssdk_sp" preferences and field-by-field encryption
 * and decryption of a JSON object through CryptoUtil. execute checks AppConfig.deviceEnabled first
 * and otherwise dispatches on the action name; every path returns true.
 */
package com.eldero.android.jssdklib.storage;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends CordovaPlugin {

    /**
     * 保存
     */
    private void setItem(String key, String value, CallbackContext callbackContext) {
        SPUtils.getPrefs("jssdk_sp").put(key, value); // 使用指定的 preferences 名称
        callbackContext.success("保存成功");
    }
    /**
     * 删除
     */
    private void removeItem(String key, CallbackContext callbackContext) {
        SPUtils.getPrefs("jssdk_sp").remove(key); // 使用指定的 preferences 名称
        callbackContext.success("删除成功");
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // This log runs before the enablement check, so calls made while the component is disabled
        // are logged too.
        LogUtils.logWithTag("fhj", action);
        // Unlike RequestPlugin, a disabled component here also reports an error to JavaScript.
        if (!AppConfig.deviceEnabled) {
            ToastUtils.show("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        if ("setItem".equals(action)) {
            setItem(args.getString(0), args.getString(1), callbackContext);
        } else if ("getItem".equals(action)) {
            getItem(args.getString(0), callbackContext);
        } else if ("removeItem".equals(action)) {
            removeItem(args.getString(0), callbackContext);
        } else if ("encrypt".equals(action)) {
            encryptJson(args.optJSONObject(0), callbackContext);
        } else if ("decrypt".equals(action)) {
            decryptJson(args.optJSONObject(0), callbackContext);
        }
        // Unknown actions also return true, with no callback result.
        return true;
    }

    /**
     * 取值
     */
    private void getItem(String key, CallbackContext callbackContext) {
        // A missing key yields an empty string, so JavaScript cannot tell it apart from a stored
        // "".
        String val = SPUtils.getPrefs("jssdk_sp").get(key, ""); // 使用指定的 preferences 名称
        callbackContext.success(val);
    }

    /**
     * 加密数据
     */
    private void encryptJson(JSONObject jsonObject, CallbackContext callbackContext) {
        try {
            JSONObject encJsonObject = new JSONObject();
            Iterator<?> it = jsonObject.keys();
            while (it.hasNext()) {
                String s = it.next().toString();
                String val = jsonObject.getString(s);
                encJsonObject.put(s, CryptoUtil.encrypt(val, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2"));
            }
            callbackContext.success(encJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error("加密失败");
        }
    }

    /**
     * 解密数据
     */
    private void decryptJson(JSONObject jsonObject, CallbackContext callbackContext) {
        try {
            JSONObject encJsonObject = new JSONObject();

            Iterator<?> it = jsonObject.keys();
            while (it.hasNext()) {
                String s = it.next().toString();
                String val = jsonObject.getString(s);
                encJsonObject.put(s, CryptoUtil.decrypt(val, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2"));
            }
            callbackContext.success(encJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
