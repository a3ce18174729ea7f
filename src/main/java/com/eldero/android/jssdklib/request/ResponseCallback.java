/*
 * Finishes a JPaaS call after verification. When the RequestCallback's decrypt flag is set, it
 * decrypts the body with AppConfig.cryptoKey, then returns it to JavaScript as a JSONArray,
 * JSONObject or plain string, chosen by its first non-blank character.
 */
package com.eldero.android.jssdklib.request;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback extends Callback2<String> {

    final RequestCallback requestCallback;

    ResponseCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onSuccess(String data) {
        if (requestCallback.decrypt) {
            data = CryptoUtil.decrypt(AppConfig.cryptoKey, data);
        }
        // A null body still calls success, with a fixed failure text instead of an error.
        if (data == null) {
            requestCallback.callbackContext.success("获取数据失败");
        } else {
            try {
                if (data.trim().startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(data);
                    requestCallback.callbackContext.success(jsonArray);
                } else if (data.trim().startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(data);
                    requestCallback.callbackContext.success(jsonObject);
                } else {
                    requestCallback.callbackContext.success(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestCallback.callbackContext.success(data);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        requestCallback.callbackContext.error(errorMsg);
    }
}
