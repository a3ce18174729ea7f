/*
 * Receives download start with total length, percent progress, and errors.
 */
package com.eldero.android.complat.http.request;

/**
 * 下载进度监听器
 */
public interface ProgressListener {
    void onStart(long contentLength);

    void onProgress(int progress);
    void onError(String messgae);
}
