/*
 * Turns an RxJava subscription into callbacks. Each item goes first to the overridable onSuccess
 * hook and then to the listener. An error goes to onFail and then to the listener's onFail, but
 * only when the listener also implements HttpResponseListener. Runtime exceptions from the
 * listener are caught and printed; those from the hooks are not caught, and completion is ignored.
 */
package com.pelnora.sdk.net;

import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.listener.HttpSuccessListener;

import rx.Subscriber;

public class HttpSubscriber<T> extends Subscriber<T> {

    public HttpSuccessListener<T> listener;

    public HttpSubscriber() {
        this(null);
    }

    public HttpSubscriber(HttpSuccessListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        onFail();
        if (listener instanceof HttpResponseListener) {
            try {
                ((HttpResponseListener)listener).onFail(throwable);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFail() {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        try {
            if (listener != null) {
                listener.onSuccess(t);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    public void onSuccess(T t) {

    }
}
