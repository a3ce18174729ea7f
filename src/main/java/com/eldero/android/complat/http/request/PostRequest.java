/*
 * Builds a POST whose body kind buildCall chooses from the fields that are set: a non-empty JSON
 * string first, then a prepared RequestBody, then multipart parts, and form fields otherwise. The
 * response arrives as a String and reaches a Callback2 on the main thread, after the call runs on
 * the io scheduler.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.api.ApiService;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    protected Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Only sent on the JSON and raw RequestBody paths; the multipart and form paths ignore these
     * headers.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected String jsonBody;
    protected Map<String, RequestBody> partBodies = new HashMap<>();
    protected RequestBody requestBody;

    public PostRequest(String baseUrl) {
        super(baseUrl);
    }

    protected <T> Observable<String> buildCall() {
        // Only one body kind is used per call, so form params are dropped whenever a JSON string,
        // a raw body or parts are present. For example, with jsonBody "{}" and two params, only
        // "{}" is posted, as application/json.
        if (jsonBody != null && !"".equals(jsonBody)) {
            RequestBody rbJson = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), jsonBody);
            if (headers.size() > 0) {
                return create(ApiService.class).postBodyWithHeaders(headers, baseUrl, rbJson);
            }
            return create(ApiService.class).postBody(baseUrl, rbJson);
        }
        if (requestBody != null) {
            if (headers.size() > 0) {
                return create(ApiService.class).postBodyWithHeaders(headers, baseUrl, requestBody);
            }
            return create(ApiService.class).postBody(baseUrl, requestBody);
        }
        // The null check is needed because setPartBodies can replace the map with null.
        if (partBodies != null && partBodies.size() > 0) {
            return create(ApiService.class).postMultipart(baseUrl, partBodies);

        }
        return create(ApiService.class).postForm(baseUrl, params);
    }

    /**
     * 添加多个参数
     *
     * @param params 元素集
     * @return PostRequest
     */
    public PostRequest addParams(Map<String, Object> params) {
        if (params != null) {
            // putAll overwrites the values of keys that already exist.
            this.params.putAll(params);
        }
        return this;
    }

    public void execute(Callback2<String> callback) {
        buildCall().compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }

    public <E> void execute(com.trello.rxlifecycle2.LifecycleProvider<E> lifecycleProvider, E event, Callback2<String> callback) {
        buildCall().compose(lifecycleProvider.bindUntilEvent(event))
                .compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }


    public PostRequest upForms(Map<String, Object> params) {
        return addParams(params);
    }

    public PostRequest upForms(String key, String value) {
        return addParam(key, value);
    }

    /**
     * 添加参数
     *
     * @param key   键
     * @param value 值
     * @return PostRequest
     */
    public PostRequest addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }


    /**
     * 设置multipart的补充信息
     *
     * @return PostRequest
     */
    public PostRequest setPartBodies(Map<String, RequestBody> partBodies) {
        // Replaces the whole map instead of merging into it; a null or empty map makes buildCall
        // fall through to the form post.
        this.partBodies = partBodies;
        return this;
    }


}
