/*
 * Process-wide event bus: posts go into one serialized PublishSubject, and each observer filters
 * it by tag. As with any PublishSubject, an observer receives only messages posted after it
 * subscribed.
 */
package com.eldero.android.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线：post(标签, 内容)，toObservable/observe(标签) 收到同标签的 RxEventMsg。
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * one-at-a-time delivery.
     */
    private final Subject<RxEventMsg> bus = PublishSubject.<RxEventMsg>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getInstace() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        bus.onNext(new RxEventMsg(tag, content));
    }

    /** 标签相同（equals）的消息，元素是 RxEventMsg */
    @SuppressWarnings("rawtypes")
    public Observable<RxEventMsg> toObservable(final Object tag) {
        // A null tag never matches, so observing null yields nothing; message tags are compared
        // with equals.
        return bus.filter(msg -> tag != null && tag.equals(msg.getTag()));
    }

    @SuppressWarnings("rawtypes")
    public Observable<RxEventMsg> observe(Object tag) {
        return toObservable(tag);
    }
}
