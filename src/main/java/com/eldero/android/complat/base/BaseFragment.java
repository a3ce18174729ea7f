/*
 * Base fragment that sets up in two phases. onCreateView inflates the layout, binds views and lets
 * three hooks assign the presenter. When a presenter is present, it attaches the view and
 * lifecycle. onViewCreated then runs the init hooks in a fixed order. Bindings are released in
 * onDestroyView, while the presenter is detached only in onDestroy.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局（getLayoutId()，为 0 时 getContentViewId()）、绑定控件、创建 Presenter
 * 并绑定视图与生命周期；视图创建后依次调用各初始化方法。
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getContentViewId();
        // With no layout id, the default view is returned and binding and presenter setup are
        // skipped; the framework calls onViewCreated only for a non-null view.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(layoutId, container, false);
        // Binds to the inflated view, since the fragment's own view is not set yet.
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so a fragment whose view is rebuilt from the back stack
        // attaches its presenter again.
        initPresenter();
        setPresenter();
        createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both overloads of initView and initViews run, with and without the view, so a subclass
        // may override either form.
        initPage();
        initView();
        initView(view);
        initViews();
        initViews(view);
        setupViews(view);
        initEvent();
        initListener();
        initData();
        loadData();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentViewId() {
        return 0;
    }

    protected void initPresenter() {
    }

    @Override
    public void setPresenter() {
    }

    protected void createPresenter() {
    }

    protected void initPage() {
    }

    protected void initView() {
    }

    protected void initView(View view) {
    }

    protected void initViews() {
    }

    protected void initViews(View view) {
    }

    protected void setupViews(View view) {
    }

    protected void initEvent() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * 订阅随本页面的生命周期结束
     */
    public <T> LifecycleTransformer<T> getLifecycleProvider() {
        // Lets subscribers stop when the matching lifecycle event of this fragment arrives.
        return bindToLifecycle();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
        // getContext() is null once detached, and then no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            // Cleared so a later onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter stays attached while only the view is destroyed and is detached when
            // the fragment itself is destroyed.
            presenter.detachView();
        }
    }
}
