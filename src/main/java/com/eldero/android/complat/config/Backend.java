package com.eldero.android.complat.config;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points every backend the code names at this machine, where the server
 * replacement answers. The system property "backend.url" (default http://127.0.0.1:8080) is the
 * base. A named address keeps its host as the first path segment, so
 * "http://app.example/sdappcs/x.do" is sent to "http://127.0.0.1:8080/app.example/sdappcs/x.do".
 */
public final class Backend {

    public static final String PROPERTY = "backend.url";
    private static final String DEFAULT = "http://127.0.0.1:8080";

    private Backend() {
    }

    public static String base() {
        String base = System.getProperty(PROPERTY, DEFAULT);
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Maps an address the code names onto the base; an address already on the base, or no URL, is kept. */
    public static String url(String original) {
        if (original == null || original.startsWith(base()) || !original.matches("(?i)https?://.*")) {
            return original;
        }
        String rest = original.substring(original.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String authority = slash < 0 ? rest : rest.substring(0, slash);
        String path = slash < 0 ? "/" : rest.substring(slash);
        int colon = authority.lastIndexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        return base() + "/" + host + path;
    }

    /** For OkHttp clients: each request leaves for the base, as url(String) maps it. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            HttpUrl mapped = HttpUrl.parse(url(request.url().toString()));
            if (mapped == null || mapped.equals(request.url())) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().url(mapped).build());
        };
    }
}
