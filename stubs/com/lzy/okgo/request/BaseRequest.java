// Stand-in for okgo 2.x (com.lzy.okgo.request.BaseRequest): one request's address, timeouts and tag; execute
// sends it with OkGo's okhttp client and answers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one request per execute with OkGo's okhttp client, adding the common headers and any
 * positive timeouts. Unlike okgo, the callback hears only onSuccess or onError, posted to the main
 * thread; okgo's onBefore and onAfter hooks are never called.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    private Object tag;
    private long connectTimeout, readTimeout, writeTimeout;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R connTimeOut(long millis) {
        connectTimeout = millis;
        return (R) this;
    }

    public R readTimeOut(long millis) {
        readTimeout = millis;
        return (R) this;
    }

    public R writeTimeOut(long millis) {
        writeTimeout = millis;
        return (R) this;
    }

    protected abstract Request.Builder method(Request.Builder builder);

    public void execute(final StringCallback callback) {
        OkHttpClient.Builder client = OkGo.getInstance().getOkHttpClient().newBuilder();
        if (connectTimeout > 0) {
            client.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            client.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            client.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        Request.Builder request = method(new Request.Builder().url(url).tag(tag));
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        client.build().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callback.onSuccess(body, call, response));
                    } else {
                        MAIN.post(() -> callback.onError(call, response, new IOException("HTTP " + response.code())));
                    }
                } catch (IOException e) {
                    MAIN.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
