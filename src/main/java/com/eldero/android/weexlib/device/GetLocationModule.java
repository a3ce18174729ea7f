/*
 * Gets one location fix on request and reports it to a Weex script, either as address details or
 * as the distance to a point the script supplies. Both entry points store the mode and callback in
 * fields and then call getLocation. That method replaces any earlier LocationUtil, asks for coarse
 * location permission and starts locating. LocationUtil then posts a timeout or located message to
 * the handler, which stops locating and answers the stored callback. Because these fields are
 * shared, a second request made before the first is answered overwrites the mode, the target point
 * and the callback.
 */
package com.eldero.android.weexlib.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationModule extends WXModule {


    /**
     * The value "0" selects the address result and "1" the distance result; it is read when the
     * located message arrives, not when the request is made.
     */
    private String type;
    private JSCallback mCallback;

    private LocationUtil getLocationUtil;

    /**
     * Formats to two fixed decimals with at least one integer digit, e.g. 12.3456 becomes 12.35
     * and 0.5 becomes 0.50.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Holds the target point for distance mode; optDouble leaves NaN here when the JSON lacks the
     * field.
     */
    private double latitude;
    private double longitude;
    private Disposable mDisposable;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // location timed out
                case LocationUtil.MSG_TIMEOUT:
                    if (getLocationUtil!=null){
                        getLocationUtil.stop();
                    }
                    if (mCallback != null) {
                        mCallback.invoke(ElderoCallback.error("定位超时"));
                    }
                    break;
                // location succeeded
                case LocationUtil.MSG_LOCATED:
                    if (getLocationUtil!=null){
                        getLocationUtil.stop();
                    }
                    Bundle bundle = msg.getData();
                    if ("0".equals(type)) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("latitude", bundle.getDouble("latitude", 0.0));
                        result.put("longitude", bundle.getDouble("longitude", 0.0));
                        result.put("detailAddres", bundle.getString("addrStr", ""));
                        result.put("province", bundle.getString("province", ""));
                        result.put("cityName", bundle.getString("city", ""));
                        result.put("region", bundle.getString("district", ""));
                        if (mCallback != null) {
                            mCallback.invoke(ElderoCallback.success(result, "定位成功！"));
                        }
                    } else {
                        double corden0 = bundle.getDouble("latitude", 0.0);
                        double corden1 = bundle.getDouble("longitude", 0.0);
                        // Measures from the script's target point to the new fix; the number is
                        // formatted with df and given a km suffix.
                        double distance = getLocationUtil.getDistance(latitude, longitude, corden0, corden1);
                        if (mCallback != null) {
                            mCallback.invoke(ElderoCallback.success(df.format(distance) + "km", "定位成功！"));
                        }
                    }
                    break;
            }

        }
    };

    private void getLocation() {
        if (getLocationUtil != null) {
            getLocationUtil.destroy();
        }
        getLocationUtil = new LocationUtil(handler);
        // If the context is not an Activity, no permission is requested and locating never starts,
        // so the callback gets no reply. A denial shows a toast and also leaves the callback
        // unanswered.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions rxPermissions = new RxPermissions(activity);
            mDisposable = rxPermissions.request("android.permission.ACCESS_COARSE_LOCATION").subscribe(granted -> {
                if (granted) {
                    getLocationUtil.start();
                } else {
                    ToastUtils.show("您已拒绝权限，无法使用定位组件");
                }
            });
        }
    }

    @JSMethod
    public void currentLoaction(JSCallback callback) {
        type = "0";
        mCallback = callback;
        getLocation();
    }

    @JSMethod
    public void distance(String json, JSCallback callback) throws JSONException {
        type = "1";
        mCallback = callback;
        JSONObject params = new JSONObject(json);
        latitude = params.optDouble("latitude");
        longitude = params.optDouble("longitude");
        getLocation();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.destroy();
        }
        if (mDisposable!=null){
            mDisposable.dispose();
        }
    }


}
