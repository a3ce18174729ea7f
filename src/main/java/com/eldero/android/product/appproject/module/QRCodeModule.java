/*
 * Weex module that scans a QR code with the HMS scan kit and then either hands the text to the JS
 * callback or opens it as a page. qrScan stores the callback and asks for camera and storage
 * permissions. It records in SPUtils whether the camera was refused, and it starts the scanner
 * from the storage result once both permissions are granted. The scan comes back through
 * onActivityResult under request code 1. The permission subscription is disposed when the activity
 * is destroyed.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class QRCodeModule extends WXModule {
    /**
     * Set by qrScan. When it is non-null, scan results are returned to JS instead of being opened
     * as pages.
     */
    private JSCallback mCallback;
    /**
     * Holds the subscription from the latest qrScan so that onActivityDestroy can stop pending
     * permission emissions.
     */
    private Disposable mDisposable;

    @JSMethod
    public void qrScan(JSCallback callback) {
        mCallback = callback;
        new EventTracker().track("3", "扫一扫");
        LogUtils.log("jdoe", "QRCodeModule qrScan");
        Activity activity = (Activity) mWXSDKInstance.getContext();
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // requestEach emits one Permission per name, so accept runs once for CAMERA and once for
        // READ_EXTERNAL_STORAGE.
        mDisposable = rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                        if (permission.name.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            // The stored flag means "camera refused": a grant stores false and a
                            // refusal stores true. The storage branch below reads this flag.
                            SPUtils.getInstance().put(Manifest.permission.CAMERA, !permission.granted);
                            if (permission.granted) {
                                SPUtils.getInstance().put(Manifest.permission.CAMERA, false);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                            } else {
                                AlertDialogs.AlertDialogBuilder builder = new AlertDialogs.AlertDialogBuilder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("我们需要相机权限为您提供服务，请在设置中开启");
                                builder.setPositiveButton("我知道了", (dialog, which, extra) -> {
                                });
                                builder.create().show();
                            }
                        } else if (permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                                SPUtils.getInstance().put(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                                // The scan starts only here, after the storage grant, and only if
                                // the camera flag is false. If the camera was refused, the flag is
                                // true and nothing starts. If the flag was never written, it
                                // defaults to true, which also blocks the scan.
                                if (!SPUtils.getInstance().getBoolean(Manifest.permission.CAMERA, true)) {
                                    intentQRCode(activity);
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                            } else {
                                AlertDialogs.AlertDialogBuilder builder = new AlertDialogs.AlertDialogBuilder(activity);
                                builder.setTitle("提示");
                                builder.setMessage("我们需要读取手机储存权限为您提供服务，请在设置中开启");
                                builder.setPositiveButton("我知道了", (dialog, which, extra) -> {
                                });
                                builder.create().show();
                            }
                        }
                    }
                });
    }

    private void intentQRCode(Activity activity) {
        // Request code 1 must match the check in onActivityResult, or the scan result is ignored.
        ScanUtil.startScan(activity, 1, new HmsScanAnalyzerOptions.Creator().create());
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("jdoe", "QRCodeModule onActivityResult");

        // Only a successful result carrying request code 1 is handled. Results from other requests
        // fall through untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            HmsScan hmsScan = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            // A missing scan object ends the method silently. A scan object without a value shows
            // the 已取消 toast instead.
            if (hmsScan == null)
                return;
            String result = hmsScan.originalValue;

            if (result == null) {
                ToastUtils.showShort("已取消");
                return;
            }
            if (mCallback != null) {
                LogUtils.log("jdoe", "QRCodeModule result==" + result);
                mCallback.invoke(ElderoCallback.success(result, "扫描成功！"));
            } else {
                try {
                    // Only http or https text is opened. A URL that contains .js or .bundle.wx
                    // anywhere opens as a Weex page; every other URL opens in the web view.
                    // Non-URL text is dropped.
                    if (result.startsWith("http://") || result.startsWith("https://")) {
                        if (result.contains(".js") || result.contains(".bundle.wx")) {
                            WXPageActivity.start((Activity) mWXSDKInstance.getContext(), result, "");
                        } else {
                            WebviewActivity.start((Activity) mWXSDKInstance.getContext(), result, "", "", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
