/*
 * Forwards observer results to a Callback2, sending values to onSuccess and errors to onError as a
 * code and a message.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.exception.ApiException;

public class CallbackObserver<T> extends BaseObserver<T> {

    protected Callback2<T> callback;

    public CallbackObserver(Callback2<T> callback) {
        // Because this throws, execute with a null callback fails before subscribing, so no
        // request is sent.
        if(callback == null) {
            throw new NullPointerException("this callback is null!");
        }
        this.callback = callback;
    }

    @Override
    public void onSuccess(T response) {
        callback.onSuccess(response);
    }

    @Override
    public void onApiError(ApiException apiException) {
        // Overriding onApiError bypasses onFail; a null exception is reported as code -1.
        if(apiException == null) {
            callback.onError(-1, "This ApiException is Null.");
        } else {
            callback.onError(apiException.getCode(), apiException.getMessage());
        }
    }
}
