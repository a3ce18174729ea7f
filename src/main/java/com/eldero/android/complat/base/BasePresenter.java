/*
 * Presenter base holding its view through a WeakReference and the page's RxLifecycle provider, so
 * requests can be bound to the page. attachView and attachLifecycle store these. detachView drops
 * the reference, after which getView returns null.
 */
package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：弱引用持有视图，并提供页面的生命周期（请求随页面销毁而结束）
 *
 * @param <V> 视图
 * @param <E> 生命周期事件（ActivityEvent / FragmentEvent）
 */
public abstract class BasePresenter<V, E> {

    private WeakReference<V> viewRef;
    private LifecycleProvider<E> lifecycleProvider;

    public void attachView(V view) {
        // The weak reference lets the view be collected while a request is still running; getView
        // then yields null.
        viewRef = new WeakReference<>(view);
    }

    public void attachLifecycle(LifecycleProvider<E> provider) {
        lifecycleProvider = provider;
    }

    public void detachView() {
        // The null check lets detachView run twice, or before attachView.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 页面销毁后返回 null
     */
    public V getView() {
        // Null before attachView, after detachView and once the view is collected, so callers
        // check before use.
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public LifecycleProvider<E> getLifecycle() {
        return lifecycleProvider;
    }

    /**
     * Same field as getLifecycle; null until attachLifecycle is called.
     */
    public LifecycleProvider<E> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
