// Stand-in for okgo 2.x (com.lzy.okgo.OkGo): holds the app-wide okhttp 3 client (its timeouts, logging and
// the backend mapping of Backend.interceptor()) and the common headers, and makes GET and POST requests.
package com.lzy.okgo;

import android.app.Application;
import android.util.Log;

import com.eldero.android.complat.config.Backend;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkGo {

    private static OkGo instance;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(Backend.interceptor());
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private OkHttpClient client;

    /** The client needs no context: this only makes the shared instance. */
    public static void init(Application app) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo debug(String tag) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(tag, message));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return change(builder.addInterceptor(logging));
    }

    public OkGo setConnectTimeout(long millis) {
        return change(builder.connectTimeout(millis, TimeUnit.MILLISECONDS));
    }

    public OkGo setReadTimeOut(long millis) {
        return change(builder.readTimeout(millis, TimeUnit.MILLISECONDS));
    }

    public OkGo setWriteTimeOut(long millis) {
        return change(builder.writeTimeout(millis, TimeUnit.MILLISECONDS));
    }

    /** Responses are never cached, so NO_CACHE is what every request does. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    private OkGo change(OkHttpClient.Builder changed) {
        client = null;
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
