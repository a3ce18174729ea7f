package com.eldero.android.complat.http.callback;

import com.eldero.android.complat.callback.Callback2;

/**
 * 请求回调：onSuccess 收到数据，onFail 收到错误码与信息。
 * 作为 Callback2 使用时，onError 转到 onFail；只覆写 onError 的实现也可以。
 */
public abstract class RequestCallBack<T> extends Callback2<T> {

    public void onFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        onFail(errorCode, errorMsg);
    }
}
