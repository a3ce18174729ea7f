/*
 * Declares the Retrofit endpoints that the request classes call. Every method takes its target as
 * @Url, so one base URL serves all calls and each request supplies its own absolute or relative
 * address. Text responses come back as String, and only getStream returns the raw ResponseBody,
 * which downloads need.
 */
package com.eldero.android.complat.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求接口
 */
public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String,Object> params);

    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody body);
    @POST
    Observable<String> postBodyWithHeaders(@HeaderMap Map<String,String> headers, @Url String url, @Body RequestBody body);

    /**
     * Each map key becomes the name of one multipart part, paired with its body.
     */
    @Multipart
    @POST
    Observable<String> postMultipart(@Url String url, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST
    Observable<String> uploadMultipart(@Url String url, @Part List<MultipartBody.Part> parts);


    @GET
    Observable<String> get(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Observable<String> get(@QueryMap Map<String, String> params, @Url String url, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    Observable<String> post(@FieldMap Map<String, String> params, @Url String url, @HeaderMap Map<String, String> headers);

    @GET
    @Headers({"Accept-Encoding: identity"})//下载文件的时候，加这个
    @Streaming
    Observable<ResponseBody> getStream(@Url String url, @QueryMap Map<String, String> params);


}
