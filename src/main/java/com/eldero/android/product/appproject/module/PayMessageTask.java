/*
 * Runnable that reports a message to the JavaScript side through the CDVAllPay plugin. It writes
 * extraMsg and resultMsg into the plugin's shared resultMap, rebuilds resultJson from that map and
 * sends it as a success result.
 */
package com.eldero.android.product.appproject.module;

import org.json.JSONObject;

class PayMessageTask implements Runnable {

    final CDVAllPay plugin;
    final String message;

    PayMessageTask(CDVAllPay plugin, String message) {
        this.plugin = plugin;
        this.message = message;
    }

    @Override
    public void run() {
        // extraMsg is "success" only when the text contains 发送成功. Any other message becomes
        // "false", but the result is still delivered through success.
        plugin.resultMap.put("extraMsg", message.contains("发送成功") ? "success" : "false");
        plugin.resultMap.put("resultMsg", message);
        plugin.resultJson = new JSONObject(plugin.resultMap);
        plugin.callbackContext.success(plugin.resultJson.toString());
    }
}
