/*
 * Envelope posted on the event bus; code and tag select the subscribers.
 */
package com.eldero.android.jssdklib.event;

/**
 * 消息处理实体
 */

public class EventMessage<T> {
    public int code = 0;
    public String tag = "";
    public T data;

    public T getData() {
        return data;
    }
}
