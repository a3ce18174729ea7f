/*
 * Shows favourite items in a pull-to-refresh list and acts as the view for FavoritePresenter.
 * initData puts up a loading indicator, and onResume and pull-to-refresh ask the presenter for
 * favourites. The callbacks used here clear the indicator and end the refresh, then fill the list,
 * show an empty view or toast a message. When showEmptyState runs, login is opened at most once
 * until the next manual refresh.
 */
package com.eldero.android.product.appproject.sdzwfw.favorite.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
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

public class FavoriteInfosFragment extends BaseFragment<FavoritePresenter> implements FavoriteContract.View {

    @BindView(R.id.infolist)
    SingleLayoutListView mListView;
    private InfoListAdapter adapter;
    private View nodataView;
    /**
     * Set once showEmptyState has opened login; a pull-to-refresh clears it, so the next empty
     * result may open login again.
     */
    private boolean loginOpened;


    @Override
    public void showFavorites(List<InfoBean> list) {
        LoadingUtils.cancel();
        mListView.onRefreshComplete();
        adapter.setList(list);
    }

    @Override
    public void showAppList(List<LightAppBean> list) {

    }

    /** A signed-in user with no favourites gets the empty view. */
    @Override
    public void showNoData() {
        showEmptyView();
    }

    @Override
    public void createPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void showEmptyState() {
        LoadingUtils.cancel();
        mListView.onRefreshComplete();
        showEmptyView();
        // Without this guard, repeated empty results, such as the reload on each resume, would
        // reopen login every time.
        if (!loginOpened) {
            loginOpened = true;
            LoginHelper.openThirdLogin(getActivity());
        }

    }

    @Override
    protected void initData() {
        LoadingUtils.show(getActivity(), "加载中");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sd_favorite;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favourites are reloaded on every resume, so changes made while the user was on another
        // screen appear on return.
        if (presenter != null) {
            presenter.loadFavorites();
        }
    }

    @Override
    protected void setupViews(View mRoot) {
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(true);
        adapter = new InfoListAdapter(getActivity());
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps inside the fast-click window are dropped, so one item is not opened twice.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // position is offset by one for the list header
            ListIntentMethod.openInfo(getActivity(), adapter.getList().get(position - 1), "");
        });

        mListView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new EventTracker().trackEvent("我的收藏-刷新");
                loginOpened = false;
                presenter.loadFavorites();
            }
        });
    }

    @Override
    public void showEmptyView() {
        LoadingUtils.cancel();
        mListView.onRefreshComplete();
        // The adapter is emptied first, because the list shows the empty view set below only while
        // its adapter has no items.
        adapter.setList(new ArrayList<>());
        ViewGroup listParent = (ViewGroup) mListView.getParent();
        // The cached empty view is reused only while it is still a child of the list's parent.
        // After the views are rebuilt, the old one is detached, so a new one is inflated and added
        // beside the list.
        if (nodataView == null || nodataView.getParent() != listParent) {
            nodataView = LayoutInflater.from(getActivity()).inflate(R.layout.favorite_nodata_bg,
                    mListView, false);
            // Inflating against the list gives the layout a parent without attaching it. The
            // params are then replaced so the view fills its parent.
            nodataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            listParent.addView(nodataView);
        }
        mListView.setEmptyView(nodataView);
    }

    @Override
    public void showMessage(String msg) {
        LoadingUtils.cancel();
        mListView.onRefreshComplete();
        ToastUtils.showShort(msg);

    }

    @Override
    public void onDestroyView() {
        // The list's audio and its progress timer end with the list.
        adapter.release();
        super.onDestroyView();
    }
}
