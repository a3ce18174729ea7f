/*
 * Builds a scrollable channel home page from a list of resources. initView sets up a vlayout
 * DelegateAdapter on the RecyclerView, and initData reads the channel id and asks the presenter
 * for the page. showHomePage turns each resource into one or more sub-adapters, appended to
 * mAdapters in data order. Two kinds of resource also start follow-up presenter requests.
 * showSecondHomePage and showThirdHomePage then pass that data to the column adapters made
 * earlier, through the shared secondlist and zixunlist. Pull-to-refresh clears those lists and
 * repeats the page request, and the scroll boundary decider allows refresh only at the top and
 * load-more only at the bottom.
 */
package com.eldero.android.product.sdzixun;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBottomAdapter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.infolist.adapter.SdZixunInfoBannerNewAdapter;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.ZixunRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SdZixunFragment extends BaseFragment<SdZixunPresenter> implements SdZixunContract.View {
    /**
     * Bundle key under which newInstance stores the channel id and initData reads it back.
     */
    public static final String CHANNEL_ID = "channelid";
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv)
    ZixunRecylerView homeRv;
    private ColumnZixunAdapter columnZixunAdapter;
    private SecondZixunAdapter secondZixunAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;
    private DelegateAdapter delegateAdapter;
    private int height;
    int flag = 0;
    private int height_lightapp, height_zc, height_banner;
    private String channelid;
    /**
     * List given to ColumnZixunAdapter when it is built; pull-to-refresh clears whatever list this
     * field holds at that moment.
     */
    private List<ResourceBean> secondlist = new ArrayList<>();
    /**
     * The same instance is given to SecondZixunAdapter and refilled in place by showThirdHomePage,
     * so the adapter sees the new rows without being handed a new list.
     */
    private List<ResourceBean> zixunlist = new ArrayList<>();

    private SdZiXunNewFragment currentFragment;

    /**
     * Puts the channel id into the arguments bundle, where initData picks it up once the
     * fragment's data is loaded.
     */
    public static SdZixunFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        SdZixunFragment fragment = new SdZixunFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.news_home_fragment;
    }

    @Override
    protected void initView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps pooled views of item type 0 at 20; other item types keep the pool's default limit.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        homeRv.setHasFixedSize(true);
        homeRv.setItemAnimator(null);
        homeRv.setItemViewCacheSize(100);
        homeRv.setDrawingCacheEnabled(true);
        homeRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        homeRv.setNestedScrollingEnabled(true);
        // Clears both lists shared with the column adapters before asking the presenter for the
        // whole page again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            secondlist.clear();
            zixunlist.clear();
            presenter.requestComppage(channelid);
            flag = 0;
        });
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh only when the list is scrolled to its very top; once the binding has
                // nulled homeRv, refresh is refused.
                return homeRv == null ? false : homeRv.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                if (homeRv == null) {
                    return false;
                }
                int height = homeRv.getHeight();
                int total_height = homeRv.computeVerticalScrollRange(); //总高度
                int moved_height = homeRv.computeVerticalScrollOffset();  //滑动距离
                int page_height = homeRv.computeVerticalScrollExtent(); //一页高度
                // Content shorter than the view has no bottom to scroll to, so load-more stays
                // off.
                if (homeRv.getHeight() > total_height) {
                    return false;
                }
                // Example: range 3000, offset 2200, extent 800 gives 3000 <= 3000, so load-more is
                // allowed; at offset 2100 it is not.
                return total_height <= (moved_height + page_height);//到达底部
            }
        });

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty string; with no arguments at all, channelid stays null
            // and is still passed to the presenter.
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new SdZixunPresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> data) {
        // Drops the sub-adapters of the previous build. The helper methods below append to
        // mAdapters, so it must be replaced before the loop and handed to addAdapters only after
        // it.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter); //改了数据源 需要重新setadapter
        for (ResourceBean resourcebean : data) {
            // The name check comes before the type checks, so a resource with this name always
            // gets the 900dp SecondZixunAdapter, whatever its type, and starts the third-level
            // request with its id.
            if ("资讯".equals(resourcebean.getResourceName())) {
                secondZixunAdapter = new SecondZixunAdapter(this, getChildFragmentManager(), getActivity(), getContext(), new SingleLayoutHelper(), zixunlist, DensityUtils.dp2px(900));
                mAdapters.add(secondZixunAdapter);
                presenter.requestThirdComppage(resourcebean.getResourceId());
            } else if ("2".equals(resourcebean.getResourceType())) {
                // Common types 1 and 8 both render as an info list with the type passed on, 7 as a
                // banner and 9 as a notice; any other value adds nothing.
                String commontype = resourcebean.getCommonType();
                if ("1".equals(commontype)) {
                    showInfoList(resourcebean.getInfos(), commontype);
                } else if ("7".equals(commontype)) {
                    showBanner(resourcebean.getInfos(), commontype);
                } else if ("8".equals(commontype)) {
                    showInfoList(resourcebean.getInfos(), commontype);
                } else if ("9".equals(commontype)) {
                    showNotice(resourcebean, resourcebean.getInfos());
                }
            } else if ("3".equals(resourcebean.getResourceType())) {
                // Light-app resources add a grid, plus a title row when the app layout is 1.
                showLightApps(resourcebean, resourcebean.getApps(), resourcebean.getApplayout());
            } else if ("1".equals(resourcebean.getResourceType())) {
                // Column resources get a 592dp ColumnZixunAdapter over secondlist and a
                // second-level request; showSecondHomePage relies on this adapter having been set.
                columnZixunAdapter = new ColumnZixunAdapter(this, getChildFragmentManager(), getActivity(), getContext(), new SingleLayoutHelper(), secondlist, DensityUtils.dp2px(592));
                mAdapters.add(columnZixunAdapter);
                presenter.requestSecondComppage(resourcebean.getResourceId());
            }
        }

        // A bottom adapter with an empty string always closes the page, even when data is empty.
        ColumnBottomAdapter bottomAdapter = new ColumnBottomAdapter(new SingleLayoutHelper(), "");
        mAdapters.add(bottomAdapter);
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void showSecondHomePage(List<ResourceBean> data) {
        // Reports an analytics event each time second-level data is shown.
        MobclickAgent.onEvent(getContext(), "ZXSY-sdzx");
        secondlist.clear();
        secondlist = data;
        refreshLayout.finishRefresh();
        int statusBarHeight1 = 0;
        // Looks up the platform status bar dimension by name; if it is not found, the height
        // counts from 0.
        int status = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (status > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(status);
        }
        // Status bar plus 54dp, rounded to the nearest pixel; example: density 3 gives
        // 54*3+0.5=162.5, so 162, plus a 72px status bar makes 234.
        height = statusBarHeight1 + (int) (54 * getActivity().getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        // Fixes the list height at 1000dp and turns off nested scrolling before the column adapter
        // gets the new data.
        homeRv.setHeight(DensityUtils.dp2px(1000));
        homeRv.setNestedScrollingEnabled(false);
        // columnZixunAdapter is set only by showHomePage for a type 1 resource, so such a resource
        // must have been shown first.
        columnZixunAdapter.notify(data);
    }

    @Override
    public void showThirdHomePage(List<ResourceBean> data) {
        // Refills zixunlist in place instead of replacing it, because SecondZixunAdapter holds
        // this same instance; the adapter itself exists only after showHomePage met a resource
        // with the matching name.
        zixunlist.clear();
        zixunlist.addAll(data);
        secondZixunAdapter.notifydata(data);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }


    /**
     * Adds a transparent info-list block with 10dp below it. The adapter is added even for a null
     * or empty list, and then gets no data and no click handler.
     */
    private void showInfoList(final List<InfoBean> list, String commontype) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        singleLayoutHelper.setBgColor(Color.TRANSPARENT);
        ZcInfoBannerNewAdapter infoListAdapter = new ZcInfoBannerNewAdapter(singleLayoutHelper, commontype);
        mAdapters.add(infoListAdapter);
        List<String> urllist = new ArrayList<>();
        List<String> titlelist = new ArrayList<>();
        List<String> desclist = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return;
        }
        for (InfoBean bean : list) {
            String imgurl = bean.getImageurl();
            // Only the first comma-separated URL is kept and switched to the large image, e.g.
            // "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg".
            if (imgurl.contains(",")) {
                String[] urlarr = imgurl.split(",");
                imgurl = urlarr[0].replaceAll("_middle", "_big");
            } else {
                imgurl = imgurl.replaceAll("_middle", "_big");
            }
            urllist.add(imgurl);
            titlelist.add(bean.getInfotitle());
            //取摘要
            desclist.add("      " + bean.getTitleSubtext());
        }
        infoListAdapter.notifyRefresh(urllist, titlelist, desclist);
        height_zc = infoListAdapter.getHeight();
        // Taps within the double-click window are ignored; otherwise the tapped position indexes
        // the info list passed in.
        infoListAdapter.setOnBannerClickListener(position -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            ListIntentMethod.openInfo(getActivity(), list.get(position), "");
        });
    }


    private void showBanner(List<InfoBean> list, String commontype) {

        if (list.size() > 5) {//目前只显示5个
            // subList is a view over the first five items, not a copy.
            list = list.subList(0, 5);
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        SdZixunInfoBannerNewAdapter infoBannerAdapter = new SdZixunInfoBannerNewAdapter(singleLayoutHelper, commontype);
        mAdapters.add(infoBannerAdapter);
        List<String> urllist = new ArrayList<>();
        List<String> titlelist = new ArrayList<>();
        for (InfoBean bean : list) {
            String imgurl = bean.getImageurl();
            if (imgurl.contains(",")) {
                String[] urlarr = imgurl.split(",");
                imgurl = urlarr[0].replaceAll("_middle", "_big");
            } else {
                imgurl = imgurl.replaceAll("_middle", "_big");
            }
            urllist.add(imgurl);
            titlelist.add(bean.getInfotitle());
        }
        infoBannerAdapter.notifyRefresh(urllist, titlelist);
        height_banner = infoBannerAdapter.getHeight();
        // Final reference to the possibly trimmed list for the lambda, so a banner position maps
        // onto the shown items only.
        final List<InfoBean> bannerList = list;
        infoBannerAdapter.setOnBannerClickListener(position -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            ListIntentMethod.openInfo(getActivity(), bannerList.get(position), "");
        });
    }

    private void showNotice(final ResourceBean resource, final List<InfoBean> list) {
        // A null list adds no notice block at all; an empty list adds a notice with no titles.
        if (list == null) {
            return;
        }
        List<String> ptitlelist = new ArrayList<>();
        for (InfoBean bean : list) {
            ptitlelist.add(bean.getInfotitle());
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNoticeAdapter listNoticeAdapter = new InfoListNoticeAdapter(singleLayoutHelper, ptitlelist);
        mAdapters.add(listNoticeAdapter);
        // Tapping the notice opens the whole resource as a column, not a single item.
        listNoticeAdapter.setOnClickListener(() -> WrapFragmentActivity.startColumn(getActivity(), resource));
    }

    private void showLightApps(ResourceBean bean, List<LightAppBean> list, String applayout) {
        GridLayoutHelper gridLayoutHelper = null;
        // Layout 1 gets a title row with the resource name and two columns; any other value,
        // including null, gets three columns and no title.
        if ("1".equals(applayout)) {//两列
            ColumnTitleAdapter adapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourceName());
            mAdapters.add(adapter);
            gridLayoutHelper = new GridLayoutHelper(2);

        } else {
            gridLayoutHelper = new GridLayoutHelper(3);
        }
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        // Cells in a row that is not full keep their width instead of stretching to fill it.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);
        LightAppAdapter lightAppAdapter = new LightAppAdapter(gridLayoutHelper, applayout);
        mAdapters.add(lightAppAdapter);
        lightAppAdapter.setData(list);
        lightAppAdapter.setOnItemClickListener((lightAppBean, pos) -> {
        });
    }

    public void adjustIntercept(boolean b) {
        // Forwards the flag to homeRv's setNeedIntercept.
        homeRv.setNeedIntercept(b);
    }

}
