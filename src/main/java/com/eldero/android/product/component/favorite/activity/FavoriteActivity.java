/*
 * Shows the signed-in user's favorited information items in a list that has refresh and load-more
 * turned off. Each onResume asks FavoritePresenter to reload, and the presenter answers through
 * one of the view callbacks: showFavorites with items, showNoData for an empty result,
 * showEmptyState when no user is stored, or showError. Every one of these callbacks closes the
 * loading dialog that initData opens. Tapping an item hands the matching InfoBean to
 * ListIntentMethod.openInfo.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.SingleLayoutListView;

import com.eldero.android.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView ;

    private InfoListAdapter mListAdapter;

    private View mEmptyView;

    /**
     * Set on the first showEmptyState so the login screen opens at most once for each instance of
     * this activity, even though every onResume reloads.
     */
    private boolean mLoginOpened;

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        mListAdapter = new InfoListAdapter(this);
        mListView.setAdapter(mListAdapter);
        // The click position runs one ahead of the adapter list index, so position 1 opens the
        // first bean in mListAdapter.getList().
        mListView.setOnItemClickListener((parent, view, position, id) -> ListIntentMethod.openInfo(FavoriteActivity.this, mListAdapter.getList().get(position - 1), ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up favorites changed on other screens and a login
        // finished on the screen opened by showEmptyState. The presenter null check guards the
        // call.
        if (presenter != null)
            presenter.loadFavorites();
    }

    @Override
    protected void initData() {
        // This dialog is closed only by showFavorites, showNoData, showError or showEmptyState,
        // because showEmptyState goes through showNoData.
        LoadingUtils.show(this, "加载中") ;
    }

    @Override
    public void createPresenter() {
        this.presenter = new FavoritePresenter();
    }

    @Override
    public void showFavorites(List<InfoBean> beans) {
        LoadingUtils.cancel();
        mListAdapter.setList(beans);
    }

    @Override
    public void showAppList(List<LightAppBean> beans) {

    }

    @Override
    public void showNoData() {
        LoadingUtils.cancel();
        // Clearing the adapter makes the list empty, so the empty view set below is what gets
        // shown.
        mListAdapter.setList(new ArrayList<>());

        // The empty view is inflated, added to the list's parent and attached only once. Later
        // empty results reuse it instead of stacking more copies in the parent.
        if (mEmptyView == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg, mListView, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ((ViewGroup) mListView.getParent()).addView(emptyView);
            mListView.setEmptyView(emptyView);
            mEmptyView = emptyView;
        }
    }

    @Override
    public void showEmptyState() {
        showNoData(); //展示emptyview
        // A user who backs out of login comes back to onResume, then to another showEmptyState.
        // The flag stops the login screen from opening again in a loop.
        if (!mLoginOpened) {
            mLoginOpened = true;
            LoginHelper.openThirdLogin(this);
        }
    }

    @Override
    public void showError(String message) {
        LoadingUtils.cancel();
    }

    @Override
    protected void onDestroy() {
        // The list's audio and its progress timer end with the screen.
        mListAdapter.release();
        super.onDestroy();
    }
}
