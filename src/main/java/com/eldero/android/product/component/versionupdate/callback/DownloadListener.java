/*
 * Receives a download's start with total size, its progress, and failure text.
 */
package com.eldero.android.product.component.versionupdate.callback;

public interface DownloadListener {

    void onStartDownload(long totalsize);

    void onProgress(int progress);

    void onFail(String errorinfo);
}
