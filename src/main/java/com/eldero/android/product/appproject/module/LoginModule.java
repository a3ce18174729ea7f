/*
 * Gives Weex pages JS-callable access to login state. It reads the stored user record under
 * "userinfo" in the "user_info" preferences, and an empty value means the user is not logged in,
 * so the callback gets an error. It can launch a login screen, log out, sign in through a ShareSDK
 * platform, and exchange the stored user for a ticket from "generateTicket". getTicket and
 * getUserInfo pass through showPrivacyPolicy, which runs their continuation at once when
 * "agreeUserAuth" is set and otherwise only after the user accepts a consent dialog. loginApp
 * keeps its callback in mCallback so that onActivityResult can answer it, or go on to getTicket,
 * when request 1122 returns.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyHolder;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyTipDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 用户相关接口
 */

public class LoginModule extends WXModule {
    /**
     * Callback from the most recent loginApp call, answered later by onActivityResult; a second
     * loginApp before the login screen returns replaces it.
     */
    private JSCallback mCallback;
    /**
     * When true, getTicket asks for privacy consent before requesting a ticket; getTicketNew sets
     * it to false for this module instance and nothing here sets it back.
     */
    private boolean isShowPrivacyPolicy = true;

    /**
     * A null callback skips everything, including the ticket request; with no stored user the
     * callback gets "未登录" (not logged in).
     */
    @JSMethod
    public void getTicket(JSCallback callback) {
        String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("未登录"));
            }
        } else {
            if (callback != null) {
                if (isShowPrivacyPolicy) {
                    // The continuation runs immediately if consent was stored earlier, or after
                    // the agree button; a refusal answers the callback with an error instead.
                    showPrivacyPolicy(callback, (which, message) -> {
                        requestTicket(callback);
                    });
                } else {
                    requestTicket(callback);
                }
            }
        }
    }

    @JSMethod
    public void getTicketNew(JSCallback callback) {
        try {
            // Cleared before the call, so this call and every later getTicket on this instance go
            // straight to requestTicket; the catch prints the exception and calls getTicket once
            // more.
            isShowPrivacyPolicy = false;
            getTicket(callback);
        } catch (Exception ex) {
            ex.printStackTrace();
            getTicket(callback);
        }
    }

    @JSMethod
    public void getGateway(JSCallback callback) {
        if (callback != null) {
            // Hands back the configured gateway domain from AppConfig.
            callback.invoke(ElderoCallback.success(AppConfig.jisGateway, "jis接口域名"));
        }
    }

    @JSMethod
    public void getUserInfo(JSCallback callback) {
        String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            //未登录
            if (callback != null) {
                callback.invoke(ElderoCallback.error("未登录"));
            }
        } else {
            if (callback != null) {
                // Unlike getTicket, this path always goes through the consent check before
                // returning the raw stored user string.
                showPrivacyPolicy(callback, (which, message) -> {
                    callback.invoke(ElderoCallback.success(userInfo, "已登录"));
                });
            }
        }
    }

    @JSMethod
    public void loginApp(JSCallback mCallback) {
        // Stored before any branch so onActivityResult can answer the same caller after the login
        // screen closes.
        this.mCallback = mCallback;
        // The cast requires the Weex instance context to be an Activity, because
        // startActivityForResult is called on it below.
        Activity context = (Activity) mWXSDKInstance.getContext();
        String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            //已登录
            if (mCallback != null) {
                mCallback.invoke(ElderoCallback.success("", "已登录"));
            }
        } else {
            String className = "";
            Intent intent = new Intent();
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // The login activity class comes from the app's manifest meta-data; a failed
                // package lookup leaves className as "" and a missing entry gives null, and both
                // reach the not-logged-in branch below.
                className = info.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!"".equals(className) && className != null) {
                intent.setComponent(new ComponentName(context.getPackageName(), className));
                // For a Weex page host the intent data is a JSON string parsed as a Uri, such as
                // {"WeexBundle": loginUrl, "WeexTitle": "用户登录"}, which names the bundle to load
                // and its title.
                if (className.endsWith(".WXPageActivity")) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("WeexBundle", Uri.parse(AppConfig.loginUrl).toString());
                        json.put("WeexTitle", "用户登录");
                        intent.setData(Uri.parse(json.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.error("未登录"));
                }
                return;
            }
            // Request code 1122 is the value onActivityResult matches to recognise the return from
            // this login screen.
            context.startActivityForResult(intent, 1122);
        }
    }

    @JSMethod
    public void logoutApp(JSCallback callback) {
        String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("未登录"));
            }
        } else {
            //清空用户登陆信息
            if (callback != null) {
                // The success callback is sent before DeviceUtils.logout runs.
                callback.invoke(ElderoCallback.success("", "注销成功"));
            }
            DeviceUtils.logout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1122 is handled; a cancelled login leaves mCallback
        // unanswered.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            // 登录页面返回
            String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
            if (TextUtils.isEmpty(userInfo)) {
                //未登录
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.error("未登录"));
                }
            } else {
                // After a successful login the caller receives a ticket result rather than a plain
                // success, subject to getTicket's consent rules.
                getTicket(mCallback);
            }
        }
    }

    @JSMethod
    public void platfomLogin(String name, JSCallback jsCallback) {
        // An unknown platform name gives null, and the method returns without invoking the
        // callback.
        Platform pf = ShareSDK.getPlatform(name);
        if (pf == null) return;
        // Any still-valid authorization is removed first so that authorize() performs a fresh
        // sign-in.
        if (pf.isAuthValid()) {
            pf.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        pf.SSOSetting(false);
        pf.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (jsCallback != null) {
                    jsCallback.invoke(ElderoCallback.error("登录失败"));
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", platform.getDb().getUserId());
                map.put("userName", platform.getDb().getUserName());
                map.put("userIcon", platform.getDb().getUserIcon());
                // Only the platform user name is stored as "userinfo", so later calls such as
                // getUserInfo and loginApp see a logged-in user.
                SPUtils.getInstance("user_info").put("userinfo", platform.getDb().getUserName());
                if (jsCallback != null) {
                    jsCallback.invoke(ElderoCallback.success(map, "登录成功！"));
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (jsCallback != null) {
                    jsCallback.invoke(ElderoCallback.error("取消登录"));
                }
            }
        });
        // The outcome arrives later through exactly one of the listener's onComplete, onError or
        // onCancel.
        pf.authorize();
    }

    @JSMethod
    public void platfomLogout(String name) {
        Platform pf = ShareSDK.getPlatform(name);
        if (pf != null) {
            // The stored user is cleared only when the platform still holds a valid authorization;
            // otherwise preferences stay untouched.
            if (pf.isAuthValid()) {
                pf.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
                SPUtils.getInstance("user_info").remove("userinfo");
            }
        }
    }

    /**
     * Sends the stored user JSON plus "proxyapp" to "generateTicket". The reply's "data" gains
     * "usertype", taken from "type" with a default of 1, and is written back as a string. Reply
     * JSON errors produce no callback.
     */
    private void requestTicket(JSCallback callback) {
        String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
        // An empty record sends no request and invokes no callback.
        if (userInfo != null && !"".equals(userInfo)) {
            try {
                JSONObject json = new JSONObject(userInfo);
                json.put("proxyapp", AppConfig.proxyApp);
                DeviceUtils.post("generateTicket", json.toString(), true).enqueue(new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectMe = new JSONObject(data);
                            // "type" defaults to 1 when unset, so the data then gains "usertype":
                            // "1".
                            jsonObjectMe.put("usertype", "" + SPUtils.getInstance("user_info").get("type", 1));
                            jsonObject.put("data", jsonObjectMe.toString());
                            // Done after "data" has been turned back into a string, so every map
                            // value is a flat string.
                            Map<String, String> map = jsonObject2Map(jsonObject);
                            if (callback != null) {
                                callback.invoke(ElderoCallback.success(map, "请求票据接口成功！"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorcode, String errorMsg) {
                        if (callback != null) {
                            callback.invoke(ElderoCallback.error(errorMsg));
                        }
                    }
                });
            } catch (Exception e) {
                // For example, a stored record that is not JSON fails in the JSONObject
                // constructor and reaches the caller as an error carrying the exception message.
                e.printStackTrace();
                if (callback != null) {
                    callback.invoke(ElderoCallback.error(e.getMessage()));
                }
            }
        }
    }

    /**
     * Converts each top-level value with String.valueOf, so nested objects become their JSON text
     * and JSON null becomes "null"; a key whose get throws is skipped.
     */
    private Map<String, String> jsonObject2Map(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> iterator = object.keys();//获取json对象的所有key值，并遍历
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();// 将key值取出
                String value = String.valueOf(object.get(key));// 将key值对应的value取出
                map.put(key, value); // 放入Map集合中
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    private void showPrivacyPolicy(JSCallback callback, PrivacyPolicyTipDialog.Builder.PositiveListener positiveListener) {
        // With consent already stored the listener runs synchronously with which = 1 and a null
        // message, the same arguments LoginPlugin passes in that case.
        if (SPUtils.getInstance("user_info").get("agreeUserAuth", false)) {
            positiveListener.onClick(1, null);
        } else {
            PrivacyPolicyTipDialog.Builder builder = new PrivacyPolicyTipDialog.Builder(mWXSDKInstance.getContext());
            builder.setPrivacyPolicy(PrivacyPolicyHolder.policy);
            builder.setNegativeButton("拒绝授权", (which, message) -> {
                // Refusal only answers the callback; the stored flag stays unset, so the dialog
                // appears again on the next call.
                callback.invoke(ElderoCallback.error("用户拒绝授权"));

            });
            builder.setPositiveButton("同意授权", (which, message) -> {
                new EventTracker().trackEvent("弹窗");
                // The flag is saved before continuing, so later calls skip the dialog.
                SPUtils.getInstance("user_info").put("agreeUserAuth", true);
                positiveListener.onClick(which, message);
            });
            builder.create().show();
        }
    }
}
