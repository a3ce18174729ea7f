/*
 * Gives Weex scripts a single call that turns a requested width and height into a captcha image
 * string, delivered through a null-checked callback.
 */
package com.eldero.android.jssdklib.captcha;

import com.eldero.android.complat.utils.CaptchaUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex 识别码
 */
public class IdentifyingModule extends WXModule {

    /**
     * 生成图形验证码
     * @param args {width: 宽, height: 高 }
     * @param callback 回调参数为base64
     */
    @JSMethod
    public void generateCaptchaWithSize(String args, final JSCallback callback) {
        try{
            // Missing or non-numeric sizes become 0 through optInt. Invalid JSON is only printed,
            // leaving the callback uncalled.
            JSONObject jsonObject = new JSONObject(args);
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            success(CaptchaUtils.getInstance().bitmapToBase64(width,height),"", callback);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * A null callback silently drops the result.
     */
    private void success(Object data,String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data,message));
        }
    }
}
