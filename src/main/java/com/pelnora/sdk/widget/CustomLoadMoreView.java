/*
 * Points the adapter library's load-more footer at this SDK's layout and at the three child views
 * it toggles for the loading, failed and no-more states.
 */
package com.pelnora.sdk.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelnora.sdk.R;

/**
 * 列表底部的加载更多：加载中、加载失败、没有更多。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_pelnora;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
