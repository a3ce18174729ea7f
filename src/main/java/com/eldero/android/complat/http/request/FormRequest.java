/*
 * Sends a GET to its URL with the query parameters gathered through addParam. The String response
 * is delivered to a Callback2 on the main thread, after the call runs on the io scheduler.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.api.ApiService;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormRequest extends BaseRequest {

    /**
     * LinkedHashMap keeps parameters in the order they were added; adding a key again replaces its
     * earlier value.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    public FormRequest(String baseUrl) {
        super(baseUrl);
    }

    protected <T> Observable<String> buildCall() {
        // baseUrl here is the full or relative request address, which Retrofit resolves against
        // the base URL from RetrofitClient.
        return create(ApiService.class).get(baseUrl, params);
    }

    public void execute(Callback2<String> callback) {
        buildCall().compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * Same as execute(callback), with lifecycleProvider.bindUntilEvent(event) composed ahead of the thread
     * transformer.
     */
    public <E> void execute(com.trello.rxlifecycle2.LifecycleProvider<E> lifecycleProvider, E event, Callback2<String> callback) {
        buildCall().compose(lifecycleProvider.bindUntilEvent(event))
                .compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }


    /**
     * 添加参数
     *
     * @param key   键
     * @param value 值
     * @return FormRequest
     */
    public FormRequest addParam(String key, String value) {
        // Null keys or values are skipped silently.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }
}
