/*
 * Adapts an RxJava Observer to a success and failure style. Each emitted value goes to onSuccess,
 * and any error is converted by ExceptionHandler into an ApiException and passed to onApiError,
 * which by default forwards to the empty onFail hook.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.exception.ExceptionHandler;

import io.reactivex.Observer;

public abstract  class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onApiError(ExceptionHandler.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public void onApiError(ApiException apiException) {
        onFail(apiException);
    }

    public void onFail(ApiException apiException) {
    }
}
