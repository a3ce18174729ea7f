package com.eldero.android.product.component.versionupdate.callback;

/**
 * 下载回调
 *
 */
public abstract class DownloadCallBack<T> extends com.eldero.android.complat.http.callback.RequestCallBack<T> {
    /**
     * 更新下载进度
     *
     * @param progress     进度
     * @param totalSize    总大小
     */
    public abstract void onProgress(int progress, long totalSize);
}
