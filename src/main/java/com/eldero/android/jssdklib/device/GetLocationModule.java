/*
 * Finds the device's position for Weex script and replies either with the current address fields
 * or with the distance from a point the caller supplies. Both JS methods record a mode in type and
 * the callback in mCallback, then getLocation replaces the location helper, requests location
 * permissions and starts locating once coarse location is granted. The helper reports back through
 * the handler, whose MSG_LOCATED and MSG_TIMEOUT cases stop updates and reply on the stored
 * callback. A newer call therefore overwrites the mode and callback of a request that is still
 * pending. onActivityDestroy destroys the helper and disposes the permission subscription.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.StartPermissions;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationModule extends WXModule {

    /**
     * Shared by both modes and read when the handler replies, so only the most recent caller is
     * answered.
     */
    private JSCallback mCallback;
    private AMapLocationUtils getLocationUtil;
    /**
     * Keeps exactly two decimals and at least one integer digit; for example 3.14159 formats as
     * "3.14" and 0.5 as "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Target point set by distance() and read only when type is not "0".
     */
    private double latitude, longitude;
    /**
     * "0" selects the address-map reply; any other value selects the distance reply.
     */
    private String type;
    private Disposable mDisposable;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // MSG_TIMEOUT ends the request with a timeout error, after location updates are
                // stopped.
                case LocationUtil.MSG_TIMEOUT:
                    //关闭定位模块
                    if (getLocationUtil != null)
                        getLocationUtil.stopLocation();
                    error("定位超时", mCallback);
                    break;
                // MSG_LOCATED carries a result in the message data. Absent coordinates read as 0, and
                // absent text fields read as "".
                case LocationUtil.MSG_LOCATED:
                    if (getLocationUtil != null)
                        getLocationUtil.stopLocation();
                    Bundle bundle = msg.getData();
                    Map m = new HashMap();
                    // 纬度
                    m.put("latitude", bundle.getDouble("latitude", 0));
                    // 经度
                    m.put("longitude", bundle.getDouble("longitude", 0));
                    //地址
                    m.put("detailAddress", bundle.getString("addrStr", ""));
                    // 省名称
                    m.put("province", bundle.getString("province", ""));
                    // 城市名称
                    m.put("cityName", bundle.getString("city", ""));
                    // 区（县）名称
                    m.put("region", bundle.getString("district", ""));

                    // Address mode returns the whole map; otherwise only a distance string is sent
                    // and the address fields go unused.
                    if ("0".equals(type)) {
                        success(m, "定位成功！", mCallback);
                    } else {
                        String value = "";
                        double rdistance = 0;
                        // The located point is read again with the same 0 defaults, so a result
                        // without coordinates is measured from latitude 0, longitude 0.
                        double lati2 = bundle.getDouble("latitude", 0);
                        double logg2 = bundle.getDouble("longitude", 0);
                        rdistance = getLocationUtil.compusedistance(latitude, longitude, lati2, logg2);
                        // For example, if compusedistance returns 12.3456 the reply is "12.35km".
                        value = df.format(rdistance) + "km";
                        success(value, "定位成功！", mCallback);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (getLocationUtil != null)
            getLocationUtil.destroyLocation();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @JSMethod
    public void currentLoaction(JSCallback callback) {
        // Mode and callback are stored before locating begins because the handler reads them
        // later, on a different call stack.
        this.type = "0";
        this.mCallback = callback;
        getLocation();
    }

    @JSMethod
    public void distance(String str, JSCallback callback) {
        this.type = "1";
        this.mCallback = callback;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // optDouble yields NaN for a missing or non-numeric field, and that value flows into
            // the distance calculation; only JSON that cannot be parsed reaches the catch and gets
            // the coordinate error reply.
            latitude = jsonObject.optDouble("latitude");
            longitude = jsonObject.optDouble("longitude");
            getLocation();
        } catch (JSONException e) {
            error("经纬度有误", callback);
            e.printStackTrace();
        }
    }

    private void getLocation() {
        // The previous helper is destroyed first, so at most one helper is delivering to the
        // shared handler.
        if (getLocationUtil != null)
            getLocationUtil.destroyLocation();
        //注册定位监听
        getLocationUtil = new AMapLocationUtils(handler);
        // When the context is not an Activity, nothing is requested or started, and the callback
        // is never invoked.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions rxPermissions = new RxPermissions(activity);
            mDisposable = rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Only the coarse-location result drives the flow, and the
                            // fine-location emission is ignored, so locating starts even if fine
                            // location is refused.
                            if (permission.name.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                if (permission.granted) {
                                    getLocationUtil.startLocation();
                                    SPUtils.init().putBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, false);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showShort("您已拒绝权限，无法使用定位组件");
                                } else {
                                    // Permanently denied: a dialog offers the settings screen, and
                                    // its negative button's handler is empty.
                                    new JmDialog.Builder(activity)
                                            .setTitle("提示")
                                            .setMessage("我们需要定位权限为您服务，请在设置中开启")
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
    }

    /**
     * Both helpers skip a null callback, so a call made without one simply produces no reply.
     */
    private void success(Object data, String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, message));
        }
    }

    private void error(String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(message));
        }
    }
}
