/*
 * Answers Weex script queries about the device: an identifier, the model, the platform name, the
 * network status, and whether two fixed app packages can be opened. Each method computes its value
 * synchronously and hands it to success. That method wraps the value with a short message and
 * skips the reply when no callback was given.
 */
package com.eldero.android.weexlib.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.IntentLauncher;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.util.StringUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import java.util.HashMap;
import java.util.Map;

public class DeviceModule extends WXModule {


    @JSMethod
    @SuppressLint("HardwareIds")
    public void deviceUUID(JSCallback callback) {

        // Without a context the method returns before replying, so the callback is never invoked.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // Prefers the identifier from OperatorUtils and falls back to the secure ANDROID_ID
        // setting only when that identifier is empty.
        String uuid = StringUtils.isEmpty(OperatorUtils.getDeviceId()) ?
                Settings.Secure.getString(AppHolder.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID) : OperatorUtils.getDeviceId();

        success(uuid, "设备uuid", callback);
    }

    @JSMethod
    public void deviceModel(JSCallback callback) {
        String deviceModel = Build.MODEL;
        success(deviceModel, "设备型号", callback);
    }

    @JSMethod
    public void deviceType(JSCallback callback) {
        // This value is the same constant on every call.
        String deviceModel = "android";
        success(deviceModel, "设备型号", callback);
    }

    @JSMethod
    public void networkStatus(JSCallback callback) {
        int netStatus = NetworkUtils.getNetworkStatus();
        success(netStatus, "网络状态", callback);
    }

    @JSMethod
    public void openWeChat(JSCallback callback) {
        // Despite the method name, nothing is launched; it only reports whether the package can be
        // opened, as a map with the single key isInstall.
        boolean isWeChatInstall = IntentLauncher.canOpen("com.tencent.mm");
        Map<String, Object> result = new HashMap<>();
        result.put("isInstall", isWeChatInstall);
        success(result, "是否安装微信APP", callback);
    }

    @JSMethod
    public void openAlipay(JSCallback callback) {
        boolean isAliPayInstall = IntentLauncher.canOpen("com.eg.android.AlipayGphone");
        Map<String, Object> result = new HashMap<>();
        result.put("isInstall", isAliPayInstall);
        success(result, "是否安装支付宝APP", callback);
    }

    private void success(Object result, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(result, msg));
        }
    }
}
