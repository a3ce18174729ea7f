/*
 * Maps the newer view contract onto IView: showEmpty calls showEmptyView, while showMessage and
 * showError both end up as a toast.
 */
package com.eldero.android.complat.base;

/**
 * 视图接口（新版契约）：空页面、提示信息与错误默认以 IView 的方法展示
 */
public interface BaseView extends IView {

    default void showEmpty() {
        showEmptyView();
    }

    default void showMessage(String message) {
        toastMessage(message);
    }

    default void showError(String msg) {
        toastMessage(msg);
    }
}
