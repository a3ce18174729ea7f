/*
 * Starts payments through two plugins: the Chinaums unified pay plugin gets the order string as
 * payData with a fixed channel code per method, and the UnionPay assist plugin is started with the
 * "tn" field read from a JSON order. Only the channel "01" path registers a listener, which parses
 * the plugin's JSON reply and reports to a Callback2.
 */
package com.eldero.android.product.appproject.sdzwfw.unionpay;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.eldero.android.complat.callback.Callback2;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayHelper {

    /**
     * 银联聚合支付-支付
     */
    public static void startChinaumsPay(Context context, String order, Callback2 cb) {
        // The listener goes on the shared plugin instance before the request is sent, so this
        // request's reply reaches cb. A reply string that is not JSON ends in the catch branch as
        // a generic failure.
        UnifyPayPlugin.getInstance(context).setListener((resultCode, s) -> {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(s);
                // The success message falls back to "支付成功"; the error branch reads resultMsg again
                // with its own fallback text.
                String resultMsg = jsonObject.optString("resultMsg", "支付成功");
                if ("0000".equals(resultCode)) {
                    cb.onSuccess(resultMsg);
                } else {
                    cb.onError(-1, jsonObject.optString("resultMsg", "支付失败"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cb.onError(-1, "支付失败");
            }
        });
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = order;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    /**
     * 银联聚合支付-发送类型为04的请求
     */
    public static void payAliPayMiniPro(Context context, String order) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "04";
        payRequest.payData = order;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    /**
     * 银联聚合支付-发送类型为02的请求
     */
    public static void payAliPay(Context context, String order) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "02";
        payRequest.payData = order;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    /**
     * 调起银联支付插件
     */
    public static void payWithTn(Context context, String order) throws JSONException {
        JSONObject jsonObjectMe = new JSONObject(order);
        // An order that is not a JSON object throws from the constructor above; an order without
        // tn passes the fallback "空" to the plugin.
        String tn = jsonObjectMe.optString("tn", "空");
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }
}
