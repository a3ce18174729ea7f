package com.eldero.android.complat.callback;

/**
 * 请求回调（数据）
 */
public abstract class Callback2<T> {

    /**
     * 请求成功
     * @param t s
     */
    public abstract void onSuccess(T t);

    /**
     * 请求失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public abstract void onError(int errorCode, String errorMsg);

}
