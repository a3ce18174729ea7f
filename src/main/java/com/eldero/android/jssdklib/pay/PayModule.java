/*
 * Exposes one JavaScript-callable payment method to Weex pages. It parses the order JSON passed in
 * and rejects it unless it carries code 200, a non-empty appPayRequest and the "weChat" channel.
 * It then hands appPayRequest to UnionPayHelper.startChinaumsPay and turns that callback's outcome
 * into the page's answer through the answer helper.
 */
package com.eldero.android.jssdklib.pay;

import android.app.Activity;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.product.appproject.sdzwfw.unionpay.UnionPayHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * "DHPay": the Weex pages' payment, as CDVAllPay does it for the web pages. The order the page got
 * from its server ({"code":200,"data":{"appPayRequest":...}}) is paid through the unified pay
 * service; the answer is {extraMsg: "true"|"false", resultMsg}.
 */
public class PayModule extends WXModule {

    @JSMethod
    public void allPayWithChannel(String channel, String params, JSCallback callback) {
        JSONObject order;
        try {
            order = new JSONObject(params);
        } catch (Exception e) {
            answer(callback, false, "支付参数错误");
            return;
        }
        JSONObject data = order.optJSONObject("data");
        String appPayRequest = data == null ? "" : data.optString("appPayRequest", "");
        // The order is checked before the channel, so a bad order sent with another channel still
        // reports the order's errMsg; e.g. {"code":500,"data":{"errMsg":"x"}} answers extraMsg
        // "false" and resultMsg "x".
        if (order.optInt("code", -1) != 200 || appPayRequest.isEmpty()) {
            answer(callback, false, data == null ? "" : data.optString("errMsg", ""));
            return;
        }
        if (!"weChat".equals(channel)) {
            answer(callback, false, "不支持的支付方式");
            return;
        }
        // The Weex instance's context must be an Activity, otherwise this cast throws.
        UnionPayHelper.startChinaumsPay((Activity) mWXSDKInstance.getContext(), appPayRequest, new Callback2() {
            @Override
            public void onSuccess(Object result) {
                // Only a String result counts as paid, and it becomes resultMsg; any other result
                // answers "false" with an empty message.
                answer(callback, result instanceof String, result instanceof String ? (String) result : "");
            }

            @Override
            public void onError(int code, String message) {
                answer(callback, false, message);
            }
        });
    }

    private void answer(JSCallback callback, boolean paid, String message) {
        // With no callback the outcome is dropped.
        if (callback != null) {
            Map<String, String> result = new HashMap<>();
            result.put("extraMsg", String.valueOf(paid));
            result.put("resultMsg", message);
            callback.invoke(result);
        }
    }
}
