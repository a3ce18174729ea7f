/*
 * Wraps a response body so that reading its stream reports download progress to a
 * ProgressListener. The constructor reports onStart with the content length, and source wraps the
 * delegate's source once, lazily. Every read adds to a running byte count that is turned into a
 * percentage.
 */
package com.eldero.android.complat.http.client;

import com.eldero.android.complat.http.request.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 在读取响应体时回调下载进度
 */
public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    /**
     * Built on the first source call and then reused, so the byte counter is not reset by later
     * calls.
     */
    private BufferedSource bufferedSource;
    private ProgressListener listener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
        if (listener != null) listener.onStart(responseBody.contentLength());
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                final long read = super.read(sink, byteCount);
                bytesRead += read != -1 ? read : 0;
                // Progress is reported only when the length is known and positive. For example,
                // 512 of 2048 bytes gives 512*100/2048 = 25; the multiplication happens in long
                // before the int cast.
                if (listener != null && read != -1 && responseBody.contentLength() > 0) {
                    listener.onProgress((int) (bytesRead * 100 / responseBody.contentLength()));
                }
                return read;
            }
        };
    }
}
