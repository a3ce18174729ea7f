/*
 * Exposes page navigation and navigation-bar control to Weex JavaScript. Most calls first offer
 * the request to the navigation-bar setter registered with WXSDKEngine, and they report success if
 * the setter accepts it. Otherwise they act on the hosting Activity by opening a Weex or web page,
 * closing it, or unwinding the shared RouterTracker stack. Results go back to JavaScript as
 * WX_SUCCESS or WX_FAILED, either as strings or in a map. Subclasses supply openActivity, which
 * open uses to launch the page.
 */
package com.eldero.android.jssdklib.navigator;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.taobao.weex.WXSDKEngine;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.utils.WXLogUtils;

import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Map;

/**
 * Weex组件
 */

public abstract class WXNavigatorModule extends WXModule {

    /**
     * Keys and values for the result maps and strings sent back to JavaScript, and keys read from
     * the JSON options.
     */
    private static final String CALLBACK_MESSAGE = "message";
    private static final String CALLBACK_RESULT = "result";
    private static final String MSG_SUCCESS = "WX_SUCCESS";
    private static final String MSG_FAILED = "WX_FAILED";
    private static final String MSG_PARAM_ERR = "WX_PARAM_ERR";
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String HIDEBAR = "hideBar";
    private static final String INSTANCE_ID = "instanceId";
    public static final String ANALYTICSINFO = "analyticsInfo";

    private static final String TAG = "Navigator";

    /**
     * Converts the fastjson object to an org.json object by serializing it again, because
     * openActivity takes org.json; a conversion error is only logged. The callbacks are not used
     * here, and a null param does nothing.
     */
    @JSMethod(uiThread = true)
    public void open(JSONObject param, JSCallback success, JSCallback error) {
        if (param != null) {
            try {
                openActivity(mWXSDKInstance.getContext(), new org.json.JSONObject(param.toJSONString()));
            } catch (org.json.JSONException e) {
                WXLogUtils.eTag(TAG, e);
            }
            return;
        }
    }

    /**
     * Finishes the hosting page when it is an Activity and sends an empty map to success.
     * Otherwise it sends result WX_FAILED and a message, through the same invoke below.
     */
    @JSMethod(uiThread = true)
    public void close(JSONObject param, JSCallback success, JSCallback error) {
        JSONObject data = new JSONObject();
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
        } else {
            data.put(CALLBACK_RESULT, MSG_FAILED);
            data.put(CALLBACK_MESSAGE, "Close page failed.");
            // Sends the single invoke below to the error callback.
            success = error;
        }

        if (success != null) {
            success.invoke(data);
        }
    }

    /**
     * Takes a JSON string with url, title and optional hideBar and analyticsInfo, and answers with
     * a plain status string.
     */
    @JSMethod(uiThread = true)
    public void push(String param, JSCallback callback) {

        if (TextUtils.isEmpty(param)) {
            //报错，回调错误
            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }

            return;
        }

        // A registered navigation-bar setter that returns true handles the push by itself.
        if (WXSDKEngine.getActivityNavBarSetter() != null
                && WXSDKEngine.getActivityNavBarSetter().push(param)) {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
            return;
        }

        try {
            JSONObject obj = JSON.parseObject(param);
            String url = obj.getString(URL);
            String title = obj.getString(TITLE);
            Boolean hideBar = obj.getBoolean(HIDEBAR);
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(".js") || url.contains(".bundle.wx")) {
                    // analyticsInfo is passed on only when present, wrapped in an extra-info map
                    // under the same key.
                    if (obj.get(ANALYTICSINFO) != null) {
                        Map<String, Object> extraInfo = new HashMap<>();
                        extraInfo.put(ANALYTICSINFO, obj.get(ANALYTICSINFO));
                        // The cast requires the instance context to be an Activity; a
                        // ClassCastException is caught below and reported as WX_FAILED.
                        WXPageActivity.intentActivity((Activity) mWXSDKInstance.getContext(), url, title,
                                hideBar, extraInfo);
                    } else {
                        WXPageActivity.intentActivity((Activity) mWXSDKInstance.getContext(), url, title, hideBar);
                    }
                } else {
                    WebviewActivity.intentActivity((Activity) mWXSDKInstance.getContext(), url, title, "", "");
                }
                if (callback != null) {
                    callback.invoke(MSG_SUCCESS);
                }
            }
        } catch (Exception e) {
            // Parse errors, cast failures and launch failures all end up here.
            WXLogUtils.eTag(TAG, e);
            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        }
    }

    /**
     * After the setter gets the first chance, an Activity host unwinds RouterTracker, either to
     * the page whose tag contains url or by one page when url is empty.
     */
    @JSMethod(uiThread = true)
    public void pop(String param, JSCallback callback) {
        if (WXSDKEngine.getActivityNavBarSetter() != null
                && WXSDKEngine.getActivityNavBarSetter().pop(param)) {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
            return;
        }
        if (mWXSDKInstance.getContext() instanceof Activity) {
            try {
                JSONObject obj = JSON.parseObject(param);
                String url = obj.getString(URL);
                // Empty covers both a missing url key and an empty string.
                if (!TextUtils.isEmpty(url)) {
                    RouterTracker.getInstance().pop(url);
                } else {
                    RouterTracker.getInstance().pop();
                }
                if (callback != null) {
                    callback.invoke(MSG_SUCCESS);
                }
            } catch (Exception e) {
                // Any parse failure falls back to popping just the top page, if the tracker holds
                // one.
                WXLogUtils.eTag(TAG, e);
                try {
                    RouterTracker.getInstance().pop();
                } catch (EmptyStackException empty) {
                }
                if (callback != null) {
                    callback.invoke(MSG_FAILED);
                }
            }
        }
    }

    /**
     * Consults the setter's pop with the same param. Otherwise, on an Activity host, success is
     * reported and then every tracked page is finished.
     */
    @JSMethod(uiThread = true)
    public void popAll(String param, JSCallback callback) {
        if (WXSDKEngine.getActivityNavBarSetter() != null
                && WXSDKEngine.getActivityNavBarSetter().pop(param)) {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
            return;
        }
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // Invoked before the tracked pages are finished.
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }

            RouterTracker.getInstance().popAll();

        }
    }

    /**
     * Fails when param is empty, no setter is registered, or the setter rejects it; the setter's
     * boolean is the only success signal.
     */
    @JSMethod(uiThread = true)
    public void setNavBarRightItem(String param, JSCallback callback) {

        //报错，回调错误
        if (TextUtils.isEmpty(param) || WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().setNavBarRightItem(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }

    }

    /**
     * Unlike the set methods, an empty param is not rejected here and goes straight to the setter.
     */
    @JSMethod(uiThread = true)
    public void clearNavBarRightItem(String param, JSCallback callback) {
        if (WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().clearNavBarRightItem(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }
    }

    /**
     * Same failure rules as setNavBarRightItem, applied to the left item.
     */
    @JSMethod(uiThread = true)
    public void setNavBarLeftItem(String param, JSCallback callback) {
        //报错，回调错误
        if (TextUtils.isEmpty(param) || WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().setNavBarLeftItem(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }
    }

    /**
     * Like clearNavBarRightItem, an empty param is not checked here.
     */
    @JSMethod(uiThread = true)
    public void clearNavBarLeftItem(String param, JSCallback callback) {
        if (WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().clearNavBarLeftItem(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }
    }

    /**
     * Same failure rules as the other set methods, applied to the more item.
     */
    @JSMethod(uiThread = true)
    public void setNavBarMoreItem(String param, JSCallback callback) {
        //报错，回调错误
        if (TextUtils.isEmpty(param) || WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().setNavBarMoreItem(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }
    }

    /**
     * Only a missing setter or a false return from the setter counts as failure.
     */
    @JSMethod(uiThread = true)
    public void clearNavBarMoreItem(String param, JSCallback callback) {
        if (WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().clearNavBarMoreItem(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }
    }

    /**
     * An empty title is rejected before the setter is asked.
     */
    @JSMethod(uiThread = true)
    public void setNavBarTitle(String param, JSCallback callback) {
        if (TextUtils.isEmpty(param) || WXSDKEngine.getActivityNavBarSetter() == null
                || !WXSDKEngine.getActivityNavBarSetter().setNavBarTitle(param)) {

            if (callback != null) {
                callback.invoke(MSG_FAILED);
            }
        } else {
            if (callback != null) {
                callback.invoke(MSG_SUCCESS);
            }
        }
    }

    /**
     * Answers through WXBridgeManager with a raw callback id instead of a JSCallback. The options
     * look like {"hidden": 1}.
     */
    @JSMethod
    public void setNavBarHidden(String optionsStr, String callbackId) {
        boolean flag;
        String ret = MSG_FAILED;
        try {
            JSONObject obj = JSON.parseObject(optionsStr);
            // A missing hidden key gives null, and unboxing it throws, which the catch below turns
            // into WX_FAILED.
            int hidden = obj.getInteger("hidden");
            // 0显示状态、1隐藏
            flag = changeVisibilityOfActionBar(mWXSDKInstance.getContext(), hidden);
            if (flag)
                ret = MSG_SUCCESS;

        } catch (Exception e) {
            // Malformed or incomplete options are caught, and the failure result is still sent.
            WXLogUtils.e(TAG, WXLogUtils.getStackTrace(e));
        }
        // Sent on every path, with either the success or the failure result.
        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, ret);
    }

    /**
     * Returns true only after it shows (state 0) or hides (state 1) an action bar. Any other
     * state, a host that is not an Activity, or an Activity without a bar gives false. If the
     * AppCompat class loads and the host is an AppCompatActivity, its support bar is used;
     * otherwise the framework bar is used.
     */
    private boolean changeVisibilityOfActionBar(Context mContext, int state) {
        boolean appCompat = false;
        try {
            Class.forName("android.support.v7.app.AppCompatActivity");
            appCompat = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        ActionBar supportActionBar = null;
        android.app.ActionBar systemActionBar = null;
        boolean flag = false;
        if (appCompat && mWXSDKInstance.getContext() instanceof AppCompatActivity) {
            supportActionBar = ((AppCompatActivity) mWXSDKInstance.getContext()).getSupportActionBar();
            if (supportActionBar == null) {
                return flag;
            }
        } else if (mWXSDKInstance.getContext() instanceof Activity) {
            systemActionBar = ((Activity) mWXSDKInstance.getContext()).getActionBar();
            if (systemActionBar == null) {
                return flag;
            }
        } else {
            return flag;
        }
        // Exactly one of the two bars is non-null here, because each branch above returns when its
        // bar is missing.
        switch (state) {
            case 0:
                if (supportActionBar != null) {
                    supportActionBar.show();
                } else {
                    systemActionBar.show();
                }
                break;
            case 1:
                if (supportActionBar != null) {
                    supportActionBar.hide();
                } else {
                    systemActionBar.hide();
                }
                break;
            default:

                return flag;
        }
        flag = true;
        return flag;
    }

    /**
     * Launches the page described by config; open calls it on the UI thread.
     */
    public abstract void openActivity(Context context, org.json.JSONObject config);

    /**
     * Opens a WeChat mini program: appid is this app's id at WeChat, miniprogramid the mini
     * program's original id, path the page in it (the released version).
     */
    public void openMiniProgram(String appid, String miniprogramid, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName carries the mini program's original id, as the WeChat request expects.
        req.userName = miniprogramid;
        req.path = path;
        // Always targets the released mini program, not a trial or development build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

}
