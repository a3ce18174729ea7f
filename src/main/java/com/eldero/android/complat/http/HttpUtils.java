/*
 * Static entry points that create request builders: a GET builder is constructed directly from the
 * address, while POST, upload, download and custom Retrofit requests come from ApiFactory.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.BaseRequest;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.http.request.UploadRequest;

/**
 * 请求入口。相对地址按 ApiFactory 的基础地址解析；请求经 RetrofitClient 的 OkHttp 发出。
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static GetRequest get(String url) {
        // Unlike the other builders, GET does not go through ApiFactory.
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return ApiFactory.post(url);
    }

    public static UploadRequest upload(String url) {
        return ApiFactory.upload(url);
    }

    public static DownloadRequest downLoad(String url) {
        return ApiFactory.download(url);
    }

    /** 自定义接口：create(Service.class) */
    public static BaseRequest custom() {
        return ApiFactory.newRequest();
    }
}
