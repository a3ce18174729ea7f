/*
 * Exposes four CryptoUtil operations to Weex scripts: one plain encrypt/decrypt pair and one RSA
 * pair. Each takes a JSON string with key and data fields and returns the CryptoUtil result
 * through a success envelope with an empty message.
 */
package com.eldero.android.weexlib.crypto;

import com.eldero.android.complat.util.CryptoUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoModule extends WXModule {

    @JSMethod
    public void encrypt(String params, JSCallback callback) throws JSONException {
        // Malformed JSON throws JSONException out of the method before the callback is invoked; a
        // missing key or data field becomes an empty string through optString.
        JSONObject json = new JSONObject(params);

        String key = json.optString("key");
        String data = json.optString("data");
        String result = CryptoUtil.encrypt(data, key, "");
        success(result, callback);
    }

    @JSMethod
    public void decrypt(String params, JSCallback callback) throws JSONException {
        JSONObject json = new JSONObject(params);
        String key = json.optString("key");
        String data = json.optString("data");
        String result = CryptoUtil.decrypt(data, key, "");
        success(result, callback);
    }

    @JSMethod
    public void encryptRSA(String params, JSCallback callback) throws JSONException {
        JSONObject json = new JSONObject(params);
        String key = json.optString("key");
        String data = json.optString("data");
        // Unlike the first pair, the RSA calls take only data and key, with no third argument.
        String result = CryptoUtil.encryptRsa(data, key);
        success(result,callback);
    }

    @JSMethod
    public void decryptRSA(String params, JSCallback callback) throws JSONException {
        JSONObject json = new JSONObject(params);
        String key = json.optString("key");
        String data = json.optString("data");
        String result = CryptoUtil.decryptRsa(data, key);
        success(result,callback);
    }

    /**
     * A null callback drops the result without any notice.
     */
    private void success(Object data,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data,""));
        }
    }
    private void error(String message,JSCallback callback){
        if (callback!=null) {
            callback.invoke(ElderoCallback.error(message));
        }
    }
}
