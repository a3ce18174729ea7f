/*
 * Immutable tag-and-content pair that RxBus wraps around each post and observers unwrap.
 */
package com.eldero.android.utils;

/**
 * RxBus 上的一条消息：标签与内容。
 */
public class RxEventMsg<T> {

    /**
     * Matched by RxBus.toObservable with equals.
     */
    private final Object tag;
    private final T content;

    public RxEventMsg(Object tag, T content) {
        this.tag = tag;
        this.content = content;
    }

    public Object getTag() {
        return tag;
    }

    public T getContent() {
        return content;
    }
}
