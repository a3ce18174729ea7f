/*
 * Submits e-signature data through ApiClient and passes the reply to the caller as a parsed
 * JSONObject.
 */
package com.eldero.android.product.common;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 电子签名结果提交：经网关提交签名数据，成功时回调应答数据（JSONObject）
 */
public class SignRequest {

    /**
     * The callback is a raw Callback2, so the JSONObject is delivered untyped. A reply that is not
     * valid JSON becomes an error with code -1, with the raw reply text as the message.
     */
    public static void submit(Map<String, String> params, Callback2 callback) {
        ApiClient.request("", "", params, new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    callback.onSuccess(new JSONObject(data));
                } catch (JSONException e) {
                    callback.onError(-1, data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Transport errors are forwarded unchanged with the client's own code and message.
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
