/*
 * Shows a column's info items in a RecyclerView built from vlayout sections. It lays out optional
 * header sections from subclasses, then either a grid adapter or a list adapter, chosen by isGrid.
 * On first show it displays the progress bar and asks the presenter for cached items, then for
 * fresh ones. Pull-to-refresh repeats the fresh request, and load-more pages on from the last
 * shown item. The presenter calls back through the view methods, which replace or append items,
 * end the refresh and load-more animations and toggle the empty text. Subclasses may change the
 * header, the grid test, the grid layout and the request.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.search.SdSearchActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 资讯列表fragment：先显示本地缓存，再请求接口刷新；上拉按最后一条信息加载更多。
 * commonType 为 5 时以两列网格显示，否则按每条信息的列表样式显示。
 */
public class InfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

    /**
     * Argument keys written by arguments() and read back in initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";
    public static final String SHOW_SEARCH = "SHOW_SEARCH";

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    /**
     * Read from the arguments in initView; an absent key gives an empty string.
     */
    protected String resourceId;
    protected String commonType;
    private int isSearch;
    private boolean showSearch;
    /**
     * initView creates only one of these two adapters, chosen by isGrid, and the other stays null.
     */
    private InfoListNewAdapter mListAdapter;
    private InfoListGridAdapter mGridAdapter;

    public static InfoListNewFragment newInstance(String resId, String commonType, int isSearch, boolean showSearch) {
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(arguments(resId, commonType, isSearch, showSearch));
        return fragment;
    }

    /**
     * Builds the Bundle that every factory, including those of subclasses, passes to setArguments.
     */
    protected static Bundle arguments(String resId, String commonType, int isSearch, boolean showSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resId);
        bundle.putString(COMMON_TYPE, commonType);
        bundle.putInt(IS_SEARCH, isSearch);
        bundle.putBoolean(SHOW_SEARCH, showSearch);
        return bundle;
    }

    /**
     * 专题信息列表
     */
    public static InfoListNewFragment newZtInstance(String ztId, String commonType, int isSearch) {
        // Same as newInstance with the search bar hidden.
        return newInstance(ztId, commonType, isSearch, false);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    /**
     * Example: commonType "5" gives the grid, and "" or any other value gives the list. initView,
     * shownInfos, refreshList and appendInfoList all follow this answer, so an override must stay
     * constant for the fragment's life.
     */
    protected boolean isGrid() {
        return "5".equals(commonType);
    }

    protected LayoutHelper gridLayoutHelper() {
        // Two columns with 12dp side and 10dp top and bottom padding and 10dp gaps; with auto
        // expand off, a last row holding one tile is not stretched across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
        gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
        gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    /**
     * 列表之前的分段(如轮播图)，默认没有
     */
    protected void addHeaderAdapters(DelegateAdapter delegateAdapter) {
    }

    /**
     * 请求接口刷新列表
     */
    protected void requestInfos() {
        // The false flag marks a list request; the banner subclass passes true for its banner
        // column.
        presenter.fetchInfoList(resourceId, BaseConfig.LIST_COUNT, false);
    }

    private List<InfoBean> shownInfos() {
        // Reads from whichever adapter initView created, so it must not run before initView.
        return isGrid() ? mGridAdapter.getInfos() : mListAdapter.getInfos();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: null ids and isSearch 0, which means a
        // list layout and no search bar.
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
            showSearch = bundle.getBoolean(SHOW_SEARCH, false);
        }
        // 栏目可检索且调用方要求显示时才有搜索栏
        searchRl.setVisibility(isSearch != 0 && showSearch ? View.VISIBLE : View.GONE);
        searchRl.setOnClickListener(v -> SdSearchActivity.start(getActivity()));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // Header sections are added before the list section, so they appear above it.
        addHeaderAdapters(delegateAdapter);
        if (isGrid()) {
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper());
            mGridAdapter.setOnItemClickListener((data, position) -> openInfo(data));
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
            mListAdapter.setOnItemClickListener((data, position) -> openInfo(data));
            delegateAdapter.addAdapter(mListAdapter);
        }
        infoRv.setAdapter(delegateAdapter);

        // Pull-to-refresh asks only for fresh data; the cached load runs just on first show.
        refreshLayout.setOnRefreshListener(layout -> requestInfos());
        // 以最后一条信息的 topid、orderid 与时间为游标加载下一页
        refreshLayout.setOnLoadMoreListener(layout -> {
            List<InfoBean> infos = shownInfos();
            // With nothing shown, a new InfoBean's default values serve as the cursor.
            InfoBean last = infos.size() > 0 ? infos.get(infos.size() - 1) : new InfoBean();
            presenter.loadMoreInfos(resourceId, String.valueOf(last.getTopId()), String.valueOf(last.getOrderId()),
                    last.getTime(), 2, BaseConfig.LIST_COUNT);
        });
    }

    protected void openInfo(InfoBean data) {
        // Repeated quick taps are dropped so the same info is not opened twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        ListIntentMethod.openInfo(getActivity(), data, "");
    }

    @Override
    protected void onFirstUserVisible() {
        // The progress bar stays until showState hides it when a result or an error arrives.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedInfos(resourceId, BaseConfig.LIST_COUNT, false);
        // The cached load is requested before the network request.
        requestInfos();
    }

    @Override
    protected void onUserInvisible() {
        // Only the list form has mListAdapter; in grid form it is null, so the grid skips this
        // step.
        if (!isGrid()) {
            JZVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    private void showState() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        // The empty text follows what is shown, so a failed refresh over older items leaves it
        // hidden.
        nodataTv.setVisibility(shownInfos().size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void finishLoading() {
        // Both are ended because a response may answer either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void refreshList(List<InfoBean> infos) {
        if (isGrid()) {
            mGridAdapter.notifyRefresh(infos);
        } else {
            mListAdapter.notifyRefresh(infos);
        }
    }

    @Override
    public void showRefreshInfoList(List<InfoBean> infos) {
        // Unlike showInfoList, this leaves the refresh animation and the no-more-data state
        // untouched.
        refreshList(infos);
        showState();
    }

    @Override
    public void showInfoList(List<InfoBean> infos) {
        finishLoading();
        // A fresh first page turns load-more back on after an earlier end of data.
        refreshLayout.setNoMoreData(false);
        refreshList(infos);
        showState();
    }

    @Override
    public void appendInfoList(List<InfoBean> infos) {
        finishLoading();
        // 没有更多信息时底部显示没有更多数据
        refreshLayout.setNoMoreData(infos.isEmpty());
        // Appends to the same adapter that refreshList fills, chosen by isGrid.
        if (isGrid()) {
            mGridAdapter.notifyMore(infos);
        } else {
            mListAdapter.notifyMore(infos);
        }
    }

    @Override
    public void showError() {
        // Keeps the items already shown and only updates the loading and empty states.
        finishLoading();
        showState();
    }

    @Override
    public void showLoadMoreError() {
        // Only toasts when offline; the items and the no-more-data state stay as they were.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        finishLoading();
    }

    @Override
    public void showUpdateNotice(String notice) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, notice, R.color.prompt_text_color2, 0);
        // Hides the notice again 2000 ms after it was shown.
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showBanner(List<InfoBean> infos, List<String> topImgList, List<String> topMarksList) {
    }

    @Override
    public void showRefreshBanner(List<InfoBean> infos, List<String> topImgList, List<String> topMarksList) {
    }

    @Override
    public void onDestroyView() {
        // Audio still playing when the list goes stops with it, as when its tab is left.
        if (mListAdapter != null) {
            mListAdapter.stopAudio();
        }
        super.onDestroyView();
    }
}
