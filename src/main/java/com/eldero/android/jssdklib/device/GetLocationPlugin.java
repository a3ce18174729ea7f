/*
 * Answers two JavaScript actions with one location fix: getLocation returns coordinates and
 * address fields, and getDistance returns the distance to a "lat,lng" target. execute stores the
 * callback, mode and destination in fields and swaps in a fresh LocationUtil. On the UI thread it
 * asks for coarse location permission before starting the helper. The handler receives the located
 * or timeout message, stops the helper and answers the stored callback according to mode. Because
 * these fields are shared, a second call made before the first fix arrives takes over the callback
 * and the mode.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位功能插件，可以获得当前位置，可以计算与目标经纬度的距离
 */
public class GetLocationPlugin extends CordovaPlugin {
    /**
     * Callback of the latest execute call; the handler answers only this one.
     */
    protected CallbackContext callbackContext;
    private Disposable permissionDisposable;
    /**
     * "0" selects the location reply; any other value, which getDistance sets as "1", selects the
     * distance reply.
     */
    private String mode;
    private String destination;//目标点坐标
    private LocationUtil locationHelper;

    /**
     * Always gives exactly two decimals and at least one integer digit, e.g. 3.14159 becomes
     * "3.14" and 0.5 becomes "0.50".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("######0.00");

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LocationUtil.MSG_LOCATED:
                    // The helper is stopped on both outcomes before the reply is sent.
                    locationHelper.stop();
                    Bundle bundle = msg.getData();
                    try {
                        if ("0".equals(mode)) {//获取经纬度
                            JSONObject data = new JSONObject();
                            // A missing bundle key defaults to 0 for a coordinate and to an empty
                            // string for a text field.
                            data.put("latitude", bundle.getDouble("latitude", 0));
                            data.put("longitude", bundle.getDouble("longitude", 0));
                            data.put("detailAddress", bundle.getString("addrStr", ""));
                            data.put("province", bundle.getString("province", ""));
                            data.put("cityName", bundle.getString("city", ""));
                            data.put("region", bundle.getString("district", ""));
                            PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, data);
                            callbackContext.sendPluginResult(mPlugin);
                        } else {//测量距离
                            double fromlat = bundle.getDouble("latitude", 0);
                            double fromlng = bundle.getDouble("longitude", 0);
                            // Example: "31.2,121.5" splits into latitude 31.2 and longitude 121.5.
                            // A value with no comma is rejected here. A non-numeric part, or a
                            // trailing comma like "31.2," (split drops the empty tail and leaves
                            // one element), reaches the catch below instead.
                            if (destination.contains(",")) {
                                String destinationSplit[] = destination.split(",");
                                double tolat = Double.parseDouble(destinationSplit[0]);
                                double tolng = Double.parseDouble(destinationSplit[1]);
                                // The target is passed first and the current position second, and
                                // the formatted result is suffixed with "km".
                                double distance = locationHelper.getDistance(tolat, tolng, fromlat, fromlng);
                                callbackContext.success(distanceFormat.format(distance) + "km");
                            } else {
                                callbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException from put is only logged, so the callback gets no reply
                        // in that case.
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        callbackContext.error("目标经纬度有误");
                    }
                    break;
                case LocationUtil.MSG_TIMEOUT:
                    locationHelper.stop();
                    callbackContext.error("定位超时");
                    break;
            }
        }
    };

    /**
     * A new LocationUtil is created per call and bound to the shared handler. Unknown actions
     * still return true, so Cordova never reports them as invalid.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.deviceEnabled) {
            ToastUtils.show("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        this.callbackContext = callbackContext;
        // The previous call's helper is destroyed before the field is overwritten and its
        // reference is lost.
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        locationHelper = new LocationUtil(handler);
        if ("getLocation".equals(action)) {
            mode = "0";
            destination = "";
            // The permission request and the start are posted to the UI thread, since Cordova runs
            // execute off that thread.
            cordova.getActivity().runOnUiThread(() -> requestPermissionAndLocate());
        } else if ("getDistance".equals(action)) {
            mode = "1";
            // args[0] holds the target as "latitude,longitude"; if it is missing, JSONException is
            // thrown before the permission request is posted.
            destination = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> requestPermissionAndLocate());
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        // Disposing drops a pending permission result, so start is not called on the helper after
        // destruction.
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }

    private void requestPermissionAndLocate() {
        // The field keeps only the most recent subscription, and that is the one onDestroy
        // disposes.
        permissionDisposable = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        locationHelper.start();
                    } else {
                        // On denial only a toast is shown, and the stored callback receives no
                        // reply.
                        ToastUtils.show("您已拒绝权限，无法使用定位组件");
                    }
                });
    }
}
