/*
 * A process-wide event bus built on one serialized RxJava PublishSubject. post() pushes objects
 * into the subject, optionally wrapped with an int code. register() scans a subscriber's annotated
 * methods, builds one filtered Flowable per method and keeps its Disposable. Three maps hold the
 * state: subscriber to disposables, subscriber to event types, and event type to Subscription
 * records. Each delivery is checked against those records under the bus lock before the method is
 * invoked, so unregister() both disposes the streams and deletes the records.
 */
package com.luck.picture.lib.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RxBus {
    /**
     * Filled by addDisposable from subscribe(); the key is the subscriber instance, so each
     * registered instance has its own list.
     */
    private Map<Object, List<Disposable>> disposablesBySubscriber = new HashMap<>();//(1)管理事件源和订阅事件两者的对应关系
    /**
     * Event types per subscriber. unregister walks this list and isRegistered tests its keys, so
     * an instance counts as registered until unregister removes its entry.
     */
    private Map<Object, List<Class>> typesBySubscriber = new HashMap<>(); //(2)管理订阅者中订阅事件方法和事件源两者的对应关系
    /**
     * Subscription records per declared event type. invokeSubscriber consults this map on every
     * delivery, so removing a record stops delivery even for events already queued on a scheduler.
     */
    private Map<Class, List<Subscription>> subscriptionsByType = new HashMap<>();//(3)管理事件源和订阅事件方法信息两者的对应关系
    private final Subject<Object> subject;

    private RxBus() {
        // toSerialized lets post() be called from several threads at once. A PublishSubject
        // replays nothing, so a method only sees events posted after it was registered.
        subject = PublishSubject.create().toSerialized();
    }

    /**
     * Disposes of all of the subscriptions of the given subscriber.
     *
     * @param subscriber The subscriber.
     */
    private void disposeSubscriptionsOf(Object subscriber) {
        // Removing the entry first means a second call for the same subscriber finds null and does
        // nothing.
        List<Disposable> disposables = disposablesBySubscriber.remove(subscriber);

        if (disposables != null) {
            Iterator<Disposable> itr = disposables.iterator();

            while (itr.hasNext()) {
                Disposable subscription = itr.next();

                if (subscription != null && (!subscription.isDisposed())) {
                    subscription.dispose();
                    itr.remove();
                }
            }
        }
    }
    public synchronized void register(Object subscriber) {
        // Only methods declared on the subscriber's own class are scanned, not inherited ones.
        // One-parameter methods subscribe to that parameter's type, parameterless methods are
        // mapped to VoidEvent, and annotated methods with two or more parameters are skipped
        // silently.
        for (Method m : subscriber.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                Class[] params = m.getParameterTypes();
                Class eventType = null;
                if (params != null && params.length == 1) {
                    eventType = params[0];
                    addEventType(subscriber, eventType);
                    Subscribe subscribe = m.getAnnotation(Subscribe.class);
                    int code = subscribe.code();
                    ThreadMode2 threadMode = subscribe.threadMode();

                    Subscription subscription = new Subscription(subscriber, m, eventType, code, threadMode);
                    addSubscription(eventType, subscription);

                    // The record is stored before subscribing because invokeSubscriber drops any
                    // event whose Subscription is not in subscriptionsByType.
                    subscribe(subscription);
                } else if (params == null || params.length == 0) {
                    // For example, an annotated onRefresh() with code -1 runs on post(new
                    // VoidEvent()).
                    eventType = VoidEvent.class;
                    addEventType(subscriber, eventType);
                    Subscribe subscribe = m.getAnnotation(Subscribe.class);
                    int code = subscribe.code();
                    ThreadMode2 threadMode = subscribe.threadMode();

                    Subscription subscription = new Subscription(subscriber, m, eventType, code, threadMode);
                    addSubscription(eventType, subscription);

                    subscribe(subscription);
                }
            }
        }
    }
    /**
     * For a subscriber that was never registered the lookup returns null and nothing changes.
     */
    public synchronized void unregister(Object subscriber) {
        List<Class> subscribedTypes = typesBySubscriber.get(subscriber);
        if (subscribedTypes != null) {
            Iterator<Class> itr = subscribedTypes.iterator();
            while(itr.hasNext()){
                Class eventType = itr.next();
                // Disposes only this subscriber's own disposables, whatever eventType is.
                // Later iterations find nothing left to dispose.
                disposeSubscriptionsOf(subscriber);
                // Clears this subscriber's records for each of its types, so events already
                // emitted for it no longer match in invokeSubscriber.
                removeSubscriptionsOf(subscriber, eventType);
            }
            // Removed last, after all of its records are gone, so isRegistered turns false only
            // once cleanup is done.
            typesBySubscriber.remove(subscriber);
        }
    }

    private static volatile RxBus instance;

    public static RxBus getInstance() {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // other threads, and the local copy keeps the fast path to one volatile read.
        RxBus tempInstance = instance;
        if (tempInstance == null) {
            synchronized (RxBus.class) {
                tempInstance = instance;
                if (tempInstance == null) {
                    tempInstance = new RxBus();
                    instance = tempInstance;
                }
            }
        }
        return tempInstance;
    }

    /**
     * Matches by subscriber equality only, so every record of this subscriber for the type is
     * removed, whatever its method or code.
     */
    private void removeSubscriptionsOf(Object subscriber, Class eventType) {
        List<Subscription> list = subscriptionsByType.get(eventType);

        if (list != null) {
            Iterator<Subscription> itr = list.iterator();
            while (itr.hasNext()) {
                if (itr.next().subscriber.equals(subscriber)) {
                    itr.remove();
                }
            }
        }
    }

    public <T> Flowable<T> ofType(final Class<T> eventType) {
        // BUFFER queues events for a slow consumer without a limit. ofType passes instances of
        // eventType and its subclasses. Coded posts travel as the private Event wrapper, so a
        // type-only String subscriber never sees post(5, "x").
        return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    private <T> Flowable<T> ofCodeAndType(final int code, final Class<T> type) {
        // Worked case: post(5, "x") emits Event(5, "x"). A subscription with code 5 and type
        // String passes the filter, the map step unwraps it and the method gets "x". A
        // subscription with code 7 or type Integer drops it.
        return subject.toFlowable(BackpressureStrategy.BUFFER)
                .ofType(Event.class)
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean test(Event event) throws Exception {
                        // isInstance is false for null, so post(code, null) reaches no coded
                        // subscriber.
                        return event.getCode() == code && type.isInstance(event.getData());
                    }
                })
                .map(new Function<Event, Object>() {
                    @Override
                    public Object apply(Event event) throws Exception {
                        return event.getData();
                    }
                })
                .cast(type);
    }

    public void post(Object event) {
        // Delivered only to type-matching subscriptions, those with code -1.
        subject.onNext(event);
    }

    public void post(int code, Object event) {
        // Wrapped so that only subscriptions with this exact code and a compatible type receive
        // the data.
        subject.onNext(new Event(code, event));
    }

    private void  addEventType(Object subscriber, Class eventType){
        List<Class> eventTypes = typesBySubscriber.get(subscriber);

        if (eventTypes == null) {
            eventTypes = new ArrayList<>();
            typesBySubscriber.put(subscriber, eventTypes);
        }

        // Each type is listed once, so unregister processes it only once.
        if (!eventTypes.contains(eventType)) {
            eventTypes.add(eventType);
        }
    }


    private void addSubscription(Class eventType, Subscription subscription){
        List<Subscription> list = subscriptionsByType.get(eventType);
        if(list == null){
            list = new ArrayList<>();
            subscriptionsByType.put(eventType, list);
        }

        if(!list.contains(subscription)){
            list.add(subscription);
        }
    }

    private void addDisposable(Object subscriber, Disposable disposable){
        List<Disposable> list = disposablesBySubscriber.get(subscriber);
        if(list == null){
            list = new ArrayList<>();
            disposablesBySubscriber.put(subscriber, list);
        }

        if(!list.contains(disposable)){
            list.add(disposable);
        }

    }

    private void subscribe(final Subscription subscription){
        int code = subscription.code;
        // A code of -1 selects plain type matching. Any other code matches only events posted
        // through post(code, data) with that code.
        Flowable eventFlowable = (code == -1) ? ofType(subscription.eventType) : ofCodeAndType(code, subscription.eventType);
        Disposable disposable = applyThreadMode(eventFlowable, subscription).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                invokeSubscriber(subscription, event);
            }
        });
        // Kept per subscriber so that disposeSubscriptionsOf can end this stream on unregister.
        addDisposable(subscription.subscriber, disposable);
    }

    private Flowable applyThreadMode(final Flowable flowable, final Subscription subscription) {
        Scheduler scheduler;
        // The scheduler decides which thread runs the annotated method. An unknown mode fails at
        // registration, not at delivery.
        switch (subscription.threadMode) {
            case MAIN:
                scheduler = AndroidSchedulers.mainThread();
                break;
            case NEW_THREAD:
                scheduler = Schedulers.newThread();
                break;
            case CURRENT_THREAD:
                // trampoline runs the handler on whatever thread emits, which is the thread
                // calling post().
                scheduler = Schedulers.trampoline();
                break;
            default:
                throw new IllegalStateException("Unknown thread mode: " + subscription.threadMode);
        }
        return flowable.observeOn(scheduler);
    }

    /**
     * Lookup uses the subscription's declared event type, so posted subclasses of it are found
     * too. Only the entry with the same code, subscriber and method is invoked.
     */
    private void invokeSubscriber(Subscription subscription, Object event){
        Class eventType = subscription.eventType;
        List<Subscription> matched = new ArrayList<>();
        // Matches are copied under the lock and invoked outside it. A handler that calls register
        // or unregister then cannot change the list being iterated, and other threads are not
        // blocked while handlers run.
        synchronized (this) {
            List<Subscription> list = subscriptionsByType.get(eventType);
            if(list != null && list.size() > 0){
                for(Subscription sub : list){
                    // The code is reread from the candidate's annotation and compared with the
                    // delivering subscription's code, together with the same subscriber and
                    // method.
                    Subscribe subscribe = sub.method.getAnnotation(Subscribe.class);
                    if(subscribe.code() == subscription.code
                            && subscription.subscriber.equals(sub.subscriber)
                            && subscription.method.equals(sub.method)){
                        matched.add(sub);
                    }
                }
            }
        }
        for (Subscription sub : matched) {
            sub.invoke(event);
        }
    }

    synchronized public boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    /**
     * Private, so only post(int, Object) creates it. A type-only subscription receives the wrapper
     * itself only if its declared type is Object.
     */
    private class Event {
        private int code;
        private Object data;

        private Event(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        private int getCode() {
            return code;
        }

        private Object getData() {
            return data;
        }
    }
}
