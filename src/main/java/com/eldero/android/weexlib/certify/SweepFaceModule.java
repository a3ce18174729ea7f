/*
 * Base Weex module for face authentication. authWithFace parses the name and ID card number from
 * JSON and hands them to the subclass's onSweepFace. The subclass reports back through
 * onSweepFaceResult or onSweepFaceError, which both use the callback stored by the latest
 * authWithFace call.
 */
package com.eldero.android.weexlib.certify;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SweepFaceModule extends WXModule {
    protected Activity activity;
    private JSCallback callback;

    @JSMethod
    public void authWithFace(String json, JSCallback callback) throws JSONException {
        // The callback is stored before the context check, so a later call replaces it and any
        // pending result goes to the newest caller.
        this.callback = callback;
        if (mWXSDKInstance.getContext() == null)
            return;
        // The cast throws ClassCastException if the instance context is not an Activity.
        activity = (Activity) mWXSDKInstance.getContext();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            onSweepFaceError(e.getMessage());
            return;
        }
        String name = jsonObject.optString("name");
        String idcard = jsonObject.optString("idcard");
        onSweepFace(name, idcard);
    }

    protected abstract void onSweepFace(String name, String idcard);

    protected void onSweepFaceResult(String data) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, ""));
        }
    }

    protected void onSweepFaceError(String error) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(error));
        }
    }
}
