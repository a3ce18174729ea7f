/*
 * Shows the fragment_build layout, whose id getContentViewId hands to the base fragment; the
 * presenter, empty-view, toast, view and data hooks have no behaviour, and onViewCreated only
 * defers to the base class.
 */
package com.eldero.android.product.sdzw.zhh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;

public class BuildFragment extends BaseFragment{
    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        // Layout resource the base fragment uses as this fragment's content.
        return R.layout.fragment_build;
    }
}
