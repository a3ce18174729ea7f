/*
 * Cordova plugin whose "getQRCode" action requests camera and storage permissions and then starts
 * an HMS scan. The scanned text is not read in onActivityResult; it arrives as an EventBus
 * "qrcode_result" event and goes to the stored callback. Camera permission state passes between
 * the two permission results through an SPUtils flag, and both subscriptions are disposed in
 * onDestroy.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.jssdklib.event.EventBus;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class QRCodePlugin extends CordovaPlugin {
    /**
     * Overwritten on each execute, so only the most recent call receives the scan result.
     */
    protected CallbackContext callbackContext;

    private Disposable permissionDisposable;

    private Disposable resultDisposable;

    private void startScan() {
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().create();
        // Request code 1; the outcome comes back through the "qrcode_result" subscription.
        ScanUtil.startScan(cordova.getActivity(), 1, options);
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // With the device ability disabled every action is answered with an error and reported as
        // handled.
        if (!AppConfig.deviceAbilityEnabled) {
            ToastUtils.showMessage("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        // The earlier subscription is disposed so one result reaches the callback only once; this
        // happens before the action is checked, so even an unknown action replaces it.
        if (resultDisposable != null) {
            resultDisposable.dispose();
        }
        resultDisposable = EventBus.getInstance().observe("qrcode_result").subscribe(event -> {
            // The event data is assumed to be a String.
            String result = (String) event.getData();
            this.callbackContext.success(result);
        });

        if ("getQRCode".equals(action)) {
            // The permission request is started on the UI thread.
            cordova.getActivity().runOnUiThread(this::requestCameraPermissions);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (resultDisposable != null) {
            resultDisposable.dispose();
        }
    }

    private void requestCameraPermissions() {
        RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
        // requestEach emits one result per permission. The storage branch reads the flag written
        // by the camera branch, so a scan starts only after the camera result has been stored.
        permissionDisposable = rxPermissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.name.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                // The flag stores the inverse of granted: false means the camera is allowed.
                // Example: camera granted stores false, storage granted then reads false and
                // scans; camera denied stores true, so no scan follows.
                SPUtils.getInstance().put(Manifest.permission.CAMERA, !permission.granted);
                if (permission.granted) {
                    SPUtils.getInstance().put(Manifest.permission.CAMERA, false);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //禁止获取
                    ToastUtils.showMessage("您已拒绝权限，无法使用二维码组件");
                } else {
                    AlertDialogs.AlertDialogBuilder builder = new AlertDialogs.AlertDialogBuilder(cordova.getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("我们需要相机权限为您提供服务，请在设置中开启");
                    builder.setButton("我知道了", (AlertDialogs.AlertDialogBuilder.OnButtonClickListener) (which, text, extra) -> {
                    });
                    builder.create().show();
                }
            } else if (permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (permission.granted) {
                    SPUtils.getInstance().put(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                    // Default true: if no camera result was stored, the scan does not start.
                    boolean camera = SPUtils.getInstance().getBoolean(Manifest.permission.CAMERA, true);
                    if (!camera) {
                        startScan();
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //禁止获取
                    ToastUtils.showMessage("您已拒绝权限，无法使用二维码组件");
                } else {
                    // Same settings hint as for the camera, worded for storage access.
                    AlertDialogs.AlertDialogBuilder builder = new AlertDialogs.AlertDialogBuilder(cordova.getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("我们需要读取手机储存权限为您提供服务，请在设置中开启");
                    builder.setButton("我知道了", (AlertDialogs.AlertDialogBuilder.OnButtonClickListener) (which, text, extra) -> {
                    });
                    builder.create().show();
                }
            }
        });
    }
}
