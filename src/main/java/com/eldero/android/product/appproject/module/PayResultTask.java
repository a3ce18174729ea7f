/*
 * Runnable that turns an activity result Intent into a pay result for the CDVAllPay plugin. It
 * sets extraMsg and resultMsg in the plugin's shared resultMap, rebuilds resultJson and always
 * answers through the plugin's callbackContext.success.
 */
package com.eldero.android.product.appproject.module;

import android.content.Intent;

import org.json.JSONObject;

class PayResultTask implements Runnable {

    final CDVAllPay plugin;
    final Intent resultIntent;

    PayResultTask(CDVAllPay plugin, Intent resultIntent) {
        this.plugin = plugin;
        this.resultIntent = resultIntent;
    }

    @Override
    public void run() {
        // Failure is the default. A null Intent, or a pay_result other than success, fail or
        // cancel, leaves extraMsg "false" and the message 支付失败.
        plugin.resultMap.put("extraMsg", "false");
        String msg = "支付失败";
        if (resultIntent != null) {
            String result = resultIntent.getExtras().getString("pay_result");

            // The comparisons ignore case, so a pay_result of "SUCCESS" also sets extraMsg to
            // "true".
            if (result.equalsIgnoreCase("success")) {
                msg = "云闪付支付成功";
                plugin.resultMap.put("extraMsg", "true");
            } else if (result.equalsIgnoreCase("fail")) {
                msg = "云闪付支付失败！";
            } else if (result.equalsIgnoreCase("cancel")) {
                msg = "用户取消了云闪付支付";
            }
        }
        plugin.resultMap.put("resultMsg", msg);
        plugin.resultJson = new JSONObject(plugin.resultMap);
        plugin.callbackContext.success(plugin.resultJson.toString());
    }
}
