/*
 * Builds a new Retrofit instance, each with its own OkHttpClient, for every request object that
 * asks. All of them share the singleton's base URL, String conversion and RxJava 2 call adapter.
 * The client applies 30-second connect, write and read timeouts and three application interceptors
 * in a fixed order, and adds a progress network interceptor only when a listener is given.
 */
package com.eldero.android.complat.http.client;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.http.request.ProgressListener;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.util.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    private static volatile RetrofitClient instance;
    /**
     * Read from ApiFactory once, when the singleton is constructed; later base URL changes there
     * are not picked up.
     */
    private String baseUrl = ApiFactory.getBaseUrl();

    private RetrofitClient() {
    }

    /**
     * 获取RetrofitClient实例
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient createClient(ProgressListener listener) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                //网络超时配置
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                //设置拦截器
                .addInterceptor(Backend.interceptor())
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // AppConfig.grayCookieCode is read on every request, so a change applies to
                    // the next call; with no code, the request passes through unchanged.
                    if (StringUtils.isEmpty(AppConfig.grayCookieCode)) {
                        return chain.proceed(request);
                    }
                    // header replaces any existing header of the same name. Because this
                    // interceptor runs after the logging one, the logged request does not show
                    // this header.
                    Request newRequest = request.newBuilder()
                            .header("eco_gray_cookie_code",AppConfig.grayCookieCode)
                            .build();
                    return chain.proceed(newRequest);
                });

        //配置拦截
        if (listener != null) {
            // As a network interceptor, it runs after all application interceptors and only for
            // calls that reach the network.
            httpClientBuilder.addNetworkInterceptor(new ProgressInterceptor(listener));
        }
        return httpClientBuilder.build();
    }

    private Retrofit.Builder createBuilder(ProgressListener listener) {
        // The scalars converter supplies the String responses. RxJava2CallAdapterFactory.create()
        // runs calls synchronously on the subscribing thread, which RxTransformers sets to the io
        // scheduler.
        return new Retrofit.Builder()
                //添加Client配置
                .client(createClient(listener))
                //设置网络请求BaseUrl地址
                .baseUrl(baseUrl)
                //设置数据解析器
                .addConverterFactory(ScalarsConverterFactory.create())
                // 支持RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // 设置日志拦截器
        HttpLoggingInterceptor.Logger logger = message -> LogUtils.log("complat_http", message);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // BODY level logs headers plus complete request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * 创建Retrofit实例
     *
     * @return Retrofit
     */
    public Retrofit createRetrofit(ProgressListener listener) {
        return createBuilder(listener).build();
    }

}
