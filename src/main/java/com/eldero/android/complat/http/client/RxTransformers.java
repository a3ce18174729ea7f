package com.eldero.android.complat.http.client;

import f.a.i0.b_2;
import f.a.o;
import f.a.u;

import io.reactivex.android.c.a_2;

/**
 * 在后台线程订阅，在主线程观察
 */
public class RxTransformers {

    static final u transformer = upstream -> upstream
        .subscribeOn(b_2.b())
        .observeOn(a_2.a());

    /**
     * One shared instance serves every T. It only moves threads and never changes the items, so
     * the unchecked cast holds.
     */
    public static <T> u<T, T> getTransformer() {
        return (u<T, T>) transformer;
    }

}
