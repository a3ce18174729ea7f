/*
 * OkHttp interceptor that lets the request proceed unchanged. It then swaps the response body for
 * a ProgressResponseBody wrapping the original, so the listener hears of progress as the caller
 * reads the body.
 */
package com.eldero.android.complat.http.client;

import com.eldero.android.complat.http.request.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 把响应体包成 ProgressResponseBody，读取时回报下载进度。
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only the body is replaced; newBuilder carries over the status, headers and request.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
