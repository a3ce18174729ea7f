package com.eldero.android.complat.callback;

/**
 * 简单数据类型回调
 */
public abstract class SimpleCallback<T> extends Callback2<T> {


}
