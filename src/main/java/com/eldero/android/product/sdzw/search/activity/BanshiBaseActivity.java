/*
 * Base activity for screens with an optional presenter. `onCreate` sets the layout, binds views,
 * lets the subclass create the presenter, attaches it, colours the status bar, then calls
 * `initView` followed by `initData`. `onDestroy` undoes the binding and detaches the presenter.
 */
package com.eldero.android.product.sdzw.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 带MVP基类
 */

public abstract class BanshiBaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {
    private Unbinder mUnbinder;
    protected P presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning 0 skips `setContentView`, so binding then works against whatever content the
        // subclass supplies.
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        }
        mUnbinder = ButterKnife.bind(this);
        setPresenter();  //需在bind和attachView之间
        // A subclass may leave `presenter` null, and then no attach or detach happens.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        BarUtils.setStatusBarColor(this, 0xFFFFFFFF, true);
        // Runs after binding and presenter attachment, so both init methods can use views and the
        // presenter.
        initView();
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `Unbinder.EMPTY` means nothing was bound, so it is skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        ToastUtils.cancel();
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through `finish`, so the toast cancel there runs too.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before the activity uses it, so views inflated
        // later go through its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
