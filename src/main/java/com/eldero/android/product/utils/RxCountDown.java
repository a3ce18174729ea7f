/*
 * Wraps RxJava's interval timer as a seconds countdown.
 */
package com.eldero.android.product.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 倒计时：每秒发出剩余秒数 time, time-1 … 0，在主线程回调
 */
public class RxCountDown {

    public static Observable<Integer> countDown(int time) {
        final int count = Math.max(time, 0);
        // The first value arrives at once: time 3 gives 3, 2, 1, 0 over three seconds. A negative
        // time is clamped to 0 and gives a single 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(passed -> count - passed.intValue())
                .take(count + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
