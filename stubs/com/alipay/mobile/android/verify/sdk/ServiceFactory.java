// Stand-in for the Alipay face-verify SDK (ServiceFactory.build().startService). There is no face
// verification here: every request answers "6001", cancelled, so nobody is verified.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public void startService(Activity activity, JSONObject request, ICallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "6001");
            callback.onResponse(result);
        });
    }
}
