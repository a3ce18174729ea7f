/*
 * A process-wide publish/subscribe channel: one lazily created instance wraps a serialized
 * PublishSubject. post wraps a code, tag and data in an EventMessage and emits it. observe returns
 * streams filtered by class, or by code and tag together.
 */
package com.eldero.android.jssdklib.event;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public class EventBus {
    private final Subject<Object> subject;

    private static volatile EventBus instance;

    private EventBus() {
        // toSerialized lets post be called from several threads at once. A PublishSubject delivers
        // only to current subscribers, so an event sent before subscribing is lost.
        subject = io.reactivex.subjects.PublishSubject.create().toSerialized();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public <T> void post(String tag, T data) {
        post(0, tag, data);
    }

    public <T> void post(int code, String tag, T data) {
        EventMessage<T> msg = new EventMessage<>();
        msg.code = code;
        msg.tag = tag;
        msg.data = data;
        send(msg);
    }

    public void send(EventMessage<?> msg) {
        subject.onNext(msg);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return subject.ofType(type);
    }

    public Observable<EventMessage> observe(String tag) {
        return observe(0, tag);
    }

    public Observable<EventMessage> observe(int code, String tag) {
        return observe(EventMessage.class)
                .filter(msg -> msg.code == code && msg.tag.equals(tag));
    }
}
