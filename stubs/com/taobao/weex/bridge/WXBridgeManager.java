// Stand-in for the Weex SDK's JS bridge (com.taobao.weex.bridge.WXBridgeManager). There is no JS
// runtime, so an answer sent to a page callback id reaches no script; it is logged.
package com.taobao.weex.bridge;

import android.util.Log;

public class WXBridgeManager {

    private static final WXBridgeManager INSTANCE = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    public void callback(String instanceId, String callbackId, Object data) {
        Log.d("WXBridgeManager", "callback " + instanceId + "/" + callbackId + ": " + data);
    }
}
