/*
 * Exposes encryption and decryption to Weex script through two JS methods. Each method parses a
 * JSON argument, passes its key and data strings to CryptoUtil and replies through the JS
 * callback. Any exception, including malformed JSON, becomes an error reply instead of
 * propagating.
 */
package com.eldero.android.jssdklib.crypto;

import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONObject;

public class CryptoModule extends WXModule {

    @JSMethod
    public void encrypt(String object, JSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            // optString does not throw for a missing field, so only unparsable JSON or a failure
            // inside CryptoUtil reaches the catch below.
            String key = jsonObject.optString("key");
            String data = jsonObject.optString("data");
            success(CryptoUtil.encrypt(key, data), callback);
        } catch (Exception e) {
            error("加密失败", callback);
            e.printStackTrace();
        }
    }

    @JSMethod
    public void decrypt(String object, JSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            String key = jsonObject.optString("key");
            String data = jsonObject.optString("data");
            success(CryptoUtil.decrypt(key, data), callback);
        } catch (Exception e) {
            error("解密失败", callback);
            e.printStackTrace();
        }
    }

    /**
     * A null callback means the script wants no reply, and the result is dropped.
     */
    private void success(Object data, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, ""));
        }
    }

    private void error(String message, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(message));
        }
    }
}
