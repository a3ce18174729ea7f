/*
 * Bridges a page's payment request to one of four native payment routes and reports the outcome to
 * the Cordova callback as a JSON string. execute reads a channel name and a server response
 * object, maps the channel to a numeric type, checks for most routes that the target app can be
 * opened, and then hands the response to one pay method. Each pay method acts only on a response
 * whose code is 200 and whose data holds a non-empty appPayRequest. The "weChat" route gets its
 * outcome through a Callback2. The other three subscribe to EventBus results before launching, and
 * those results go to PayResultTask or PayMessageTask on the UI thread.
 */
package com.eldero.android.product.appproject.module;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.IntentLauncher;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.appproject.sdzwfw.unionpay.UnionPayHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:全量支付类
 */
public class CDVAllPay extends CordovaPlugin {
    /**
     * Set on each execute call, so every later reply, including replies from asynchronous
     * callbacks, goes to whichever context the latest call stored.
     */
    CallbackContext callbackContext;
    private String payChannel;
    JSONObject resultJson;
    /**
     * One map is reused across all replies. Each reply writes both extraMsg and resultMsg,
     * overwriting the earlier values, then wraps the map in a new JSONObject and sends its string
     * form.
     */
    Map<String, String> resultMap = new HashMap<>();
    private JSONObject payParams;

    /**
     * Handles only "allPayWithChannel" with at least two arguments: index 0 is the channel name
     * and index 1 the server response object. True is returned for every action, so Cordova never
     * treats an action as unknown.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if ("allPayWithChannel".equals(action)) {
            if (args != null && args.length() >= 2) {
                payChannel = args.getString(0);
                payParams = args.getJSONObject(1);

                // -1 stays for any channel string not listed here, and it matches no case of the
                // second switch, so such a channel starts no payment.
                int payType = -1;
                switch (payChannel) {
                    case "alipay":
                        payType = 1;
                        break;
                    case "weChat":
                        payType = 0;
                        break;
                    case "cloud":
                        payType = 3;
                        break;
                    case "alipaymini":
                        payType = 2;
                        break;
                }

                // For example "alipaymini" gives 2, which checks the same installed package as
                // "alipay" and then takes the mini-program route. Type 3 ("cloud") has no
                // installed-app check.
                switch (payType) {
                    case 0:
                        // When the package cannot be opened, the page gets extraMsg "false" with
                        // an empty resultMsg, and the early return skips the pay call. The two
                        // checks below work the same way.
                        if (!IntentLauncher.canOpen("com.tencent.mm")) {
                            resultMap.put("extraMsg", "false");
                            resultMap.put("resultMsg", "");
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson.toString());
                            return true;
                        }
                        payByWeChat(payParams);
                        break;
                    case 1:
                        if (!IntentLauncher.canOpen("com.eg.android.AlipayGphone")) {
                            resultMap.put("extraMsg", "false");
                            resultMap.put("resultMsg", "");
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson.toString());
                            return true;
                        }
                        payByAlipay(payParams);
                        break;
                    case 2:
                        //跳转到支付宝小程序
                        if (!IntentLauncher.canOpen("com.eg.android.AlipayGphone")) {
                            resultMap.put("extraMsg", "false");
                            resultMap.put("resultMsg", "");
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson.toString());
                            return true;
                        }
                        payByAlipayMini(payParams);
                        break;
                    case 3:
                        payByCloud(payParams);
                        break;
                }
            }
        }

        return true;
    }

    /**
     * 微信支付
     */
    private void payByWeChat(JSONObject json) {
        // optInt falls back to -1 when code is missing or not numeric, so such a response takes
        // the failure reply at the end. Only code 200 goes on, and data must then be present for
        // the optString call.
        int code = json.optInt("code", -1);
        if (code == 200) {
            JSONObject data = json.optJSONObject("data");
            String appPayRequest = data.optString("appPayRequest", "");
            if (!TextUtils.isEmpty(appPayRequest)) {
                // This route gets its outcome from the Callback2 rather than from EventBus, so it
                // does not call registerPayResultListeners.
                UnionPayHelper.startChinaumsPay(cordova.getActivity(), appPayRequest, new Callback2() {
                    @Override
                    public void onSuccess(Object object) {
                        // A success whose payload is not a String is still reported as extraMsg
                        // "false". A String payload is passed to the page unchanged as resultMsg.
                        if (object == null || !(object instanceof String)) {
                            //error
                            resultMap.put("extraMsg", "false");
                            resultMap.put("resultMsg", "");
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson.toString());
                        } else {
                            //success
                            resultMap.put("extraMsg", "true");
                            resultMap.put("resultMsg", (String) object);
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson.toString());
                        }
                    }

                    // An error forwards the helper's message as resultMsg, and the numeric code is
                    // dropped.
                    @Override
                    public void onError(int code, String errorMessage) {
                        resultMap.put("extraMsg", "false");
                        resultMap.put("resultMsg", errorMessage);
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson.toString());
                    }
                });
            } else {
                // An empty appPayRequest means no payment can start, so the page gets the errMsg
                // from data instead, or an empty string if it is absent.
                resultMap.put("extraMsg", "false");
                resultMap.put("resultMsg", data.optString("errMsg", ""));
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson.toString());
            }
        } else {
            resultMap.put("extraMsg", "false");
            resultMap.put("resultMsg", "");
            resultJson = new JSONObject(resultMap);
            callbackContext.success(resultJson.toString());
        }
    }

    /**
     * 支付宝小程序
     */
    private void payByAlipayMini(JSONObject json) {

        // Subscribes before launching so that a result event posted after the launch already has
        // an observer. The outcome reaches the page through the task classes, not from this
        // method.
        registerPayResultListeners();
        int code = json.optInt("code", -1);
        if (code == 200) {
            JSONObject data = json.optJSONObject("data");
            String appPayRequest = data.optString("appPayRequest", "");
            if (!TextUtils.isEmpty(appPayRequest)) {
                UnionPayHelper.payAliPayMiniPro(cordova.getActivity(), appPayRequest);
            } else {
                resultMap.put("extraMsg", "false");
                resultMap.put("resultMsg", data.optString("errMsg", ""));
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson.toString());
            }
        } else {
            resultMap.put("extraMsg", "false");
            resultMap.put("resultMsg", "");
            resultJson = new JSONObject(resultMap);
            callbackContext.success(resultJson.toString());
        }
    }

    /**
     * 云闪付
     */
    private void payByCloud(JSONObject json) {

        registerPayResultListeners();
        int code = json.optInt("code", -1);
        if (code == 200) {
            JSONObject data = json.optJSONObject("data");
            String appPayRequest = data.optString("appPayRequest", "");
            if (!TextUtils.isEmpty(appPayRequest)) {
                try {
                    // payWithTn can throw JSONException on the request string. That is caught and
                    // reported as extraMsg "false" with an empty resultMsg, and the listeners
                    // registered above stay subscribed.
                    UnionPayHelper.payWithTn(cordova.getActivity(), appPayRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultMap.put("extraMsg", "false");
                    resultMap.put("resultMsg", "");
                    resultJson = new JSONObject(resultMap);
                    callbackContext.success(resultJson.toString());
                }
            } else {
                resultMap.put("extraMsg", "false");
                resultMap.put("resultMsg", data.optString("errMsg", ""));
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson.toString());
            }
        } else {
            resultMap.put("extraMsg", "false");
            resultMap.put("resultMsg", "");
            resultJson = new JSONObject(resultMap);
            callbackContext.success(resultJson.toString());
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(JSONObject json) {

        // Registers listeners before payAliPay for the same reason as the mini-program route. Only
        // code 200 with a non-empty appPayRequest launches.
        registerPayResultListeners();
        int code = json.optInt("code", -1);
        if (code == 200) {
            JSONObject data = json.optJSONObject("data");
            String appPayRequest = data.optString("appPayRequest", "");
            if (!TextUtils.isEmpty(appPayRequest)) {
                UnionPayHelper.payAliPay(cordova.getActivity(), appPayRequest);
            } else {
                resultMap.put("extraMsg", "false");
                resultMap.put("resultMsg", data.optString("errMsg", ""));
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson.toString());
            }
        } else {
            resultMap.put("extraMsg", "false");
            resultMap.put("resultMsg", "");
            resultJson = new JSONObject(resultMap);
            callbackContext.success(resultJson.toString());
        }
    }

    /**
     * The CheckResult suppression covers the subscriptions that subscribe returns and that are
     * discarded here. Each call subscribes anew to both event names and keeps no handle to
     * unsubscribe.
     */
    @SuppressLint("CheckResult")
    private void registerPayResultListeners() {
        // A "cloudPayResult" event is cast to an Intent and an "aliPayResult" event to a String,
        // and the handling is posted to the activity's UI thread.
        EventBus.getInstance().observe("cloudPayResult").subscribe(action -> {
            Intent intent = (Intent) action.getData();
            cordova.getActivity().runOnUiThread(new PayResultTask(this, intent));
        });

        EventBus.getInstance().observe("aliPayResult").subscribe(action -> {
            String returnResult = (String) action.getData();
            cordova.getActivity().runOnUiThread(new PayMessageTask(this, returnResult));
        });
    }
}
