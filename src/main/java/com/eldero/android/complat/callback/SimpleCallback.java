/*
 * Lets subclasses implement only onSuccess; onError forwards to onFail, which does nothing unless
 * overridden.
 */
package com.eldero.android.complat.callback;

/**
 * 简单数据类型回调
 */
public abstract class SimpleCallback<T> extends Callback2<T> {

    public void onFail(int errorCode, String errorMsg) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        onFail(errorCode, errorMsg);
    }

}
