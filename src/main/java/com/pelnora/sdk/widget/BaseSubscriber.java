/*
 * An Rx subscriber with empty onNext and onCompleted and an onError that only prints the stack
 * trace, so errors stop here.
 */
package com.pelnora.sdk.widget;

import rx.Subscriber;

/**
 * 只关心 onNext 的订阅者：完成和出错时什么也不做。
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
