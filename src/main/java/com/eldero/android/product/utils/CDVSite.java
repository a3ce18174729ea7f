/*
 * Cordova plugin that answers the JavaScript action getCurrentSite with a JSON string of four
 * stored site settings. execute moves the work onto the UI thread, where the callback is saved to
 * a field and getCurrentSite replies through that field.
 */
package com.eldero.android.product.utils;

import com.eldero.android.complat.utils.SPUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVSite extends CordovaPlugin {
    protected CallbackContext mCallbackContext;
    private JSONObject mjsonObject;  //进行json操作

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
            throws JSONException {
        // Only this action does any work, but execute returns true for every action string.
        if ("getCurrentSite".equals(action)) {
            this.cordova.getActivity().runOnUiThread(() -> {
                // The callback is stored before the call because getCurrentSite takes no
                // parameters and replies only through mCallbackContext.
                this.mCallbackContext = callbackContext;
                getCurrentSite();  //将会被调用的方法
            });
        }
        return true;
    }

    //当前站点信息
    public void getCurrentSite() {
        mjsonObject = new JSONObject();
        try {
            mjsonObject.put("cityName", SPUtils.init().getString("sitename","省本级"));
            mjsonObject.put("cityCode", SPUtils.init().getString("citycode","370000"));
            mjsonObject.put("siteId",  SPUtils.init().getString("sitid","1"));
            mjsonObject.put("fatherID", SPUtils.init().getString("pareacode","1"));
            if (mCallbackContext != null) {
                mCallbackContext.success(mjsonObject.toString());   //返回值
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
