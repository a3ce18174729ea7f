/*
 * Builds a form POST to the joined baseUrl and url, adds each map entry as a form parameter, and
 * runs it so the callback gets the raw response text.
 */
package com.eldero.android.complat.net;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;

import java.util.Map;

/**
 * 表单 POST 到 baseUrl + url，回调收到应答原文。
 */
public final class NetClient {

    private NetClient() {
    }

    public static void request(String baseUrl, String url, Map<String, String> params, Callback2<String> callback) {
        // A null baseUrl or url counts as empty, so (null, "/a.do") posts to "/a.do".
        PostRequest request = HttpUtils.post((baseUrl == null ? "" : baseUrl) + (url == null ? "" : url));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }
        request.execute(callback);
    }
}
