/*
 * Cordova plugin that answers three JavaScript actions: it reports whether the Alipay or WeChat
 * app is installed, or opens a native screen through a navigator class named in the app's manifest
 * meta-data. execute stores the callback and the first argument object in fields, then posts each
 * action to the UI thread. The handlers reply through that stored field, so a later execute call
 * replaces the callback that an earlier, still pending handler will use.
 */
package com.eldero.android.product.appproject.module;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.IntentLauncher;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.navigator.WXNavigatorModule;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVOpenNative extends BaseCordovaPlugin {
    JSONObject arguments;
    protected CallbackContext callbackContext;

    /**
     * Reads the HANWEBJSSDK_NAVIGATOR meta-data string from the application's manifest entry and
     * instantiates that class by reflection through its no-argument constructor. Returns null when
     * the key is absent; any lookup, class-loading, instantiation or cast failure is thrown on to
     * the catch in openNative.
     */
    private WXNavigatorModule createNavigator() throws Exception {
        PackageManager pm = AppHolder.getApplication().getPackageManager();
        ApplicationInfo ai = pm.getApplicationInfo(AppHolder.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        Bundle bundle = ai.metaData;
        String classname = bundle.getString("HANWEBJSSDK_NAVIGATOR");
        if (classname != null) {
            return (WXNavigatorModule) Class.forName(classname).newInstance();
        }
        return null;
    }

    public void checkAlipayInstalled(){
        Map<String, Object> res = new HashMap<>();
        // isInstall is the boolean from IntentLauncher.canOpen for the Alipay package name, and
        // the reply goes through success either way, so JavaScript tells the two cases apart only
        // by this field.
        res.put("isInstall", IntentLauncher.canOpen("com.eg.android.AlipayGphone"));
        res.put("msg", "是否安装支付宝APP");
        JSONObject result = new JSONObject(res);
        callbackContext.success(result);
    }

    public void checkWeChatInstalled(){
        Map<String, Object> res = new HashMap<>();
        res.put("isInstall", IntentLauncher.canOpen("com.tencent.mm"));
        res.put("msg", "是否安装微信APP");
        JSONObject result = new JSONObject(res);
        callbackContext.success(result);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        // Every action needs a JSON object at index 0, including the two install checks that never
        // read it; otherwise getJSONObject throws JSONException before any dispatch.
        arguments = args.getJSONObject(0);
        if("openNative".equals(action)){
            // Serializing to a string before posting gives the UI-thread task its own snapshot,
            // which a later execute call cannot change by reassigning the shared arguments field.
            final String data = arguments.toString();
            cordova.getActivity().runOnUiThread(() -> openNative(data));
            return true;
        }else if("openWeChat".equals(action)){
            cordova.getActivity().runOnUiThread(() -> checkWeChatInstalled());
            return true;
        }else if("openAlipay".equals(action)){
            cordova.getActivity().runOnUiThread(() -> checkAlipayInstalled());
            return true;
        }
        // Unknown actions return false, which Cordova reports to JavaScript as an invalid action.
        return false;
    }

    /**
     * Gates launches only for the wx_xcx flag: then it returns whether WeChat can be opened and
     * replies with result as the string "true" or "false". Example: {"params":{"flag":"wx_xcx"}}
     * without WeChat replies {"result":"false"} and returns false. Any other or missing flag, or
     * unparsable text, returns true without replying.
     */
    private boolean checkLaunchAllowed(String params) {
        boolean allow = true;
        try {
            JSONObject obj = new JSONObject(params);
            JSONObject nativeParas = obj.optJSONObject("params");
            String flag = nativeParas == null ? "" : nativeParas.optString("flag", "");

            if (!StringUtils.isBlank(flag) && flag.equals("wx_xcx")) {
                allow = IntentLauncher.canOpen("com.tencent.mm");
                if (callbackContext != null){
                    Map<String, Object> res = new HashMap<>();
                    res.put("result", allow ? "true" : "false");
                    JSONObject result = new JSONObject(res);
                    callbackContext.success(result);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return allow;
    }

    private void openNative(String data) {
        try {
            // The navigator is built before the gate runs and is simply dropped when the gate
            // blocks. With no navigator configured nothing opens, and JavaScript hears back only
            // from the wx_xcx branch of the gate.
            WXNavigatorModule navigatorModule = createNavigator();
            JSONObject obj = new JSONObject(data);
            if (!checkLaunchAllowed(data)) return;

            if (navigatorModule != null) {
                navigatorModule.openActivity(cordova.getActivity(), obj);
            }
        } catch (Exception e) {
            // Failures are only logged; no error reaches the callback.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean executeAction(String s, JSONArray jsonArray) throws JSONException {
        return false;
    }
}
