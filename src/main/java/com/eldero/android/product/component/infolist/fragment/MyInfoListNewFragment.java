/*
 * Shows news items fetched through InfoListPresenter in a lazily loaded fragment. When the
 * COMMON_TYPE argument is "5" the items appear as a two-column grid, and otherwise as a
 * single-column list. initView reads the arguments, builds only one of the two adapters, sets up
 * the refresh, load-more and click listeners, and starts a fetch. The presenter calls back into
 * the view methods, which pass the items to whichever adapter exists and switch between the
 * progress bar, the items and the no-data text. Every adapter access first tests commonType,
 * because the other adapter field stays null.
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
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzixun.MyVirtualLayoutManager;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 资讯列表fragment(通过接口加载)
 *
 */

public class MyInfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View{

    /**
     * Bundle keys written by newInstance and read back in initView; the stored values choose the
     * resource queried, grid or list layout, and whether the search bar shows.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";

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
     * Copied from the arguments in initView; it stays null if the fragment has no arguments, and
     * is "" if the key is missing.
     */
    private String resourceId;
    /**
     * Zero hides searchRl; any other value shows it.
     */
    private int isSearch;
    private InfoListNewAdapter mListAdapter;
    private InfoListGridAdapter mGridAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Only the value "5" selects the grid; null, "" or any other value gives the list, since
     * "5".equals(null) is false.
     */
    private String commonType;

    /**
     * Packs the three values into the arguments bundle, e.g. newInstance(id, "5", 1) yields a grid
     * with the search bar visible.
     */
    public static MyInfoListNewFragment newInstance(String resId, String commen, int isSearch){
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID,resId);
        bundle.putString(COMMON_TYPE, commen);
        bundle.putInt(IS_SEARCH, isSearch);
        MyInfoListNewFragment fragment = new MyInfoListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The progress bar shows until showInfo or showNodata hides it when the presenter answers.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Cached items are requested first, then a network fetch with the same resource id and
        // arguments.
        presenter.loadCachedInfos(resourceId,6,false);
        presenter.fetchInfoList(resourceId,6,false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // Only list mode handles media here: leaving the tab releases every JZVideoPlayer and
        // stops the list adapter's audio, while grid mode skips this because its list adapter is
        // null.
        if(!"5".equals(commonType)) {
            JZVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }

    }

    @Override
    protected void initView() {
        // Pull-down refresh is switched off, though a refresh listener is still registered below.
        refreshLayout.setEnableRefresh(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to "" and 0, so a bundle without COMMON_TYPE gives list mode.
            resourceId = bundle.getString(RESOURCE_ID,"");
            commonType = bundle.getString(COMMON_TYPE,"");
            isSearch = bundle.getInt(IS_SEARCH,0);
        }
        searchRl.setVisibility(isSearch==0 ? View.GONE : View.VISIBLE);
        if("5".equals(commonType)){
            //网格
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10),DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        }else{
            mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(),getActivity());
        }
        MyVirtualLayoutManager layoutManager = new MyVirtualLayoutManager(getActivity());
        layoutManager.setScrollEnabled(false);
        infoRv.setLayoutManager(layoutManager);
        // 控制缓存 poolSize 合适就好，太大了内存吃不消
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 recycled holders of view type 0 in a pool used only by this RecyclerView.
        recycledViewPool.setMaxRecycledViews(0, 10);

        infoRv.setLayoutManager(layoutManager);
        if ("5".equals(commonType)) {
            // Grid mode goes through a DelegateAdapter so the GridLayoutHelper is applied; list
            // mode sets its adapter directly.
            delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.addAdapter(mGridAdapter);
            infoRv.setAdapter(delegateAdapter);
        } else {
            infoRv.setAdapter(mListAdapter);
        }

        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.fetchInfoList(resourceId,6,false));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When the adapter is empty, this fresh InfoBean is used, so the request carries
            // whatever its default getters return.
            InfoBean infoBean = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    // The last shown item is the paging anchor, e.g. with 20 items it is the one
                    // at index 19.
                    infoBean = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            }else{
                if ( mListAdapter.getInfos().size()>0){
                    infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            String orderId = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String minTime = infoBean.getTime();
            // The page is requested with the previous page's top id, order id and time, then
            // appended by appendInfoList.
            presenter.loadMoreInfos(resourceId,topId,orderId,minTime,2, BaseConfig.LIST_COUNT);
        });

        if ("5".equals(commonType)) {
            mGridAdapter.setOnItemClickListener((data, position) -> {
                // Taps that DoubleClickUtils reports as a double click are ignored before
                // ListIntentMethod opens the item.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ListIntentMethod.intentActivity(getActivity(), data, "");
            });
        } else{
            mListAdapter.setOnItemClickListener((data, position) -> {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ListIntentMethod.intentActivity(getActivity(), data, "");
            });
        }
        // Fetches as soon as the views are set up, apart from the visibility callbacks.
        presenter.fetchInfoList(resourceId,6,false);
    }

    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Both helpers show a network-error toast when offline, then hide the progress bar; showInfo
     * also hides the no-data text, and showNodata shows it.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNodata(){
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshInfoList(List<InfoBean> info) {
        // Replaces the adapter contents without stopping the refresh indicators or checking for an
        // empty result.
        showInfo();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(info);
        }else{
            mListAdapter.notifyRefresh(info);
        }
    }

    @Override
    public void showBanner(List<InfoBean> info, List<String> topimg, List<String> title) {

    }

    @Override
    public void showRefreshBanner(List<InfoBean> info, List<String> topimg, List<String> title) {

    }

    @Override
    public void showInfoList(List<InfoBean> info) {

        // Ends both the refresh and the load-more animations and clears the no-more-data flag, so
        // load-more stays available after each full reload.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);

        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(info);
            // Emptiness is judged from the adapter after notifyRefresh, so an empty result shows
            // the no-data text.
            if(mGridAdapter.getInfos()!=null&&mGridAdapter.getInfos().size()>0){
                showInfo();
            }else{
                showNodata();
            }
        }else{
            mListAdapter.notifyRefresh(info);
            if(mListAdapter.getInfos()!=null&&mListAdapter.getInfos().size()>0){
                showInfo();
            }else{
                showNodata();
            }
        }
    }

    @Override
    public void appendInfoList(List<InfoBean> info) {

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);

        // Appends to the current items and leaves the progress and no-data views as they are.
        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(info);
        }else{
            mListAdapter.notifyMore(info);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showUpdateNotice(String titleData) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, titleData, R.color.prompt_text_color2, 0);
        // A runnable posted on the view hides the notice again 2000 ms later.
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE),2000);
    }

    @Override
    public void showError() {
        // On failure, items already shown stay visible; only an empty adapter falls back to the
        // no-data text.
        if ("5".equals(commonType)) {
            if(mGridAdapter.getInfos()!=null&&mGridAdapter.getInfos().size()>0){
                showInfo();
            }else{
                showNodata();
            }
        }else{
            if(mListAdapter.getInfos()!=null&&mListAdapter.getInfos().size()>0){
                showInfo();
            }else{
                showNodata();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showLoadMoreError() {
        // A failed load-more leaves the items as they are; it only shows a toast when offline and
        // resets the indicators.
        if(!NetworkUtils.isConnected()){
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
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
