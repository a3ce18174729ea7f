/*
 * Base class for dialog fragments. It inflates the layout, binds views, creates a presenter and
 * attaches it to the view and lifecycle, then runs initView and initData once the view exists. It
 * releases the view bindings in onDestroyView and detaches the presenter in onDestroy. Subclasses
 * supply getLayoutId and may override createPresenter to set the presenter field; if it stays
 * null, the presenter steps are skipped.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 弹窗 Fragment 基类：加载 getLayoutId() 的布局、绑定控件、创建 Presenter 并绑定视图与生命周期，
 * 视图创建后调用 initView()、initData()。
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before createPresenter, so a subclass may already use its bound fields
        // there.
        unbinder = ButterKnife.bind(this, view);
        createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            // The fragment itself is passed as the lifecycle source, so the presenter's requests
            // can be tied to this dialog's lifecycle events.
            presenter.attachLifecycle(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so both hooks see bound views and an attached
        // presenter; initView always runs before initData.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void createPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
        // getContext is null once the fragment is detached, so a message that arrives late is
        // dropped rather than shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY, returned by ButterKnife when there is nothing to bind, is skipped;
        // clearing the field keeps unbind from running twice.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached only when the fragment is destroyed, not when its view is,
            // so it stays attached across a view rebuild.
            presenter.detachView();
        }
    }
}
