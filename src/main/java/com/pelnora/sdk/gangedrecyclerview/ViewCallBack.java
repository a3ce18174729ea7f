package com.pelnora.sdk.gangedrecyclerview;

/**
 * BasePresenter 持有的页面回调。
 */
public interface ViewCallBack {
}
