/*
 * Shows a home page built from a stack of vlayout sections, one or two per column resource, inside
 * a pull-to-refresh RecyclerView. initView asks the presenter for grid data and wires up the list
 * and refresh rules. initData reads the channel id and asks the presenter for the column page.
 * Results come back through the View callbacks. showHomePage clears and rebuilds mAdapters,
 * calling a show* helper for each resource that appends its sections, then adds a bottom section
 * and hands the whole list to delegateAdapter. The helpers depend on mAdapters having just been
 * reset, so they are only called from that loop.
 */
package com.eldero.android.product.sdzw.sdbanshi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.consultation.ConsultationActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.banshigg.GgActivity;
import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBottomAdapter;
import com.eldero.android.product.component.column.adapter.ColumnFuwuTitleAdapter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.column.adapter.ColumnTopAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.BsznAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNotice2Adapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.MyLightAppAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SdBanshiHomeFragment extends BaseFragment<SdBanshiPresenter> implements SdBanshiContract.View {


    // Argument key written by newInstance and read back in initData.
    public static final String CHANNEL_ID = "channelid";
    @BindView(R.id.home_rv)
    RecyclerView homeRv;

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    // Stays null if the fragment was created without arguments; becomes "" if the bundle lacks the
    // key.
    private String channelid;

    private DelegateAdapter delegateAdapter;

    // Sections of the page currently shown, in display order; replaced with a new list on every
    // showHomePage call.
    private List<DelegateAdapter.Adapter> mAdapters;
    // Dismissed by banjianchaxun and showMessage when it is showing.
    private MaterialDialog builder;
    // Kept from the last non-empty showBanshi or showJG result; an empty or null result leaves the
    // previous list in place.
    private List<HomeGridEntity> grlist = new ArrayList<HomeGridEntity>();
    private List<HomeGridEntity> frlist = new ArrayList<HomeGridEntity>();
    private List<MoreServiceJGEntity> jglist = new ArrayList<MoreServiceJGEntity>();

    // Stores the channel id in the arguments bundle, so it is still there after the system
    // recreates the fragment.
    public static SdBanshiHomeFragment newInstance(String channelID) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelID);
        SdBanshiHomeFragment fragment = new SdBanshiHomeFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void initView() {
        // Requested before the list is configured, so this call does not depend on the adapter or
        // layout manager existing.
        presenter.requestBanshi();
        //设置VLayoutManager
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        // Lets the layout manager prefetch up to 5 items ahead while scrolling.
        layoutManager.setInitialPrefetchItemCount(5);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Pool limit for view type 0 starts at 20 here; the call after setAdapter raises it to 40
        // on the same pool.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);
        homeRv.setHasFixedSize(true);
        homeRv.setItemAnimator(null);
        homeRv.setItemViewCacheSize(40);
        homeRv.setDrawingCacheEnabled(true);
        homeRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //新建适配器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        homeRv.getRecycledViewPool().setMaxRecycledViews(0, 40);

        homeRv.setBackgroundColor(getResources().getColor(R.color.item_press_color));

        // A pull reloads both the column page and the grid data; the refresh indicator is closed
        // by showHomePage, finishRefresh or showEmptyView.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestComppage(channelid);
            presenter.requestBanshi();
        });

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (homeRv == null) {
                    return false;
                }
                // Pull-to-refresh starts only when the list is scrolled to the very top.
                return homeRv.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                if (homeRv == null) {
                    return false;
                }
                // Load-more is allowed only when the scrolled content is taller than the view and
                // its end is in view; e.g. range 2000, extent 800, offset 1200 gives 2000 <= 2000,
                // true.
                int range = homeRv.computeVerticalScrollRange();
                int offset = homeRv.computeVerticalScrollOffset();
                int extent = homeRv.computeVerticalScrollExtent();

                // if the content size is less than containter size
                if (homeRv.getHeight() > range) {
                    return false;
                }

                return range <= offset + extent ;

            }
        });
    }

    @Override
    protected void initData() {
        // Runs before the presenter calls so that channelid is set when both page requests are
        // made.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new SdBanshiPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }


    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showHomePage(List<ResourceBean> resourceBeans) {
        refreshLayout.finishRefresh();
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        for (ResourceBean resourceBean : resourceBeans) {
            if ("2".equals(resourceBean.getResourceType())) {
                String commonType = resourceBean.getCommonType();
                if ("1".equals(commonType)) {
                    showInfoList(resourceBean, resourceBean.getInfos());
                } else if ("7".equals(commonType) || "8".equals(commonType)) {
                    showBanner(resourceBean.getInfos(), commonType);
                } else if ("9".equals(commonType)) {
                    showNotice(resourceBean, resourceBean.getInfos());
                } else if ("110".equals(commonType)) {
                    showNotice2(resourceBean, resourceBean.getInfos());
                }else if ("113".equals(commonType)) {
                    showBszn(resourceBean, resourceBean.getInfos());
                }
            } else if ("3".equals(resourceBean.getResourceType())) {
                showLightApps(resourceBean,resourceBean.getApps(),resourceBean.getApplayout());
            }
        }
        // Department data is requested again every time a page is built, including after each
        // pull-to-refresh.
        presenter.requestBumen();
        ColumnBottomAdapter adapter1 = new ColumnBottomAdapter(new SingleLayoutHelper(),"");
        mAdapters.add(adapter1);
        delegateAdapter.addAdapters(mAdapters);
    }

    //个人数据
    @Override
    public void showBanshi(List<HomeGridEntity> grlist, List<HomeGridEntity> frlist) {
        // Each list is checked on its own, so two empty lists raise the toast twice and neither
        // stored list changes.
        if (grlist == null || grlist.size()==0) {
            ToastUtils.showShort("个人数据获取失败");
        } else {
            this.grlist = grlist;
        }
        if (frlist == null || frlist.size()==0) {
            ToastUtils.showShort("个人数据获取失败");
        } else {
            this.frlist = frlist;
        }
    }


    @Override
    public void showJG(ArrayList<MoreServiceJGEntity> jglist) {
        // A null or empty result keeps the earlier jglist and only shows a toast.
        if (jglist == null || jglist.size()==0) {
            ToastUtils.showShort("个人数据获取失败");
        } else {
            this.jglist = jglist;
        }
    }

    @Override
    public void banjianchaxun(String type, String number) {
        // Any open dialog is closed first so it does not stay over the result page.
        if (null != builder && builder.isShowing()) {
            builder.dismiss();
        }
        //根据类别链接到对应的办件查询页面
        Intent intent = new Intent();
        intent.setClass(getActivity(), ServiceLinkContentActivity.class);
        // BaseConfig builds the query URL from the category and number; the result page receives
        // it under the "webapplyurl" extra.
        String webapplyurl = BaseConfig.getBJCXUrl(type, number);
        intent.putExtra("webapplyurl", webapplyurl);
        intent.putExtra("title", "查询结果");
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // Closes the dialog before the toast so the message is not shown behind it.
        if (null != builder && builder.isShowing()) {
            builder.dismiss();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void showServiceContent(ServiceContentEntity serviceContentEntity) {

    }

    @Override
    public void showServiceList(ArrayList<ServiceListEntity> arrayList) {

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 信息列表
     *
     * @param resourceBean
     * @param infolists
     */
    private void showInfoList(ResourceBean resourceBean, List<InfoBean> infolists) {
        // Adds two sections: a title row with the resource name, then the entries in a white list
        // with a 10dp bottom gap.
        ColumnTitleAdapter adapter1 = new ColumnTitleAdapter(new SingleLayoutHelper(),resourceBean.getResourceName());
        mAdapters.add(adapter1);

        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        linearLayoutHelper1.setBgColor(Color.WHITE);
        linearLayoutHelper1.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNewAdapter infoListNewAdapter = new InfoListNewAdapter(linearLayoutHelper1, getActivity());
        mAdapters.add(infoListNewAdapter);
        infoListNewAdapter.notifyRefresh(infolists);
        // Tapping an entry opens it through ListIntentMethod, with an empty string as the third
        // argument.
        infoListNewAdapter.setOnItemClickListener((bean, position) ->
                ListIntentMethod.openInfo(getActivity(),bean,""));
    }

    /**
     * 栏目轮播图
     */
    private void showBanner(List<InfoBean> infolists, String type) {
        // The whole entry list goes into one single-item section with a 10dp bottom gap.
        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        singleLayoutHelper1.setMarginBottom(DensityUtils.dp2px(10));
        ColumnTopAdapter adapter = new ColumnTopAdapter(singleLayoutHelper1,infolists);
        mAdapters.add(adapter);
        adapter.setOnClickListener(new ColumnTopAdapter.OnClickListener() {
            @Override
            public void onItemClick(InfoBean infoBean, String topImgUrl) {

            }
        });
    }

    /**
     * 个人办事和法人办事指南页面
     */
    private void showBszn(ResourceBean resourceBean, List<InfoBean> infolists){
        // A null list adds no section. A tap on position 1 opens the first entry, and any other
        // position opens the second when there is one.
        if (infolists == null) {
            return;
        }
        // One image URL per entry, in list order; an empty list still adds a section, but with no
        // images.
        List<String> images = new ArrayList<>();
        for (InfoBean infoBean : infolists) {
            images.add(infoBean.getImageurl());
        }

        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        singleLayoutHelper1.setMarginBottom(DensityUtils.dp2px(10));
        BsznAdapter adapter = new BsznAdapter(getContext(), singleLayoutHelper1, images);
        adapter.setOnClickListener(new BsznAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // The analytics event is logged on every tap, even when the position leads to no
                // page.
                MobclickAgent.onEvent(getContext(), "BSSY-dbbszn");
                if (pos==1) {
                    WebviewActivity.intentActivity(getActivity(),infolists.get(0).getTitleSubtext(),"个人办事指南","0", "0");
                }else if (infolists.size() > 1) {
                    WebviewActivity.intentActivity(getActivity(),infolists.get(1).getTitleSubtext(),"法人办事指南","0", "0");
                }
            }
        });
        mAdapters.add(adapter);
    }

    /**
     * 信息通知 栏目type = 9
     *
     * @param resourceBean
     * @param infolists
     */
    private void showNotice(ResourceBean resourceBean, List<InfoBean> infolists) {
        // A null list adds no section, but an empty list still adds one with no titles.
        if (infolists == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (InfoBean infoBean : infolists) {
            titles.add(infoBean.getInfotitle());
        }

        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        singleLayoutHelper1.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNoticeAdapter adapter = new InfoListNoticeAdapter(singleLayoutHelper1, titles);
        mAdapters.add(adapter);
        // A tap opens the full column for this resource rather than a single entry.
        adapter.setOnClickListener(() -> {
            WrapFragmentActivity.startColumn(getActivity(), resourceBean);
        });
    }

    /**
     * 点击查看更多样式 110
     *
     * @param resourceBean
     * @param infolists
     */
    private void showNotice2(ResourceBean resourceBean, List<InfoBean> infolists) {
        // Only the first entry's title is shown, so a null or empty list adds no section.
        if (infolists == null || infolists.isEmpty()){
            return;
        }
        List<String> titles = new ArrayList<>();
        titles.add(infolists.get(0).getInfotitle());

        SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
        singleLayoutHelper1.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNotice2Adapter adapter = new InfoListNotice2Adapter(singleLayoutHelper1, titles);
        mAdapters.add(adapter);
        adapter.setOnClickListener(() -> {
            // Rapid repeat taps are dropped before both the analytics event and the navigation.
            if(DoubleClickUtils.isDoubleClick()){
                return;
            }
            MobclickAgent.onEvent(getContext(), "BSSY-zbtzgg");
            WrapFragmentActivity.startColumn(getActivity(), resourceBean);
        });
    }

    /**
     * 轻应用资源
     *
     * @param resourceBean
     * @param lightAppBeans
     */
    private void showLightApps(ResourceBean resourceBean, List<LightAppBean> lightAppBeans, String layoutType) {
        // Layout type picks the grid: "2" gives four white columns, "3" a title plus one white
        // column, "6" one column with no title or background, and any other value, null included,
        // a title plus two white columns.
        GridLayoutHelper gridLayoutHelper;
        if ("2".equals(layoutType)){
            gridLayoutHelper =  new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(Color.WHITE);
        }else if("3".equals(layoutType)){
            ColumnFuwuTitleAdapter adapter1 = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(),
                    resourceBean.getResourceName(),0,"0");
            mAdapters.add(adapter1);
            gridLayoutHelper =  new GridLayoutHelper(1);
            gridLayoutHelper.setBgColor(Color.WHITE);
        }else if("6".equals(layoutType)){
            gridLayoutHelper = new GridLayoutHelper(1);
        }else {
            ColumnFuwuTitleAdapter adapter1 = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(),
                    resourceBean.getResourceName(),0,"0");
            mAdapters.add(adapter1);
            gridLayoutHelper =  new GridLayoutHelper(2);
            gridLayoutHelper.setBgColor(Color.WHITE);
        }
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        // Items in an incomplete last row keep their column width instead of being stretched
        // across the row.
        gridLayoutHelper.setAutoExpand(false);
        MyLightAppAdapter lightAppAdapter = new MyLightAppAdapter(getActivity(),gridLayoutHelper,layoutType);
        mAdapters.add(lightAppAdapter);
        lightAppAdapter.notifyRefresh(lightAppBeans);
        lightAppAdapter.setOnItemClickListener((lightAppBean, position) -> {
            // Taps in the "6" and "2" layouts are counted in analytics before any navigation.
            if ("6".equals(layoutType)||"2".equals(layoutType)){
                MobclickAgent.onEvent(getContext(), "BSGN-tjbs");
            }
            // Two app names with light-app type "2" open native screens; every other app must have
            // a non-empty app id to open in the web view.
            if("办件公示".equals(lightAppBean.getAppname()) && "2".equals(lightAppBean.getLightapptype())){
                startActivity(new Intent(getActivity(), GgActivity.class));
            }else if("办事咨询".equals(lightAppBean.getAppname()) && "2".equals(lightAppBean.getLightapptype())){
                startActivity(new Intent(getActivity(), ConsultationActivity.class));
            }else {
                if (lightAppBean.getAppid() == null || "".equals(lightAppBean.getAppid())){
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                    // Returns only from the click handler; nothing is opened and the page is left
                    // as it was.
                    return;
                }

                // The app name is passed twice, in the second and seventh argument positions.
                AppWebviewActivity.startWebview(getActivity(),lightAppBean.getUrl(),lightAppBean.getAppname(),
                        "0", "",lightAppBean.getAppid(),lightAppBean.getAppname(),"");
            }

        });
    }
}
