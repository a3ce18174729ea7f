// Stand-in for PictureSelector 2.2's rxbus (com.luck.picture.lib.rxbus.Subscription): one subscriber method
// registered with RxBus, and the call that hands it an event.
package com.luck.picture.lib.rxbus;

import java.lang.reflect.Method;

public class Subscription {
    public final Object subscriber;
    public final Method method;
    public final Class eventType;
    public final int code;
    public final ThreadMode2 threadMode;

    public Subscription(Object subscriber, Method method, Class eventType, int code, ThreadMode2 threadMode) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
        this.code = code;
        this.threadMode = threadMode;
    }

    public void invoke(Object event) {
        try {
            method.setAccessible(true);
            if (method.getParameterTypes().length == 0) {
                method.invoke(subscriber);
            } else {
                method.invoke(subscriber, event);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
