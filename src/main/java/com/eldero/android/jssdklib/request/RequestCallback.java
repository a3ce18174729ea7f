/*
 * Carries a JPaaS reply back to JavaScript: success data goes to ApiClient.verifyResponse with the
 * params that were sent, a ResponseCallback wrapping this object finishes the reply, and errors go
 * straight to the Cordova callback.
 */
package com.eldero.android.jssdklib.request;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.callback.Callback2;

import java.util.Map;

import org.apache.cordova.CallbackContext;

class RequestCallback extends Callback2<String> {

    final Map params;
    /**
     * ResponseCallback reads this flag to decide whether to decrypt the verified body.
     */
    final Boolean decrypt;
    final CallbackContext callbackContext;

    RequestCallback(RequestPlugin requestPlugin, Map params, Boolean need, CallbackContext callbackContext) {
        this.params = params;
        this.decrypt = need;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onSuccess(String data) {
        ApiClient.verifyResponse(data, params, new ResponseCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        callbackContext.error(errorMsg);
    }
}
