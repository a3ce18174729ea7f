/*
 * Lists the light apps a given user has favorited, in a four-column grid with pull-to-refresh.
 * start() passes the user id as an intent extra, and initView reads it once into userid. Every
 * load goes through FavoriteAppPresenter.loadFavoriteApps with that id: the first in initData,
 * then one on each pull-to-refresh and one on each "collect" event. The presenter replies with
 * showFavoriteApps or showError, and both end any refresh in progress. Tapping an app opens its
 * URL in AppWebviewActivity.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 收藏
 */
public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter> implements FavoriteAppContract.View {
    @BindView(R.id.favorite_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.favorite_rv)
    RecyclerView favoriteRv;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Intent extra key under which start() stores the user id and initView reads it back.
     */
    public static final String USERID = "userid";

    private LightAppAdapter lightAppAdapter;
    private String userid;

    public static void start(Activity activity, String userid) {
        Intent intent = new Intent();
        intent.setClass(activity, FavoriteAppActivity.class);
        intent.putExtra(USERID, userid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.favorite_app_activity;
    }

    @Override
    public void createPresenter() {
        this.presenter = new FavoriteAppPresenter();
    }

    @Override
    protected void initView() {
        // When no extra was given, userid stays null and that null is what gets sent with every
        // load request.
        if (getIntent() != null) {
            userid = getIntent().getStringExtra(USERID);
        }

        //轻应用列表
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to ten recycled views of item type 0 in this pool, which is attached to the
        // RecyclerView below.
        viewPool.setMaxRecycledViews(0, 10);

        //轻应用列表
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);

        favoriteRv.setRecycledViewPool(viewPool);

        favoriteRv.setAdapter(delegateAdapter);

        // Four apps per row. With auto-expand off, a short final row keeps the normal cell width
        // instead of stretching to fill.
        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        gridHelper.setMarginBottom(DensityUtils.dp2px(10.0f));
        gridHelper.setAutoExpand(false);

        lightAppAdapter = new LightAppAdapter(gridHelper, "2");
        delegateAdapter.addAdapter(lightAppAdapter);

        // A pull reloads the same userid. The spinner stops in showFavoriteApps or showError.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadFavoriteApps(userid);
        });

        lightAppAdapter.setOnItemClickListener((bean, position) -> {
            AppWebviewActivity.startWebview(FavoriteAppActivity.this, bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "true");
        });

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        presenter.loadFavoriteApps(userid);

        //---------------------监听收藏事件
        EventBus.getInstance().observe("collect").compose(bindToLifecycle()).subscribe(event -> {
            presenter.loadFavoriteApps(userid);
        });
    }

    @Override
    public void showFavoriteApps(List<LightAppBean> appBeans) {
        lightAppAdapter.setData(appBeans);
        // Called after every result, including the first load from initData when no pull was in
        // progress.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(String message) {
        // The grid keeps whatever data it already showed. Only a toast reports the failure.
        ToastUtils.showShort(message);
        refreshLayout.finishRefresh();
    }
}
