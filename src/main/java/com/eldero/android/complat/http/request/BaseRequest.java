/*
 * Base for request builders: it stores the request address and, per instance, creates a Retrofit
 * configured by RetrofitClient with an optional progress listener. create then makes service
 * proxies from that Retrofit.
 */
package com.eldero.android.complat.http.request;

import android.text.TextUtils;

import com.eldero.android.complat.http.client.RetrofitClient;

import retrofit2.Retrofit;

public class BaseRequest {
    protected String baseUrl = "";
    private Retrofit retrofit;

    public BaseRequest() {
        this("");
    }

    public BaseRequest(String baseUrl) {
        this(baseUrl, null);
    }

    public BaseRequest(String baseUrl, ProgressListener listener) {
        if(!TextUtils.isEmpty(baseUrl)) this.baseUrl = baseUrl;
        retrofit = RetrofitClient.getInstance().createRetrofit(listener);
    }

    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

}
