/*
 * Single-method callback that receives a request's typed result; it has no way to report a
 * failure.
 */
package com.pelnora.sdk.listener;

public interface HttpSuccessListener<T> {

    void onSuccess(T data);
}
