/*
 * Answers device queries from Weex script: network type, model, a fixed platform name, whether two
 * fixed app packages are installed, and a device identifier that requires the phone-state
 * permission. Every answer goes through the success helper with a descriptive message. The
 * identifier path requests the permission through RxPermissions and keeps the subscription in
 * mDisposable, which is disposed when the hosting activity is destroyed. On denial no reply
 * reaches the callback; the user sees a toast or a dialog that leads to the app settings.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.StartPermissions;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class DeviceModule extends WXModule {

    /**
     * Holds only the latest permission subscription; a second deviceUUID call replaces it, and
     * onActivityDestroy disposes whichever one is current.
     */
    private Disposable mDisposable;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @JSMethod
    public void deviceUUID(JSCallback callback) {
        // With no context the call returns without ever invoking the callback.
        if (mWXSDKInstance.getContext() == null) return;
        requestPermissions((Activity) mWXSDKInstance.getContext(), callback);
    }

    //申请权限
    private void requestPermissions(Activity activity, JSCallback callback) {
        RxPermissions rxPermission = new RxPermissions(activity);
        mDisposable = rxPermission
                .requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one Permission per requested name, and this check ties
                        // the branch to the phone-state result.
                        if (permission.name.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                            if (permission.granted){
                                // Only the granted case replies: it reads the IMEI and then stores
                                // false under the permission name.
                                String deviceId = PhoneUtils.getPhoneIMEI();
                                success(deviceId, "设备uuid", callback);
                                SPUtils.init().putBoolean(Manifest.permission.READ_PHONE_STATE, false);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showShort("您已拒绝权限，无法使用该组件");
                            } else {
                                // Denied with no further prompt possible, so a dialog offers to
                                // open the settings; the negative button's handler is empty.
                                new JmDialog.Builder(activity)
                                        .setTitle("提示")
                                        .setMessage("我们需要获取手机信息权限为您服务，请在设置中开启")
                                        .setPositiveButton("去设置", (dialog, which, text) -> {
                                            StartPermissions startPermissions = new StartPermissions();
                                            startPermissions.startPermissions(activity);
                                        })
                                        .setNegativeButton("取消", (dialog, which, text) -> {

                                        })
                                        .create()
                                        .show();
                            }
                        }
                    }
                });
    }

    @JSMethod
    public void networkStatus(JSCallback callback) {
        success(NetworkUtils.getNetworkType(), "网络状态", callback);
    }

    @JSMethod
    public void deviceModel(JSCallback callback) {
        success(Build.MODEL, "设备型号", callback);
    }

    @JSMethod
    public void deviceType(JSCallback callback) {
        // Always replies with the fixed string "android", using the same message text as
        // deviceModel.
        success("android", "设备型号", callback);
    }

    @JSMethod
    public void openAlipay(JSCallback callback) {
        boolean isInstall = AppUtils.isInstallApp("com.eg.android.AlipayGphone");
        // The reply is a map with a single boolean, for example {"isInstall": true}; this method
        // only checks installation and launches nothing.
        Map m = new HashMap();
        m.put("isInstall", isInstall);
        success(m, "是否安装支付宝APP", callback);
    }

    @JSMethod
    public void openWeChat(JSCallback callback) {
        boolean isInstall = AppUtils.isInstallApp("com.tencent.mm");
        Map m = new HashMap();
        m.put("isInstall", isInstall);
        success(m, "是否安装微信APP", callback);
    }

    private void success(Object data, String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, message));
        }
    }
}
