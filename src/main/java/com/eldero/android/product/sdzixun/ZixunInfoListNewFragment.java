/*
 * Shows a lazily loaded list of info items for one resource id, fed by an InfoListPresenter
 * through the InfoListContract.View callbacks. A commonType of "5" selects a two-column grid
 * wrapped in a DelegateAdapter; any other value selects InfoListNewAdapter. Only one of those two
 * adapters is created, which is why nearly every method branches on commonType. Load-more sends
 * the last item's order id, top id and time as a cursor. appendInfoList then advances page and
 * reports page, a computed height and the page size to the LoadMoreListener. The list's own
 * scrolling is off, and touch interception is handed to the parent SdZixunFragment.
 */
package com.eldero.android.product.sdzixun;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.ZixunItemRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ZixunInfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View, ZixunItemRecylerView.NeedIntercepectListener {

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    ZixunItemRecylerView infoRv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    private InfoListGridAdapter mGridAdapter;
    private DelegateAdapter delegateAdapter;
    private InfoListNewAdapter mListAdapter;
    private String resourceId;
    private String commonType;
    /**
     * A value of 0 hides the search bar, and any other value shows it.
     */
    private int isSearch;
    /**
     * The height correction from the previous appendInfoList call. It is subtracted from the next
     * call's correction, so only the change is applied.
     */
    private int beforeheight;
    private LoadMoreListener loadMoreListener;
    private int height;
    /**
     * Page counter, starting at 1. It goes up on each non-empty list-mode append and returns to 1
     * on resume and on a load-more error.
     */
    private int page = 1;


    /**
     * 更多的其它信息列表
     */
    public static ZixunInfoListNewFragment newInstance(String resourceId, String commonType, int isSearch) {
        // The values travel in the arguments bundle, so they survive re-creation of the fragment
        // and reach initView.
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        args.putString(COMMON_TYPE, commonType);
        args.putInt(IS_SEARCH, isSearch);
        ZixunInfoListNewFragment fragment = new ZixunInfoListNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_zixun_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // The spinner stays visible until showInfo or showNodata hides it.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Page size 6 here matches every other request in this class and the page arithmetic in
        // appendInfoList.
        presenter.loadCachedInfos(resourceId, 6, false);
        presenter.fetchInfoList(resourceId, 6, false);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
        // mListAdapter is created only when commonType is not "5", so this check keeps it from
        // being null here.
        if (!"5".equals(commonType)) {
            //停止视频播放
            JZVideoPlayer.releaseAllVideos();
            //停止语音播放
            mListAdapter.stopAudio();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Pull-to-refresh is off, so the refresh listener set below does not fire from a pull
        // gesture. Load-more stays on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments fall back to an empty string and 0, which selects list mode with
            // the search bar hidden.
            resourceId = arguments.getString(RESOURCE_ID, "");
            commonType = arguments.getString(COMMON_TYPE, "");
            isSearch = arguments.getInt(IS_SEARCH, 0);
        }
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        if ("5".equals(commonType)) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            // 12 dp of horizontal and 10 dp of vertical padding, with 10 dp gaps between cells in
            // both directions.
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        }
        // The layout manager's scrolling is disabled, and nested scrolling is turned off below as
        // well.
        MyVirtualLayoutManager layoutManager = new MyVirtualLayoutManager(getActivity());
        layoutManager.setScrollEnabled(false);
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(recycledViewPool);
        // Holds up to 10 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 10);
        infoRv.setLayoutManager(layoutManager);
        // Only grid mode goes through DelegateAdapter, because list mode sets InfoListNewAdapter
        // directly.
        if ("5".equals(commonType)) {
            delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.addAdapter(mGridAdapter);
            infoRv.setAdapter(delegateAdapter);
        } else {
            infoRv.setAdapter(mListAdapter);
        }
        infoRv.setNestedScrollingEnabled(false);

        int statusBarHeight = 0;
        // The status bar height comes from the platform dimen resource. If the lookup finds
        // nothing, it stays 0.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (identifier > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(identifier);
        }

        DisplayMetrics dm = getActivity().getApplicationContext().getResources().getDisplayMetrics();
        //状态栏高度+标题栏（toolbar）高度
        height = statusBarHeight + (int) (54 * dm.density + 0.5f);
        int height1 = dm.heightPixels;

        infoRv.setMaxY(DensityUtils.dp2px(400));
        // The recycler view reports through needIntercepect whether it wants the current touch.
        infoRv.setNeedIntercepectListener(this);
        refreshLayout.setOnRefreshListener((refreshLayout -> {
            presenter.fetchInfoList(resourceId, 6, false);
        }));

        refreshLayout.setOnLoadMoreListener((refreshLayout -> {
            // With no items yet, a fresh InfoBean supplies the cursor fields, so the request
            // carries that bean's default values.
            InfoBean entity = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    // The last item is found with getItemCount() - 1, which relies on the item
                    // count matching the size of getInfos().
                    entity = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    entity = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            String orderId = String.valueOf(entity.getOrderId());
            String topId = String.valueOf(entity.getTopId());
            String time = entity.getTime();
            // 6 is the page size used by every request in this class.
            presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, 6);
        }));

        if ("5".equals(commonType)) {
            mGridAdapter.setOnItemClickListener((bean, pos) -> {
                // A second tap within the double-click window is ignored, so the item does not
                // open twice.
                if (DoubleClickUtils.isDoubleClick()) return;
                ListIntentMethod.openInfo(getActivity(), bean, "");
            });

        } else {
            // The analytics event is logged before the double-click check. A quick second tap is
            // counted but does not open the item again.
            mListAdapter.setOnItemClickListener((entity, position) -> {
                //埋点数据收集-------- 媒体直播
                MobclickAgent.onEvent(getContext(), "ZXSY-mtzx");
                if (DoubleClickUtils.isDoubleClick()) return;
                ListIntentMethod.openInfo(getActivity(), entity, "");
            });
        }
        // Besides this fetch, onFirstUserVisible and onResume each request the first page too.
        presenter.fetchInfoList(resourceId, 6, false);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showBanner(List<InfoBean> banners, List<String> pictures, List<String> titles) {

    }

    @Override
    public void showRefreshBanner(List<InfoBean> banners, List<String> pictures, List<String> titles) {

    }

    @Override
    public void showRefreshInfoList(List<InfoBean> infos) {
        // Unlike showInfoList, this leaves the refresh indicators running and never shows the
        // no-data text, even for an empty list.
        showInfo();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infos);
        } else {
            mListAdapter.notifyRefresh(infos);
        }
    }

    /**
     * @param infos 首页刷新第一页数据
     */
    @Override
    public void showInfoList(List<InfoBean> infos) {
        // Both indicators are finished and no-more-data is cleared, so load-more can fire again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infos);
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(infos);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
                // loadMoreListener is called without a null check, so setLoadMoreListener must run
                // before list-mode data arrives. The height is passed as 0 and the size is this
                // page's item count.
                loadMoreListener.loadmore(page, 0, infos.size());
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void appendInfoList(List<InfoBean> infos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(infos);
        } else {
            mListAdapter.notifyMore(infos);
        }
        // An empty page, or a grid page, leaves page unchanged and does not call loadMoreListener.
        if (infos.size() == 0) {
        } else if (mListAdapter != null) {
            // The threshold page * 6 - 5 selects the branch. For example, page 3 gives 13, so a
            // count of 13 or more takes the first branch.
            page++;
            if (mListAdapter.getCount() >= page * 6 - 5) {
                // Reported height = recycler height - 50 dp - (count * px(0.9 dp) - beforeheight).
                // Afterwards, beforeheight becomes count * px(1 dp) for the next call.
                loadMoreListener.loadmore(page, infoRv.getHeight() - DensityUtils.dp2px(50) - (mListAdapter.getCount() * DensityUtils.dp2px(0.9f) - beforeheight), infos.size());
                beforeheight = mListAdapter.getCount() * DensityUtils.dp2px(1);
            } else {
                // Same shape, with 45 dp and 0.5 dp per item. beforeheight becomes count * px(0.5
                // dp).
                loadMoreListener.loadmore(page, infoRv.getHeight() - DensityUtils.dp2px(45) - (mListAdapter.getCount() * DensityUtils.dp2px(0.5f) - beforeheight), infos.size());
                beforeheight = mListAdapter.getCount() * DensityUtils.dp2px(0.5f);
            }
        }
    }

    @Override
    public void showError() {
        // Items already shown stay visible, and only an empty adapter switches to the no-data
        // text.
        if ("5".equals(commonType)) {
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showLoadMoreError() {
        // Resets page and the list adapter's count to their starting values, as onResume does.
        page = 1;
        if (mListAdapter != null) mListAdapter.setCount(0);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    private void showInfo() {
        // The offline toast shows even when items are displayed.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showUpdateNotice(String msg) {
        // The message shows for 2000 ms and is then hidden by a posted runnable. Each call
        // schedules its own hide.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, msg, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void needIntercepect(boolean isNeed) {
        // Any parent other than SdZixunFragment makes this cast throw. The flag is inverted: when
        // the list needs the touch, the parent is told not to intercept.
        SdZixunFragment zixunFragment = (SdZixunFragment) getParentFragment();
        zixunFragment.adjustIntercept(!isNeed);
    }

    public interface LoadMoreListener {
        /**
         * page is the current page number, height the value computed in appendInfoList (0 for the
         * first page), and size the number of items in the page just shown.
         */
        void loadmore(int page, int height, int size);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onResume() {
        // Every resume asks for the first page again and resets the page counter and list count to
        // match.
        presenter.fetchInfoList(resourceId, 6, false);
        page = 1;
        if (mListAdapter != null) mListAdapter.setCount(0);
        // Keeps the recycler view from taking focus.
        infoRv.setFocusable(false);
        infoRv.setFocusableInTouchMode(false);
        super.onResume();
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
