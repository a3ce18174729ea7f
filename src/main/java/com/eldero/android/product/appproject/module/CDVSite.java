/*
 * Cordova plugin that reports the currently selected site to JavaScript. On getCurrentSite,
 * execute stores the callback on the UI thread, and sendCurrentSite replies with the site name,
 * city code, site id and parent sort id read from SPUtils preferences.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVSite extends CordovaPlugin {

    protected CallbackContext callbackContext;
    private JSONObject siteInfo;

    public void sendCurrentSite() {
        siteInfo = new JSONObject();
        try {
            // Each value falls back to a default when its key is unset, so the reply always has
            // all four fields; it is sent as a JSON string, not an object.
            siteInfo.put("cityName", SPUtils.getInstance().getString("SITENAME", AppConfig.defaultSiteName));
            siteInfo.put("cityCode", SPUtils.getInstance().getString("CITYCODE", "370000"));
            siteInfo.put("siteId", SPUtils.getInstance().getString("SITEID", AppConfig.defaultSiteId));
            siteInfo.put("fatherID", SPUtils.getInstance().getString("SITESORTID", "bac2200e83244531b44fec1d1d1077dd"));
            if(callbackContext != null){
                callbackContext.success(siteInfo.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if("getCurrentSite".equals(action)){
            cordova.getActivity().runOnUiThread(() -> {
                this.callbackContext = callbackContext;
                sendCurrentSite();
            });
        }
        // Every action returns true, so other action names are accepted but never answered.
        return true;
    }
}
