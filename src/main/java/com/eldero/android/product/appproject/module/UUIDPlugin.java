/*
 * Cordova plugin that answers getUUID with a device identifier and getVersion with a fixed version
 * string. Both actions are refused when device features are disabled in AppConfig.
 */
package com.eldero.android.product.appproject.module;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class UUIDPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // When disabled, the plugin both shows a toast and sends an error, and returns true so
        // Cordova treats the action as handled.
        if (!AppConfig.DEVICE_ENABLED) {
            ToastUtils.showShort("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        if ("getUUID".equals(action)) {
            sendUuid(callbackContext);
            return true;
        } else if ("getVersion".equals(action)) {
            sendVersion(callbackContext);
            return true;
        }
        return false;
    }

    private void sendVersion(CallbackContext callbackContext) {
        // A constant string, not read from the app package.
        callbackContext.success("2.5.2");
    }

    @SuppressLint("HardwareIds")
    private void sendUuid(CallbackContext callbackContext) {
        // Falls back to the Android ID from Settings.Secure when OperatorUtils returns an empty
        // value.
        String udid = OperatorUtils.getUniqueId();
        if (StringUtils.isEmpty(udid)) {
            udid = Settings.Secure.getString(AppHolder.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        callbackContext.success(udid);
    }

}
