package com.eldero.android.product.appproject.navigation;

/**
 * 缓存操作结果：onResult 收到缓存大小的文字，随后 onFinish / onComplete 表示操作结束
 */
public interface CacheCallback {

    void onResult(String result);

    default void onFinish() {
    }

    default void onComplete() {
    }
}
