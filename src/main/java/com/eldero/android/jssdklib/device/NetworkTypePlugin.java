package com.eldero.android.jssdklib.device;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * 获取网络类型
 */
public class NetworkTypePlugin extends CordovaPlugin {
    /**
     * 将网络类型回传给JS侧
     */
    private void replyNetworkType(CallbackContext callbackContext) {
        String networkType = NetworkUtils.getNetworkType();
        callbackContext.success(networkType);
    }

    /**
     * When the device component is disabled the call is answered with an error.
     * Only getNetworkType is handled; other actions return false.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!AppConfig.deviceEnabled) {
            ToastUtils.show("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        if ("getNetworkType".equals(action)) {
            replyNetworkType(callbackContext);
            return true;
        } else {
            return false;
        }
    }
}
