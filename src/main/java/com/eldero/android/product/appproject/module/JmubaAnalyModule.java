/*
 * Forwards page analytics to EventTracker.report: each of the three JS methods sends a fixed type
 * code ("1", "2" or "3") together with its JSON string parsed into a JSONObject.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONObject;

public class JmubaAnalyModule extends WXModule {

    /**
     * Holds the callback of the latest call; each call replaces it.
     */
    private JSCallback callback;


    @JSMethod
    public void reportThemAnalytics(String jsonjection, JSCallback callback) {
        this.callback = callback;
        // A parse failure or an exception from report is caught and printed, so the page gets no
        // signal either way.
        try {
            new EventTracker().report("2",new JSONObject(jsonjection));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void reportSetionAnalytics(String jsonjection, JSCallback callback) {
        this.callback = callback;
        try {
            // Same flow as the others, with type "1".
            new EventTracker().report("1", new JSONObject(jsonjection));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void reportNormalAnalytics(String jsonjection, JSCallback callback) {
        this.callback = callback;
        try {
            // Same flow, with type "3".
            new EventTracker().report("3", new JSONObject(jsonjection));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
