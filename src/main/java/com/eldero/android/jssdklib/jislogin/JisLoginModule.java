/*
 * Exposes login actions to Weex JavaScript and leaves the app-specific login, update and logout
 * work to subclasses through three abstract hooks. loginWithInfo and updateWithInfo first pass the
 * raw user JSON and its usertype to ElderoJSSDKUtil.TransmittingUserInfo, then call the matching
 * hook and report any exception it throws to the JS callback. alipayLogin runs an Alipay
 * OpenAuthTask and turns its result code into a success or error reply. logout clears state
 * through ElderoJSSDKUtil.LoginOut before it runs the subclass hook.
 */
package com.eldero.android.jssdklib.jislogin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JisLoginModule extends WXModule {
    @JSMethod
    public void alipayLogin(final JSCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("url","https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        // The cast needs the Weex instance to be hosted in an Activity, or it throws
        // ClassCastException before any auth starts.
        new OpenAuthTask((Activity) mWXSDKInstance.getContext()).execute(
                "jssdk_weex", OpenAuthTask.BizType.AccountAuth, params,
                (resultCode, resultMsg, bundle) -> {
                    if (resultCode == 9000) {// 9000 表示业务处理成功
                        // The auth code from the result bundle becomes the data of the success
                        // reply.
                        success(resultCode,resultMsg,bundle.getString("auth_code"),callback);
                    }else {
                        error(resultCode,resultMsg,callback);
                    }
                }
                , true);
    }
    @JSMethod
    public void wechatLogin(final JSCallback callback) {
        PackageInfo packageInfo = null;
        try {
            // The lookup throws NameNotFoundException when the package is absent, which leaves
            // packageInfo null.
            packageInfo = UtilsInit.getApp().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            // When the app is missing, only a toast is shown and the callback gets no reply.
            ToastUtils.showShort("你还没有安装微信！");
            return;
        }

    }

    @JSMethod
    public void loginWithInfo(String userInfoJson,final JSCallback callback) {
        try {
            // If the JSON is malformed, TransmittingUserInfo is skipped, but the second try block
            // still runs the subclass hook.
            JSONObject json = new JSONObject(userInfoJson);
            // A missing or non-numeric usertype falls back to 1.
            int usertype = json.optInt("usertype",1);
            String token = json.optString("uuid","");
            ElderoJSSDKUtil.TransmittingUserInfo(userInfoJson,usertype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The single-argument call resolves to the abstract hook, not to this JS method.
            loginWithInfo(userInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // String.valueOf turns a null exception message into the text "null", so the error
                // reply always has a string.
                callback.invoke(ElderoCallback.error(String.valueOf(e.getMessage())));
            }
        }
    }

    @JSMethod
    public void updateWithInfo(String userInfoJson,final JSCallback callback) {
        try {
            JSONObject json = new JSONObject(userInfoJson);
            int usertype = json.optInt("usertype",1);
            String token = json.optString("uuid","");
            ElderoJSSDKUtil.TransmittingUserInfo(userInfoJson,usertype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            updateWithInfo(userInfoJson);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error(String.valueOf(e.getMessage())));
            }
        }
    }
    @JSMethod
    public void logout(final JSCallback callback) {
        // Shared SDK state is cleared first, then the subclass hook runs.
        ElderoJSSDKUtil.LoginOut();
        logout();
    }
    /**
     * Subclasses do the real work here. Exceptions from the two update hooks reach the JS callback
     * as error replies.
     */
    public abstract void loginWithInfo(String userInfo) throws Exception;
    public abstract void updateWithInfo(String userInfo) throws Exception;
    public abstract void logout();

    //将Bundle转化为Map
    private static Map<String, Object> bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }
    private void success(int code,String msg,Object data,JSCallback callback){
        if (callback != null) {
            // For code 9000 and message ok, the text reads 业务成功，结果码: 9000,结果信息: ok.
            callback.invoke(ElderoCallback.success(data, String.format("业务成功，结果码: %s,结果信息: %s", code,msg)));
        }
    }
    private void error(int code,String msg,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.error(String.format("业务失败，结果码: %s,结果信息: %s", code,msg)));
        }
    }
}
