package com.eldero.android.complat.base;

/**
 * 视图接口：页面由 BaseActivity / BaseFragment 提供这些方法的默认实现
 */
public interface IView {

    void setPresenter();

    void showEmptyView();

    void toastMessage(String msg);
}
