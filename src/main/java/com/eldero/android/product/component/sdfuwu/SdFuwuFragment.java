/*
 * Builds a channel's service home screen from a flat list of resources and stacks them as vlayout
 * sub-adapters in one RecyclerView, with a tab strip that names the service columns. showHomePage
 * rebuilds everything in list order. Service columns get a tab and a FuwuAdapter whose rows arrive
 * later through showThirdHomePage. Article, banner, notice and light-app resources become title,
 * list or grid sections. The tabs and the list stay in step through mAdapters: a tab index maps to
 * the rows before the matching FuwuAdapter, and a row maps back to a tab. The isClick flag keeps
 * the scroll listener from fighting a scroll that a tab tap started.
 */
package com.eldero.android.product.component.sdfuwu;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.fuwumore.ServiceAllActivity;
import com.eldero.android.product.appproject.lightapp.JSAppDetailActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBottomAdapter;
import com.eldero.android.product.component.column.adapter.ColumnFuwuTitleAdapter;
import com.eldero.android.product.component.column.adapter.ColumnMoreAdapter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.FuwuAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.MyLightAppAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the contract's View; the presenter created in setPresenter sends page data back through
 * showHomePage and showThirdHomePage.
 */
public class SdFuwuFragment extends BaseFragment<SdFuwuPresenter> implements SdFuwuContract.View{
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    private String channelid;
    public static final String CHANNEL_ID = "channelid";
    /**
     * Sub-adapters of the current page in display order; replaced on each showHomePage and walked
     * by tabToRow and rowToTab, which treat null as an empty page.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * One adapter per service-column kind, keyed by inventtype "1", "2" or "3". showThirdHomePage
     * picks the field by the same key, so if a page has two columns of one kind, the later column
     * replaces the earlier one and receives both replies.
     */
    private FuwuAdapter fuwuAdapter1,fuwuAdapter2,fuwuAdapter3;
    /**
     * Light-app columns other than "推荐服务", gathered while a page is built; its size decides
     * whether the more button appears, and it is copied into JmportalApplication.list.
     */
    private ArrayList<ResourceBean> allfuwulist = null;
    /**
     * True from a tab tap until the list next goes idle, so the scroll listener leaves the tab
     * strip alone during that scroll.
     */
    private boolean isClick = false;
    private DelegateAdapter delegateAdapter;
    /**
     * The channel id travels in the arguments bundle, so it survives fragment recreation; initData
     * reads it back.
     */
    public static SdFuwuFragment newInstance(String channelid){
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID,channelid);
        SdFuwuFragment fragment = new SdFuwuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fuwu_home_fragment;
    }

    @Override
    protected void initView() {
        allfuwulist = new ArrayList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setInitialPrefetchItemCount(5);
        homeRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        homeRv.setHasFixedSize(true);
        homeRv.setItemAnimator(null);
        // 加入item cache
        homeRv.setItemViewCacheSize(40);
        homeRv.setDrawingCacheEnabled(true);
        homeRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        delegateAdapter = new DelegateAdapter(layoutManager,false);
        homeRv.setAdapter(delegateAdapter);
        RecyclerView.RecycledViewPool recycledViewPool = homeRv.getRecycledViewPool();

        columnTl.addOnTabSelectedListener(new ColumnTabSelectedListener());
        homeRv.addOnScrollListener(new RvScrollListener());
        // This is the same pool installed a few lines above, so the cap for view type 0 ends at
        // 40, not 20.
        recycledViewPool.setMaxRecycledViews(0, 40);
        // Pull-to-refresh asks for the whole page again, and the reply rebuilds the list through
        // showHomePage.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestComppage(channelid));

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if(homeRv==null) return false;
                int verticalOffset = homeRv.computeVerticalScrollOffset();
                boolean canRefresh = verticalOffset == 0;
                return canRefresh;
            }

            @Override
            public boolean canLoadMore(View content) {
                if(homeRv==null) return false;
                int RvHeight = homeRv.getHeight();
                int computeVerticalScrollRange = homeRv.computeVerticalScrollRange();
                int verticalOffset = homeRv.computeVerticalScrollOffset();
                int i = homeRv.computeVerticalScrollExtent();
                if (homeRv.getHeight() > computeVerticalScrollRange){
                    return false;
                }else {
                    return computeVerticalScrollRange <= verticalOffset + i;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null) {
            channelid = bundle.getString(CHANNEL_ID,"");
        }
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new SdFuwuPresenter();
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
    public void showHomePage(List<ResourceBean> pageList) {
        allfuwulist.clear();
        refreshLayout.finishRefresh();
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        columnTl.removeAllTabs();
        // Dropping the child views and re-attaching the same DelegateAdapter starts the list from
        // an empty state before the new sub-adapters are added.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        for (int i = 0; i < pageList.size(); i++) {
            // Resources are processed in list order, and each service column adds one tab and one
            // FuwuAdapter together, so tab i always matches the i-th FuwuAdapter; tabToRow and
            // rowToTab rely on this.
            if ("1".equals(pageList.get(i).getResourceType())
                    && "1".equals(pageList.get(i).getInventtype())) {
                showcolumnTab(pageList.get(i));
                fuwuAdapter1 = new FuwuAdapter(getActivity(),
                        getContext(), pageList.get(i).getResourceName());
                mAdapters.add(fuwuAdapter1);
                // The kind tag goes out with the request and comes back with the reply, so
                // showThirdHomePage can find this column's adapter.
                presenter.requestThirdComppage(pageList.get(i).getResourceId(), "1");
            }else if ("1".equals(pageList.get(i).getResourceType())
                    && "2".equals(pageList.get(i).getInventtype())) {
                showcolumnTab(pageList.get(i));
                fuwuAdapter2 = new FuwuAdapter(getActivity(),
                        getContext(), pageList.get(i).getResourceName());
                mAdapters.add(fuwuAdapter2);
                presenter.requestThirdComppage(pageList.get(i).getResourceId(), "2");
            }
            else if ("1".equals(pageList.get(i).getResourceType())
                    && "3".equals(pageList.get(i).getInventtype())) {
                showcolumnTab(pageList.get(i));
                fuwuAdapter3 = new FuwuAdapter(getActivity(),
                        getContext(), pageList.get(i).getResourceName());
                mAdapters.add(fuwuAdapter3);
                presenter.requestThirdComppage(pageList.get(i).getResourceId(), "3");
            }
            // Resource type "1" matches neither branch below, so each resource adds sections only
            // once; type "2" with a common type other than 1, 7, 8 or 9, and any other resource
            // type, add nothing.
            if ("2".equals(pageList.get(i).getResourceType())) {
                String commontype = pageList.get(i).getCommonType();
                if ("1".equals(commontype)) {
                    showInfoList(pageList.get(i), pageList.get(i).getInfos());
                }  else if ("7".equals(commontype) || "8".equals(commontype)) {
                    showBanner(pageList.get(i).getInfos(), commontype);
                } else if ("9".equals(commontype)) {
                    showNotice(pageList.get(i), pageList.get(i).getInfos());
                }
            }  else if ("3".equals(pageList.get(i).getResourceType())) {
                showLightApps(pageList.get(i), pageList.get(i).getApps(), pageList.get(i).getApplayout(),i);
            }

        }

        // The more button appears only when at least two light-app columns, not counting "推荐服务",
        // were built.
        if (allfuwulist.size() >= 2) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            ColumnMoreAdapter columnMoreAdapter = new ColumnMoreAdapter(singleLayoutHelper, "查看更多");
            columnMoreAdapter.setOnItemClickListener((bean, actionName) -> {
                // The shared static list is refilled at click time so ServiceAllActivity sees this
                // page's columns.
                JmportalApplication.list.clear();
                JmportalApplication.list.addAll(allfuwulist);
                ServiceAllActivity.enterActivity(getActivity(), 0);
            });
            mAdapters.add(columnMoreAdapter);
        }

        // A bottom row is always appended last, even when the page list is empty.
        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        ColumnBottomAdapter columnBottomAdapter = new ColumnBottomAdapter(singleLayoutHelper1, "");
        mAdapters.add(columnBottomAdapter);
        delegateAdapter.addAdapters(mAdapters);
        // The shared list is also filled now, so it holds this page's columns even if the more
        // button is never tapped.
        JmportalApplication.list.clear();
        JmportalApplication.list.addAll(allfuwulist);

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        homeRv.smoothScrollToPosition(0);
    }
    @SuppressLint("InflateParams")
    private void showcolumnTab(ResourceBean bean) {
        Resources resources = getContext().getResources();
        columnTl.setSelectedTabIndicatorColor(resources.getColor(R.color.colum_tab_txt_color));
        columnTl.setSelectedTabIndicatorHeight(DensityUtils.dp2px(2.5f));
        columnTl.addTab(columnTl.newTab().setText(bean.getResourceName()));
    }
    /**
     * Adds a title row and then the article list on a white background with a 10 dp bottom margin;
     * tapping an article opens it through ListIntentMethod.
     */
    private void showInfoList(ResourceBean bean, List<InfoBean> list) {
        ColumnTitleAdapter homeTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourceName());
        mAdapters.add(homeTitleAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10f));
        InfoListNewAdapter homeInfoListAdapter = new InfoListNewAdapter(linearLayoutHelper, getActivity());
        mAdapters.add(homeInfoListAdapter);
        homeInfoListAdapter.notifyRefresh(list);
        homeInfoListAdapter.setOnItemClickListener((bean1, pos) -> {
            ListIntentMethod.intentActivity(getActivity(), bean1, "");
        });
    }
    /**
     * Builds parallel lists of large image URLs and titles, one entry per item, so a banner index
     * can be used directly on bannerlist.
     */
    private void showBanner(List<InfoBean> bannerlist, String bannertype) {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10f));
        InfoBannerNewAdapter homeBannerNewAdapter;
        homeBannerNewAdapter = new InfoBannerNewAdapter(singleLayoutHelper, bannertype);
        mAdapters.add(homeBannerNewAdapter);
        List<String> imglist = new ArrayList<>();
        List<String> bannertitlelist = new ArrayList<>();
        for (InfoBean infobean : bannerlist) {
            String imageurl = infobean.getImageurl();
            // Only the first URL of a comma-separated value is kept, and "_middle" becomes "_big":
            // "a_middle.jpg,b_middle.jpg" gives "a_big.jpg".
            if (imageurl.contains(",")) {
                String[] arr =  imageurl.split(",");
                String imgurl = arr[0].replaceAll("_middle","_big");
                imglist.add(imgurl);
            }else {
                imglist.add(imageurl.replaceAll("_middle","_big"));
            }
            bannertitlelist.add(infobean.getInfotitle());
        }
        homeBannerNewAdapter.notifyRefresh(imglist, bannertitlelist);
        homeBannerNewAdapter.setOnBannerClickListener(index -> {
            ListIntentMethod.intentActivity(getActivity(), bannerlist.get(index), "");
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        homeRv.smoothScrollToPosition(0);
    }

    @Override
    public void showThirdHomePage(List<ResourceBean> thirdList, String type) {
        switch (type){
            case "1":
                fuwuAdapter1.notify(thirdList);
                break;
            case "2":
                fuwuAdapter2.notify(thirdList);
                break;
            case "3":
                fuwuAdapter3.notify(thirdList);
                break;
        }
    }

    /**
     * A null list adds nothing. Otherwise only the titles are shown, and a tap opens the whole
     * column rather than a single item.
     */
    private void showNotice(ResourceBean bean, List<InfoBean> datalist) {
        if (datalist == null) return;
        List<String> list = new ArrayList<>();
        for (InfoBean infoBean : datalist) {
            list.add(infoBean.getInfotitle());
        }
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10f));
        InfoListNoticeAdapter infoListNoticeAdapter = new InfoListNoticeAdapter(singleLayoutHelper, list);
        mAdapters.add(infoListNoticeAdapter);
        infoListNoticeAdapter.setOnClickListener(() -> {
            WrapFragmentActivity.startColumn(getActivity(),bean);
        });
    }

    /**
     * lastIndex is the resource's position in the page list and is passed on to the title adapter.
     */
    private void showLightApps(ResourceBean bean, List<LightAppBean> list, String layoutValu,int lastIndex) {
        if(!"推荐服务".equals(bean.getResourceName())){

            allfuwulist.add(bean);
        }

        GridLayoutHelper gridLayoutHelper;
        // Layout "2" gives a four-column grid with no title row. Layout "3" gives a title row
        // above one column. Any other value, null included, gives a title row above two columns.
        if ("2".equals(layoutValu)) {
            gridLayoutHelper = new GridLayoutHelper(4);
        } else if ("3".equals(layoutValu)) {
            ColumnFuwuTitleAdapter fuwuTitleAdapter = new ColumnFuwuTitleAdapter(getActivity(),new SingleLayoutHelper(),bean.getResourceName(),lastIndex,"0");
            mAdapters.add(fuwuTitleAdapter);
            gridLayoutHelper = new GridLayoutHelper(1);
        } else{
            ColumnFuwuTitleAdapter fuwuTitleAdapter = new ColumnFuwuTitleAdapter(getActivity(),new SingleLayoutHelper(),bean.getResourceName(),lastIndex,"0");
            mAdapters.add(fuwuTitleAdapter);
            gridLayoutHelper = new GridLayoutHelper(2);
        }
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10f));
        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(4f));
        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(4f));
        // Keeps items in a short last row at their column width instead of stretching them across
        // the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(Color.WHITE);

        MyLightAppAdapter myLightAppAdapter = new MyLightAppAdapter(getActivity(), gridLayoutHelper, layoutValu);
        mAdapters.add(myLightAppAdapter);
        myLightAppAdapter.notifyRefresh(list);

        // The analytics event differs for the "推荐服务" column and for every other light-app column.
        myLightAppAdapter.setOnItemClickListener((info, position) -> {
            if(!"推荐服务".equals(bean.getResourceName())){
                MobclickAgent.onEvent(getContext(), "zsfwgn");
            }else {
                MobclickAgent.onEvent(getContext(), "FWSY-tjfw");
            }

            // An app opens only when it has a non-empty app id; otherwise a toast is shown and
            // nothing opens.
            if(info.getAppid() != null && !"".equals(info.getAppid())){
                JSAppDetailActivity.intent(getActivity(), info.getAppid(), info.getAppname(), info.getRecommendLevel(),info.getApplevel());
            } else {
                ToastUtils.showShort("当前应用没有标识符，无法进入");
            }

        });
    }
    /**
     * Adds up the item counts of every sub-adapter before the tab-th FuwuAdapter. For adapters
     * [banner 1, fuwu 3, title 1, fuwu 4], tab 1 gives 1 + 3 + 1 = 5. A tab past the last
     * FuwuAdapter gives the total row count.
     */
    private int tabToRow(int tab) {
        int row = 0, seen = 0;
        if (mAdapters != null) {
            for (DelegateAdapter.Adapter a : mAdapters) {
                if (a instanceof FuwuAdapter && seen++ == tab) break;
                row += a.getItemCount();
            }
        }
        return row;
    }

    /**
     * Returns the last FuwuAdapter whose first row is at or before row. With the same adapters,
     * row 4 falls in the title after the first fuwu and gives tab 0, while row 5 gives tab 1.
     */
    private int rowToTab(int row) {
        int start = 0, tab = -1, seen = 0;
        if (mAdapters != null) {
            for (DelegateAdapter.Adapter a : mAdapters) {
                if (start > row) break;
                if (a instanceof FuwuAdapter) tab = seen++;
                start += a.getItemCount();
            }
        }
        // Rows above the first service column, and -1 when nothing is visible, give -1 here, which
        // is clamped to the first tab.
        return Math.max(tab, 0);
    }

    /**
     * Selecting a tab scrolls the list so that the first row of that tab's service column comes
     * to the top.
     */
    private class ColumnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Set before scrolling, so onScrolled ignores the scroll this tap starts.
            isClick = true;
            int position = tabToRow(tab.getPosition());
            // The cast works because VirtualLayoutManager is a LinearLayoutManager subclass.
            LinearLayoutManager layoutManager = (LinearLayoutManager) homeRv.getLayoutManager();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            if (position > lastItemPosition) {//跳转的位置超过了当前可见的项
                homeRv.smoothScrollToPosition(position);
            } else if (position < firstItemPosition) {//跳转位置在第一个可见项之前
                homeRv.smoothScrollToPosition(position);
            } else {//跳转位置在可见范围内，smoothScrollBy来滑动到指定位置
                // getChildAt counts from the first visible child, so top is the row's distance
                // from the list's top edge.
                int top = homeRv.getChildAt(position - firstItemPosition).getTop();
                homeRv.smoothScrollBy(0, top);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
    private class RvScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Once the list stops, scroll-driven tab syncing resumes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isClick = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Only user scrolls drive the tabs; the service column holding the first visible item
            // becomes the highlighted tab.
            if (!isClick) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int targetItemPosition = layoutManager.findFirstVisibleItemPosition();
                // setScrollPosition only moves the indicator and does not select the tab, so a
                // user scroll never starts a tab-driven scroll.
                columnTl.setScrollPosition(rowToTab(targetItemPosition), 0, true);
            }
        }
    }
    
}
