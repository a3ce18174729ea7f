/*
 * Sends a page's gateway call in two asynchronous steps: JPaaSRequest.createSigh first signs the
 * request parameters, and only when that succeeds is the same map, now with "sign", posted as a
 * form to the gateway URL. The gateway's body, or the failure message, goes back through
 * requestCallBackData; the HTTP code is dropped in both failure paths. A null callback is allowed
 * and just gets nothing.
 */
package com.eldero.android.utils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面组件的网关请求：按 JPaaSRequest 的协议取签名后请求 gateway.do，把网关应答原文交回。
 */
public class JSSDKModel {

    public interface requestCallBackData {
        void success(String data);

        void fail(String errMsg);
    }

    /** bizContent 是 JSON 串，timestamp 同时作签名的时间戳 */
    public void createSigh(String appId, String interfaceId, String bizContent, String timestamp, final requestCallBackData callBack) {
        // Shared with the callbacks below, which add "sign" to this same map before it is sent.
        final Map<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        params.put("biz_content", bizContent);
        params.put("charset", "UTF-8");
        params.put("timestamp", timestamp);
        params.put("origin", "1");
        // A failure here ends the call without any gateway request.
        JPaaSRequest.createSigh(ConstantNew.JPAAS_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String sign) {
                // Put only after signing, so the seven fields above are what was handed to the
                // signer.
                params.put("sign", sign);
                HttpUtils.post(ConstantNew.JPAAS_URL + ConstantNew.GATEWAY_URL).upForms(params).execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        if (callBack != null) {
                            // The body is passed on unparsed, whatever the gateway's own result
                            // code inside it.
                            callBack.success(body);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.fail(msg);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                if (callBack != null) {
                    callBack.fail(msg);
                }
            }
        });
    }
}
