/*
 * Exposes captcha features to Weex JavaScript. One method renders a captcha of a requested size,
 * and the other shows a native captcha dialog. Both report through the private success helper,
 * which wraps data in ElderoCallback.success and skips a null callback.
 */
package com.eldero.android.weexlib.captcha;

import com.eldero.android.complat.utils.CaptchaUtils;
import com.eldero.android.complat.widget.dialog.CaptchaDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaModule extends WXModule {
    private void success(Object data, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, msg));
        }
    }

    @JSMethod
    public void generateCaptchaWithSize(String json, JSCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // optInt returns 0 for a missing or non-numeric key, so absent sizes reach createCaptcha
        // as zero. Malformed JSON throws JSONException out of the method.
        int width = jsonObject.optInt("width");
        int height = jsonObject.optInt("height");
        success(CaptchaUtils.getInstance().createCaptcha(width, height), "", callback);
    }

    @JSMethod
    public void showCaptcha(JSCallback callback) {
        // With no context the method returns without calling back.
        if (mWXSDKInstance.getContext() == null)
            return;

        CaptchaDialog.Builder builder = new CaptchaDialog.Builder(mWXSDKInstance.getContext());
        // The callback fires only when the dialog reports success, and no result is sent for any
        // other way the dialog closes.
        builder.setOnSuccessListener(() -> {
            success("", "", callback);
        });
        builder.create().show();
    }

}
