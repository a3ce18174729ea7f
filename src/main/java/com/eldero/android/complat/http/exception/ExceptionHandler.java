/*
 * Turns any throwable from a request into an ApiException with a code and a user-facing message.
 * Checks run in order and the first match wins, so subclasses must be tested before their parent
 * types.
 */
package com.eldero.android.complat.http.exception;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转成 ApiException。
 */
public final class ExceptionHandler {

    /**
     * Own codes for failures that have no HTTP status; HTTP errors use the status instead.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    private ExceptionHandler() {
    }

    public static ApiException handleException(Throwable e) {
        // An ApiException passes through unchanged, so handling an already converted error keeps
        // its code.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            // Keeps the HTTP status as the code: a 404 response gives code 404.
            return new ApiException(http.code(), "网络错误(" + http.code() + ")", e);
        }
        // SocketTimeoutException, ConnectException and UnknownHostException are all IOExceptions,
        // so these checks must stay above the IOException branch.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败", e);
        }
        if (e instanceof JSONException || e instanceof com.google.gson.JsonParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误", e);
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络错误", e);
        }
        // A null throwable yields UNKNOWN with the default message instead of throwing.
        return new ApiException(UNKNOWN, e == null || e.getMessage() == null ? "未知错误" : e.getMessage(), e);
    }
}
