/*
 * Adds onFail to the success callback, so implementers also receive request errors as a Throwable.
 */
package com.pelnora.sdk.listener;

public interface HttpResponseListener<T> extends HttpSuccessListener<T> {

    void onFail(Throwable t);
}
