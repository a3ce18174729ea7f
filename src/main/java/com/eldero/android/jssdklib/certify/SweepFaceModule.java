/*
 * Bridges a Weex face-authentication request to a subclass. authWithFace stores the caller's
 * callback, reads the name and ID number, and hands off to onSweepFace. The subclass later reports
 * through onSweepFaceResult or onSweepFaceError, and both reply through that stored callback.
 */
package com.eldero.android.jssdklib.certify;

import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫脸认证
 */
public abstract class SweepFaceModule extends WXModule {
    /**
     * Holds only the most recent caller's callback. If authWithFace is called again before the
     * first check finishes, the first result goes to the newer caller.
     */
    private JSCallback callback;//回调
    @JSMethod
    public void authWithFace(String args, final JSCallback callback) {
        this.callback = callback;
        //开始认证
        try {
            JSONObject jsonObject = new JSONObject(args);
            // optString gives an empty string for a missing key, so onSweepFace may receive empty
            // values.
            String name = jsonObject.optString("name");
            String idcard = jsonObject.optString("idcard");
            onSweepFace(name,idcard);
        } catch (JSONException e) {
            // Here onSweepFace is skipped and the stored callback receives the error.
            e.printStackTrace();
            error(e.getMessage(), callback);
        }
    }

    /**
     * 扫脸认证
     */
    protected abstract void onSweepFace(String name,String idcard);

    /**
     * 人脸识别成功
     */
    protected void onSweepFaceResult(String result){
        success(result,callback);
    }


    /**
     * 人脸识别失败
     */
    protected void onSweepFaceError(String result){
        error(result,callback);
    }

    private void success(Object data, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data,"扫脸成功"));
        }
    }
    private void error(String message, JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.error(message));
        }
    }
}
