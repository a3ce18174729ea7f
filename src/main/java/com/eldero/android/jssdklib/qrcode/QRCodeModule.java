/*
 * Scans a QR code for a Weex page with the scanner from the Huawei HMS scan kit. qrScan keeps the
 * page's callback, asks for camera and storage permissions through RxPermissions, and records the
 * camera result in SPUtils. The storage result then decides whether the scanner starts. The scan
 * comes back through onActivityResult, which sends the decoded text to the stored callback. If no
 * callback is held, it opens the text as a page when it is an http(s) address.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.StartPermissions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class QRCodeModule extends WXModule {

    /**
     * Set by qrScan and read in onActivityResult, linking the scan result to the call that started
     * it.
     */
    private JSCallback mCallback;
    /**
     * The permission subscription; it is disposed when the activity is destroyed so that no
     * permission results reach a finished activity.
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
    @SuppressLint("CheckResult")
    public void qrScan(JSCallback jsCallback){
        this.mCallback = jsCallback;
        final Activity activity = (Activity) mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(activity).requestEach(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // requestEach emits one Permission per requested name, so each branch handles one
                // of the two permissions.
                if (permission.name.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    // Stores true when the camera is denied and false when it is granted; the
                    // storage branch reads this flag to decide whether to scan.
                    SPUtils.init().putBoolean(Manifest.permission.CAMERA, !permission.granted);
                    if (permission.granted) {
                        SPUtils.init().putBoolean(Manifest.permission.CAMERA, false);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // A toast appears when the system still allows asking again.
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    } else {
                        // When no rationale may be shown, the denial can only be undone in system
                        // settings, so this dialog offers to open them.
                        new JmDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("我们需要相机权限为您提供服务，请在设置中开启")
                                .setPositiveButton("去设置", (index, jmDialog, value) -> {
                                    StartPermissions startPermissions = new StartPermissions();
                                    startPermissions.startPermissions(activity);
                                }).setNegativeButton("取消",
                                (index, jmDialog, value) -> {

                                })
                                .create()
                                .show();
                    }
                } else if (permission.name.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (permission.granted) {
                        SPUtils.init().putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                        // Defaults to true when the camera flag was never stored, so scanning
                        // starts only once a camera grant has been recorded as false.
                        boolean isFirst = SPUtils.init().getBoolean(Manifest.permission.CAMERA, true);
                        if (!isFirst) {
                            intentQRCode(activity);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    } else {
                        new JmDialog.Builder(activity)
                                .setTitle("提示")
                                .setMessage("我们需要读取手机储存权限为您提供服务，请在设置中开启")
                                .setPositiveButton("去设置", (index, jmDialog, value) -> {
                                    StartPermissions startPermissions = new StartPermissions();
                                    startPermissions.startPermissions(activity);
                                })
                                .setNegativeButton("取消",
                                        (index, jmDialog, value) -> {
                                        })
                                .create()
                                .show();
                    }

                }
            }
        });
    }

    private void intentQRCode(Activity activity){
        // Request code 1 must match the check in onActivityResult, or the scan result would be
        // ignored.
        ScanUtil.startScan(activity, 1, new HmsScanAnalyzerOptions.Creator().create());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans return here without telling the page.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The scan kit places the HmsScan under the "SCAN_RESULT" extra; a missing object ends
            // handling silently.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (obj == null) {
                return;
            }
            String scanResult = obj.originalValue;
            if (scanResult == null) {
                ToastUtils.showShort("已取消");
                return;
            }
            // With a callback, the raw scanned text goes back wrapped by ElderoCallback.success
            // with a success message.
            if (mCallback!=null){
                mCallback.invoke(ElderoCallback.success(scanResult,"扫描成功！"));
            }else {
                try {
                    // Without a callback, only http or https text is opened: text containing ".js"
                    // or ".bundle.wx" opens as a Weex page, any other link opens in a web view,
                    // and non-link text is dropped.
                    if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
                        if (scanResult.contains(".js") || scanResult.contains(".bundle.wx")) {
                            WXPageActivity.intentActivity((Activity) mWXSDKInstance.getContext(), scanResult, "");
                        } else {
                            WebviewActivity.intentActivity((Activity) mWXSDKInstance.getContext(), scanResult, "","","");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
