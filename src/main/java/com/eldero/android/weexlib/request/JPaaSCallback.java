/*
 * First stage of a JPaaS request. It keeps the params, decrypt flag and Weex callback, and hands a
 * successful raw response to ApiClient.handleResponse with a DecryptCallback that reads these same
 * fields. Transport errors go straight to the callback.
 */
package com.eldero.android.weexlib.request;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.taobao.weex.bridge.JSCallback;

import com.eldero.android.utils.ElderoCallback;

import java.util.Map;

class JPaaSCallback extends Callback2<String> {
    final Map params;
    final Boolean decrypt;
    final JSCallback callback;

    JPaaSCallback(Map params, Boolean decrypt, JSCallback callback) {
        this.params = params;
        this.decrypt = decrypt;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String bean) {
        // The same params map that was sent is passed back so that the response can be handled
        // against it.
        ApiClient.handleResponse(bean, params, new DecryptCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if(callback != null){
            callback.invoke(ElderoCallback.error(errorMsg));
        }
    }
}
