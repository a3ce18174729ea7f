/*
 * Cordova plugin whose "openNative" action hands the first argument object to a navigator that
 * opens a native screen. The navigator class is named in the app manifest's
 * "HANWEBJSSDK_NAVIGATOR" meta-data and is created by reflection on every call. The callback is
 * stored but the shown code never answers it.
 */
package com.eldero.android.product.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.navigator.WXNavigatorModule;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVOpenNative extends BaseCordovaPlugin {

    protected CallbackContext mCallbackContext;
    JSONObject resObj;

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        return false;
    }

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;
        // Runs before the action check, so any action whose first argument is missing or not an
        // object throws JSONException.
        resObj = args.getJSONObject(0);
        if ("openNative".equals(action)) {
            final String wxParams = resObj.toString();
            // The screen is opened on the UI thread; execute returns true at once.
            cordova.getActivity().runOnUiThread(() -> openActivity(wxParams));
            return true;
        }
        return false;
    }

    private void openActivity(String wxParams) {
        try {
            WXNavigatorModule wxNavigatorModule = getNavigatorModule();
            // Converted through fastjson and back to org.json before the call; every failure here
            // is only logged.
            com.alibaba.fastjson.JSONObject params = JSON.parseObject(wxParams);
            if (wxNavigatorModule != null) {
                wxNavigatorModule.openActivity(this.cordova.getActivity(), new org.json.JSONObject(params.toJSONString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取配置文件的Navigator类（实现跳转功能）
    private WXNavigatorModule getNavigatorModule() throws Exception {
        ApplicationInfo applicationInfo = UtilsInit.getApp().getPackageManager().getApplicationInfo(UtilsInit.getApp().getPackageName(), PackageManager.GET_META_DATA);
        String packageName = applicationInfo.metaData.getString("HANWEBJSSDK_NAVIGATOR");
        // Without the meta-data entry null is returned, and openActivity then does nothing.
        if (packageName != null) {
            Class<?> clazz = Class.forName(packageName);
            // Needs a public no-argument constructor; a class that is not a WXNavigatorModule
            // fails the cast.
            WXNavigatorModule navigatorModule = (WXNavigatorModule) clazz.newInstance();
            return navigatorModule;
        }
        return null;
    }


}
