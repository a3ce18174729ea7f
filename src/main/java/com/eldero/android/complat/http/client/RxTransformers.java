/*
 * Shares one transformer that subscribes on the io scheduler and delivers results on the Android
 * main thread.
 */
package com.eldero.android.complat.http.client;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 在后台线程订阅，在主线程观察
 */
public class RxTransformers {

    static final ObservableTransformer transformer = upstream -> upstream
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    public static <T> ObservableTransformer<T, T> getTransformer() {
        // The unchecked cast holds because the transformer never changes the element type.
        return (ObservableTransformer<T, T>) transformer;
    }

}
