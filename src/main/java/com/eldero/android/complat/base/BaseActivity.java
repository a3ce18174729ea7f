/*
 * Base activity that drives one fixed setup order in onCreate. It sets the layout, binds views
 * with ButterKnife, and lets three hooks assign the presenter. When a presenter is present, it
 * attaches the view and lifecycle. The init hooks then run in turn. onDestroy reverses the binding
 * and detaches the presenter.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置布局、绑定控件、创建 Presenter 并绑定视图与生命周期，然后依次调用各初始化方法。
 * 布局取 getLayoutId()，为 0 时取 getContentViewId()；Presenter 由 initPresenter()、setPresenter()
 * 或 createPresenter() 中赋值给 presenter。
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId() wins when non-zero; if both return 0, no layout is set here.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getContentViewId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // A screen that sets its own layout before super.onCreate gets its views bound too.
        unbinder = ButterKnife.bind(this);
        // All three hooks run, so whichever assigns presenter last wins.
        initPresenter();
        setPresenter();
        createPresenter();
        // Attaching happens only after all three hooks, so a presenter set in a hook is not yet
        // attached while that hook runs.
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        // Runs after the presenter is attached, so these hooks can call it; the order is fixed,
        // with loadData and refreshData last.
        onExtraInit();
        initPage();
        initView();
        initFragments();
        initListener();
        initListeners();
        initData();
        loadData();
        refreshData();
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

    protected void onExtraInit() {
    }

    protected void initPage() {
    }

    protected void initView() {
    }

    protected void initFragments() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void refreshData() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
        // Short toast with this activity as the context.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY means nothing was bound, so it is not unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // The presenter loses its view after the activity is destroyed; presenter is not
            // cleared, so no hook should expect it to be null afterward.
            presenter.detachView();
        }
    }
}
