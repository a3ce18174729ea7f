/*
 * Lets Weex JavaScript find out which of a list of package names are installed and launch an
 * installed app by package name. Each outcome goes back through ElderoCallback success or error
 * replies.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LauncherModule extends WXModule {

    @JSMethod
    public void checkInstalledApps(String array,final JSCallback callback) {
        try {
            // If the input does not parse as a JSON array, the reply is the 参数有误 error and no
            // success is sent.
            JSONArray path = new JSONArray(array);
            List resultArray = new ArrayList();
            for (int i = 0; i < path.length(); i++) {
                // For input ["a","b"] where only b is installed, the success data is the list [b].
                if (AppUtils.isInstallApp(path.optString(i))) {
                    resultArray.add(path.optString(i));
                }
            }
            success(resultArray,"已安装应用",callback);
        } catch (JSONException e) {
            error("参数有误",callback);
            e.printStackTrace();
        }
    }

    @JSMethod
    public void launchApp(String path,final JSCallback callback) {
        // The launch is attempted only after the install check passes. Otherwise the reply is 未安装.
        if (AppUtils.isInstallApp(path)) {
            AppUtils.launchApp(path);
            success("已安装",callback);
        } else {
            error("未安装",callback);
        }
    }

    /**
     * Each reply helper does nothing when the callback is null.
     */
    private void success(Object data, String msg, JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, msg));
        }
    }
    private void success(String msg,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.success(msg));
        }
    }
    private void error(String msg,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.error(msg));
        }
    }
}
