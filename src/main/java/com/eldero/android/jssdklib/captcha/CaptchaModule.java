/*
 * Exposes captcha features to Weex scripts: one call returns a generated captcha image as a
 * string, and another opens a native captcha dialog. Both reply through a helper that wraps
 * results with ElderoCallback.success.
 */
package com.eldero.android.jssdklib.captcha;

import com.eldero.android.complat.utils.CaptchaUtils;
import com.eldero.android.complat.widget.dialog.JmCaptchaDialog;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex 图形验证码
 */
public class CaptchaModule extends WXModule {

    /**
     * 生成图形验证码
     * @param args {width: 宽, height: 高 }
     * @param callback 回调参数为base64
     */
    @JSMethod
    public void generateCaptchaWithSize(String args, final JSCallback callback) {
        try{
            // optInt yields 0 for a missing or non-numeric width or height. If args is not valid
            // JSON, the catch below runs and the callback is never invoked.
            JSONObject jsonObject = new JSONObject(args);
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            success(CaptchaUtils.getInstance().bitmapToBase64(width,height),"", callback);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @JSMethod
    public void showCaptcha(final JSCallback callback) {
        // Without a context no dialog can be built, so the callback is never invoked.
        if(mWXSDKInstance.getContext() == null){
            return;
        }
        // Only the positive button is wired to the callback here; it sends empty data with a
        // success message.
        new JmCaptchaDialog.Builder(mWXSDKInstance.getContext()).setPositiveButton(() -> success("", "验证成功", callback)).create().show();
    }

    private void success(Object data,String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data,message));
        }
    }
}
