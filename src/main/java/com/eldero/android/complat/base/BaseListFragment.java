/*
 * Hooks for a lazily loaded list fragment. When the base class reports the page visible, it shows
 * the loading state and then reloads. When hidden, it forwards to onInvisible.
 */
package com.eldero.android.complat.base;

/**
 * 列表 Fragment：首次创建时 initData() 加载；再次可见时 showLoading() 后 reloadData()；
 * 不可见时 onInvisible()。
 */
public abstract class BaseListFragment<P extends BasePresenter> extends BaseLazyFragment<P> {

    @Override
    protected void onUserVisible() {
        // The loading state goes up before the reload starts. Both calls do nothing until a
        // subclass overrides them.
        showLoading();
        reloadData();
    }

    @Override
    protected void onUserInvisible() {
        onInvisible();
    }

    protected void reloadData() {
    }

    protected void onInvisible() {
    }

    public void showLoading() {
    }
}
