/*
 * Shows one resource's news items in a RecyclerView, with pull-to-refresh and load-more wired to
 * the presenter. It uses a grid adapter when the common type is "5" and a linear list adapter
 * otherwise. initView reads the arguments, builds the one adapter in use and its listeners, and
 * asks the presenter for the list; on first visibility it shows the progress bar and asks for
 * cached and then fresh items. The presenter reports back through the view callbacks, which feed
 * the adapter and switch between the progress bar and the no-data text. Every branch tests
 * commonType the same way, because initView only ever creates the adapter that matches it.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzixun.MyVirtualLayoutManager;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.MyBanner;
import com.eldero.android.product.widget.MyBannerZc;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Transformer;

import java.util.List;

// 新版咨询列表碎片页面
public class MyZixunFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.View {

    /**
     * Bundle keys for the arguments that newInstance writes and initView reads back.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";

    /**
     * Puts the arguments in a Bundle set on the fragment, so initView reads them from
     * getArguments; a non-zero isSearch makes the search box visible.
     */
    public static MyZixunFragment newInstance(String resourceID, String commontype, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceID);
        bundle.putString(COMMON_TYPE, commontype);
        bundle.putInt(IS_SEARCH, isSearch);
        MyZixunFragment newsFragment = new MyZixunFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    /**
     * Filled only in initView from the arguments; commonType "5" selects the grid adapter here and
     * the grid branches everywhere else.
     */
    private String resourceId;
    private String commonType;
    private int isSearch;


    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.info_rv)
    RecyclerView infoRv;//列表布局控件
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;//搜索框
    @BindView(R.id.list_topmessage)//一些接口请求异常文字提示
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    /**
     * Only one of these two is created, chosen by commonType in initView, so code that touches
     * either must first test commonType the same way.
     */
    private InfoListNewAdapter mListAdapter;//列表适配器
    private InfoListGridAdapter mGridAdapter;//网格适配器
    /**
     * Wraps the single chosen adapter and is bound to the virtual layout manager that infoRv uses.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * Found in the inflated header layout in initView, where the two banners also get their size
     * and playback settings.
     */
    private RelativeLayout rl_parent;//头布局
    private MyBanner banner;//图片轮播图
    private MyGridView gridview;//频道布局
    private TabLayout columnTl;//排版控件
    private MyBannerZc bannerzc;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the spinner and hides the no-data text, then requests cached items and a fresh fetch
     * for resourceId; the callbacks that deliver them hide the spinner again.
     */
    @Override
    protected void onFirstUserVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadCachedInfos(resourceId, 6, false);
        presenter.fetchInfoList(resourceId, 6, false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // In grid mode mListAdapter is null, so video and audio are only stopped when the list
        // adapter is the one in use.
        if (!"5".equals(commonType)) {
            JZVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }

    }

    @Override
    protected void initView() {

        //加载头布局view
        View contentlayout = LayoutInflater.from(getActivity()).inflate(R.layout.jlfirstcontentlayout, null);
        rl_parent = (RelativeLayout) contentlayout.findViewById(R.id.rl_1);
        banner = (MyBanner) contentlayout.findViewById(R.id.item_banner);
        gridview = (MyGridView) contentlayout.findViewById(R.id.mygridview);
        bannerzc = (MyBannerZc) contentlayout.findViewById(R.id.item_banner2);
        columnTl = (TabLayout) contentlayout.findViewById(R.id.column_tl);

        //设置轮播高度
        int jzbannerheight = (ScreenUtils.getScreenWidth()  - DensityUtils.dp2px(10))/3;
        // Nine twentieths of the screen width, for example 9 * 1080 / 20 = 486px.
        int zcbannerwidth =  (9 * ScreenUtils.getScreenWidth())/20;
        // 设置固定宽高
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = jzbannerheight;
        // The screen width less 20dp, so 1080 - 60 = 1020px at 3x density.
        layoutParams.width = ScreenUtils.getScreenWidth() -DensityUtils.dp2px(20);
        banner.setBannerStyle(5);
        banner.setImageLoader(new GlideImageLoader());//加载图片
        banner.setBannerAnimation(Transformer.Default);//设置切换动画
        banner.isAutoPlay(true);
        banner.setDelayTime(BaseConfig.BANNER_INTERVAL);//设置轮播时间
        banner.setIndicatorGravity(7);


        // The second banner takes the same height as the first but keeps its own width, does not
        // auto play, and is given an offscreen page limit of 3.
        bannerzc.getLayoutParams().height = jzbannerheight;
        bannerzc.setBannerStyle(1);
        bannerzc.setImageLoader(new GlideImageLoader());//加载图片
        bannerzc.setBannerAnimation(Transformer.Default);//设置切换动画
        bannerzc.isAutoPlay(false);
        bannerzc.setDelayTime(BaseConfig.BANNER_INTERVAL);//设置轮播时间
        bannerzc.setIndicatorGravity(1);
        bannerzc.setOffscreenPageLimit(3);


        refreshLayout.setEnableRefresh(true);
        //获取参数值
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }

        searchRl.setVisibility(isSearch ==0?View.GONE:View.VISIBLE);
        //commonType为5时用网格适配器，否则用列表适配器
        if ("5".equals(commonType)) {
            // Two columns with 12dp side padding, 10dp top and bottom padding, and 10dp gaps both
            // ways; auto expand is turned off.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10),
                    DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            mListAdapter = new InfoListNewAdapter(linearLayoutHelper, getActivity());
        }

        MyVirtualLayoutManager virtualLayoutManager = new MyVirtualLayoutManager(getActivity());
        // Scrolling through this layout manager is switched off.
        virtualLayoutManager.setScrollEnabled(false);
        infoRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps up to ten recycled views of view type 0 in the pool attached just above.
        viewPool.setMaxRecycledViews(0, 10);
        infoRv.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        if ("5".equals(commonType)) {
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            delegateAdapter.addAdapter(mListAdapter);
        }
        infoRv.setAdapter(delegateAdapter);


        // Pull-to-refresh repeats the first fetch; the result arrives in showInfoList, or in
        // showError if it fails.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.fetchInfoList(resourceId, 6, false));

        // Pages on from the last item shown by sending its order id, top id and time; with 20
        // items, item 19 supplies them. With an empty list a fresh blank InfoBean supplies them
        // instead.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            InfoBean infoBean = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    infoBean = mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }

            String id = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String time = infoBean.getTime();
            presenter.loadMoreInfos(resourceId, topId, id, time, 2, BaseConfig.LIST_COUNT);
        });

        //列表项点击跳转
        if ("5".equals(commonType)) {
            mGridAdapter.setOnItemClickListener((infoBean, position) -> {
                // A second tap in quick succession is dropped, so the detail screen opens only
                // once.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ListIntentMethod.intentActivity(getActivity(), infoBean, "");
            });
        } else {
            mListAdapter.setOnItemClickListener((infoBean, position) -> {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ListIntentMethod.intentActivity(getActivity(), infoBean, "");
            });
        }

        // Asks for fresh items as soon as the views are set up; the answer comes back through
        // showInfoList or showError.
        presenter.fetchInfoList(resourceId, 6, false);


    }

    /**
     * 设置P层
     */
    @Override
    public void setPresenter() {
        presenter = new InfoListPresenter();
    }

    //关闭加载图
    private void showInfo() {
        // The toast only warns when offline; the spinner and the no-data text are hidden either
        // way.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    //显示没有数据
    private void showNodata() {
        // Gives the same offline warning as showInfo, but leaves the no-data text visible.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * 刚加载的时候展示本地
     *
     * @param infoBeans 数据List
     */
    @Override
    public void showRefreshInfoList(List<InfoBean> infoBeans) {

        // Replaces the adapter contents without ending the refresh or load-more indicators, unlike
        // showInfoList; the spinner is hidden even if the list is empty.
        showInfo();
        //commonType为5时用网格适配器，否则用列表适配器
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infoBeans);
        } else {
            mListAdapter.notifyRefresh(infoBeans);
        }
    }

    //显示图片轮播图
    @Override
    public void showRefreshBanner(List<InfoBean> infoBeans, List<String> imageurl, List<String> title) {

    }

    //显示图片轮播图
    @Override
    public void showBanner(List<InfoBean> infoBeans, List<String> imageurl, List<String> title) {

    }

    /**
     * 刷新数据后更新列表
     *
     * @param infoBeans
     */
    @Override
    public void showInfoList(List<InfoBean> infoBeans) {
        // Both indicators are ended because either one may have started the request, and the
        // no-more flag is reset each time.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的标识
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(infoBeans);
            // Tests the adapter's list after notifyRefresh, so an empty reply shows the no-data
            // text instead of a blank list.
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(infoBeans);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }

    }


    /**
     * 显示空数据
     */
    @Override
    public void showEmptyView() {

    }

    /**
     * 显示加载更多的数据
     *
     * @param infoBeans
     */
    @Override
    public void appendInfoList(List<InfoBean> infoBeans) {
        // New items go through notifyMore rather than notifyRefresh; even an empty page leaves the
        // no-more flag cleared, so load-more stays available.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的标识

        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(infoBeans);
        } else {
            mListAdapter.notifyMore(infoBeans);
        }
    }

    /**
     * 刷新出错的时候回调
     */
    @Override
    public void showError() {
        // A failed refresh keeps whatever is already shown: existing items hide the no-data text,
        // and an empty list shows it.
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
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的标识
    }

    /**
     * 加载更多出错的时候回调
     */
    @Override
    public void showLoadMoreError() {
        // Items already shown are left alone; only the offline toast and the indicator reset
        // happen here.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的标识
    }

    /**
     * 显示顶部消息
     */
    @Override
    public void showUpdateNotice(String message) {
        // Shows the message in the top bar, then hides it again 2000ms later through a runnable
        // posted on the same view.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> {
            listtopmessage.setVisibility(View.GONE);
        }, 2000);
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
