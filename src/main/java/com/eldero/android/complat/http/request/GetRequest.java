/*
 * GET builder over FormRequest. addParam is overridden to return GetRequest, so chained calls keep
 * the GET type. This execute variant ties the call to a page lifecycle.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * GET 请求：参数作查询串。
 */
public class GetRequest extends FormRequest {

    public GetRequest(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public GetRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    /** 随页面生命周期结束而取消 */
    public <E> void execute(LifecycleProvider<E> lifecycleProvider, Callback2<String> callback) {
        // bindToLifecycle is applied before the shared transformer and the observer, so the stream
        // ends at the page's matching lifecycle event; lifecycleProvider must not be null.
        buildCall().compose(lifecycleProvider.<String>bindToLifecycle())
                .compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }
}
