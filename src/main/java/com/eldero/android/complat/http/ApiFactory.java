/*
 * Holds the service base URL in a lazily created singleton and offers static factories, each
 * building a new request object of the matching kind for a given URL. RetrofitClient reads
 * getBaseUrl once, when it is first created, so setBaseUrl only affects requests if it is called
 * before the first request is built.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.BaseRequest;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.FormRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.http.request.ProgressListener;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.util.StringUtils;

public class ApiFactory {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ApiFactory instance;
    private String baseUrl = "http://portal.example/api/";


    private ApiFactory() {

    }

    /**
     * 获取基础URL
     * @return baseUrl
     */
    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }


    public static ApiFactory getInstance() {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    /**
     * POST异步请求
     * @return PostRequest
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * 上传 异步请求
     * @return UploadRequest
     */
    public static UploadRequest upload(String url) {
        return new UploadRequest(url);
    }


    /**
     * 设置基础URL
     * @param baseUrl baseUrl
     */
    public ApiFactory setBaseUrl(String baseUrl) {
        // When StringUtils.isEmpty reports the value as empty, it is ignored and the previous base
        // URL stays.
        if (!StringUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        return this;
    }

    /**
     * 下载 异步请求
     * @return DownloadRequest
     */
    public static DownloadRequest download(String url) {
        return download(url, null);
    }

    /**
     * 创建基础 异步请求
     * @return BaseRequest
     */
    public static BaseRequest newRequest() {
        // Passes no URL, so the request keeps an empty address and is used through create with
        // custom service interfaces.
        return new BaseRequest();
    }


    /**
     * 下载 异步请求
     * @param listener 下载进度监听器
     * @return DownloadRequest
     */
    public static DownloadRequest download(String url, ProgressListener listener) {
        return new DownloadRequest(url, listener);
    }

    /**
     * GET 异步请求
     * @return FormRequest
     */
    public static FormRequest form(String url) {
        return new FormRequest(url);
    }



}
