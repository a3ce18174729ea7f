package com.eldero.android.product.component.versionupdate.callback;

/**
 * 请求回调
 *
 */
public abstract class RequestCallBack<T> {
    /**
     * 成功
     *
     * @param data
     */
    public abstract void onSuccess(T data);

    /**
     * 失败
     *
     * @param errorNo
     * @param strMsg
     */
    public abstract void onFail(int errorNo, String strMsg);
}
