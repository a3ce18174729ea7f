/*
 * A minimal BaseActivity subclass for BaseActivityTest: it supplies a layout with one bound text
 * view and creates a presenter in setPresenter. In initView it records whether view binding and
 * presenter attachment had already happened.
 */
package com.eldero.android.complat.base;

import android.widget.TextView;

import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;

/**
 * A minimal screen on the getContentViewId / setPresenter scheme, for BaseActivityTest.
 */
public class TestBaseActivity extends BaseActivity<TestBaseActivity.Presenter> {

    @BindView(R.id.expection_tip_tv)
    TextView tipTv;
    /**
     * Set only in initView, so it stays false if initView never runs.
     */
    boolean viewReadyInInitView;

    @Override
    protected int getContentViewId() {
        return R.layout.expection_limit;
    }

    @Override
    public void setPresenter() {
        // Only creates the presenter; attaching it to this activity is left to the base class,
        // which the test checks.
        presenter = new Presenter();
    }

    @Override
    protected void initView() {
        // True only when both the bound view and the presenter's view were in place by the time
        // initView ran.
        viewReadyInInitView = tipTv != null && presenter.getView() == this;
    }

    public static class Presenter extends BasePresenter<TestBaseActivity, ActivityEvent> {
    }
}
