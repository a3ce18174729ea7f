/*
 * Starts payments through the UnionPay unified plugin or the UPPayAssistEx SDK, using payment data
 * prepared by the caller. Only the WeChat path registers a result listener and reports back
 * through a RequestCallBack. The other methods only send the request.
 */
package com.eldero.android.product.appproject.unionpay;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayUtils {

    //微信支付
    public static void payWX(Context context, String payData, final RequestCallBack requestCallBack) {
        // Registered before sendPayRequest, so the reply to this request reaches requestCallBack.
        UnifyPayPlugin.getInstance(context).setListener((resultStatus, resultInfo) -> {
            try {
                JSONObject jsonObject = new JSONObject(resultInfo);
                String resultMsg = jsonObject.optString("resultMsg", "支付成功");
                // Only status 0000 is success; other statuses report -1 with resultMsg from
                // resultInfo, and resultInfo that cannot be parsed also reports -1.
                if ("0000".equals(resultStatus)) {
                    requestCallBack.onSuccess(resultMsg);
                } else {
                    requestCallBack.onFail(-1, jsonObject.optString("resultMsg", "支付失败"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                requestCallBack.onFail(-1, "支付失败");
            }
        });
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";                 //微信支付，传"01"
        payRequest.payData = payData;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    //支付宝支付
    public static void payAliPay(Context context, String payData) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "02";
        payRequest.payData = payData;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    //支付宝小程序支付
    public static void payAliPayMiniPro(Context context, String payData) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "04";
        payRequest.payData = payData;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    //云闪付签名后参数
    public static void payCloudQuickPay(Context context, String jsonData) throws JSONException {
        // Throws JSONException to the caller when jsonData is not a JSON object; a missing tn is
        // replaced by a fixed default string before the payment starts.
        JSONObject jsonObject = new JSONObject(jsonData);
        //获取tn号，发起支付
        String tn = jsonObject.optString("tn", "空");
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }
}
