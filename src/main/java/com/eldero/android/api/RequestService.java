/*
 * Retrofit interface for arbitrary requests. The caller supplies the full URL, headers and
 * parameters, and each call returns the raw response body as a String Observable.
 */
package com.eldero.android.api;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 页面发起的任意 GET/POST 请求，带自定义请求头。
 */
public interface RequestService {

    @GET
    Observable<String> getRequest(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> params);
}
