package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载 Fragment：视图已创建且对用户可见时才回调 onFirstUserVisible()（首次）或
 * onUserVisible()（之后每次）；不可见时回调 onUserInvisible()。
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * True between onViewCreated and onDestroyView; visibility changes outside that window are
     * ignored.
     */
    private boolean viewReady;
    /**
     * Decides between the first-time and repeat callbacks.
     */
    private boolean shownOnce;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        // Covers a hint that arrived while the view was not ready: those calls return early, so
        // the view's creation dispatches instead; fragments outside a pager keep the default hint
        // true and get onFirstUserVisible here.
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists neither callback fires, including onUserInvisible.
        if (!viewReady) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            onUserInvisible();
        }
    }

    /**
     * The flag is set before onFirstUserVisible runs, so a nested visibility change from that
     * callback goes to onUserVisible.
     */
    private void dispatchVisible() {
        if (shownOnce) {
            onUserVisible();
        } else {
            shownOnce = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图重建后重新加载数据
        viewReady = false;
        // Together with viewReady, this makes the next visible view call onFirstUserVisible again.
        shownOnce = false;
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }
}
