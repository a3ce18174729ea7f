/*
 * Cordova plugin that answers two actions from the web layer: getUUID returns the device IMEI once
 * the phone-state permission is granted, and getVersion returns a fixed version string. execute
 * first rejects every call while Constant.GOT_DEVICE_PLUGIN is false, then dispatches by action
 * name. The permission request runs through RxPermissions and answers the callback asynchronously.
 * The subscription is kept in mDisposable so that onDestroy can dispose it.
 */
package com.eldero.android.product.utils;

import android.Manifest;

import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.StartPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class UUIDPlugin extends CordovaPlugin {

    /**
     * Holds only the latest permission subscription. A second getUUID replaces it, so onDestroy
     * disposes just that one.
     */
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        // Every action is answered with an error while the device plugin is off.
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }

        if ("getUUID".equals(action)) {
            getPhoneIMEI(callbackContext);
            return true;
        } else if ("getVersion".equals(action)) {
            appVersion(callbackContext);
            return true;
        }
        // Returning false tells Cordova the action is unknown, while true means the callback has
        // been or will be answered.
        return false;
    }

    private void appVersion(CallbackContext callbackContext) {
        // A hard-coded string, not read from the installed package, so the reported version
        // changes only when this line does.
        callbackContext.success("2.4.9");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void getPhoneIMEI(CallbackContext callbackContext) {
        requestPermissions(callbackContext);
    }

    /**
     * 请求权限
     */
    private void requestPermissions(CallbackContext callbackContext) {
        RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
        mDisposable = rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.name.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                            if (permission.granted) {
                                callbackContext.success(PhoneUtils.getPhoneIMEI());
                                // After a grant the IMEI is sent first, then false is stored under
                                // the permission name in the shared preferences.
                                SPUtils.init().putBoolean(Manifest.permission.READ_PHONE_STATE, false);
                            } else {
                                // 拒绝权限
                                callbackContext.error("您已拒绝权限，无法使用该组件");
                                // This is true when the user denied without choosing never to ask
                                // again, so a toast is enough. Otherwise the system prompt will
                                // not reappear, and the dialog sends the user to settings.
                                if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showShort("您已拒绝权限，无法使用该组件");
                                } else {
                                    new JmDialog.Builder(cordova.getActivity())
                                            .setTitle("提示")
                                            .setMessage("我们需要获取手机信息权限为您服务，请在设置中开启")
                                            .setPositiveButton("去设置", (i, s, m) -> new StartPermissions().startPermissions(cordova.getActivity()))
                                            .setNegativeButton("取消", (i, s, m) -> {
                                            })
                                            .create()
                                            .show();
                                }
                            }
                        }
                    }
                });
    }

}
