/*
 * Callback that reports whether a refresh finished successfully.
 */
package com.eldero.android.complat.util;

/**
 * 刷新结果回调。
 */
public interface RefreshCallback {

    void onRefresh(boolean isSuccess);
}
