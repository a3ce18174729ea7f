/*
 * Builds the service-hall home screen as one RecyclerView made of stacked vlayout sub-adapters.
 * initData reads the channel id and asks the presenter for the column page. showHomePage then
 * turns each column into one or more sub-adapters and adds a department section and a footer after
 * them. The category grids (showBanshi) and department list (showJG) arrive in separate callbacks
 * and are pushed into adapters that showHomePage created. Pull-to-refresh repeats the page and
 * grid requests, and each rebuild replaces the whole adapter list.
 */
package com.eldero.android.product.component.sdbanshi;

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
import com.eldero.android.product.component.banshigg.GgActivity;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;
import com.eldero.android.product.sdzw.sdbanshi.SdBanshiPresenter;
import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBanjianAdapter;
import com.eldero.android.product.component.column.adapter.ColumnBanshiBumenAdapter;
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

/**
 * The presenter is created in setPresenter and used in initView and initData.
 */
public class SdBanshiHomeFragment extends BaseFragment<SdBanshiPresenter> implements SdBanshiContract.View {

    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Bundle key that newInstance writes and initData reads.
     */
    public static final String CHANNEL_ID = "channelid";
    private String channelid;
    //个人事项
    private List<HomeGridEntity> grlist = new ArrayList<>();
    //法人事项
    private List<HomeGridEntity> frlist = new ArrayList<>();

    /**
     * Department list shared between the progress-query and department sections; showJG replaces
     * it, and a rebuilt progress-query section is built from its current value.
     */
    private List<MoreServiceJGEntity> jglist = new ArrayList<>();
    private ColumnBanjianAdapter columnbanjianAdapter;

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;

    //办事部门
    private ColumnBanshiBumenAdapter columnbanshibumenAdapter;

    /**
     * Progress dialog shown while a progress query runs; banjianchaxun or showMessage dismisses it
     * once the presenter answers.
     */
    private MaterialDialog builder;
    public SdBanshiHomeFragment(){

    }
    /**
     * Passes the channel id through the arguments Bundle so that initData can read it back.
     */
    public static SdBanshiHomeFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelId);
        SdBanshiHomeFragment fragment = new SdBanshiHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The grid request starts before any department adapter exists; showBanshi then only
        // stores the lists, and showHomePage later builds the adapter from them.
        presenter.requestBanshi();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setInitialPrefetchItemCount(5);
        homeRv.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool recycledViewPool =
                new RecyclerView.RecycledViewPool();
        // Caps pooled views of view type 0 at 20; the same pool is raised to 40 further down.
        recycledViewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(recycledViewPool);
        homeRv.setHasFixedSize(true);
        homeRv.setItemAnimator(null);
        homeRv.setItemViewCacheSize(40);
        homeRv.setDrawingCacheEnabled(true);
        homeRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //初始化首页
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        homeRv.getRecycledViewPool().setMaxRecycledViews(0, 40);
        homeRv.setBackgroundColor(getResources().getColor(R.color.item_press_color));
        // A pull reloads both the page layout and the category grids; the spinner stops in
        // showHomePage, showEmptyView or finishRefresh.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            presenter.requestComppage(channelid);
            presenter.requestBanshi();
        });

        // Makes the refresh gesture depend on the list's scroll position rather than on the
        // layout's own check.
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (homeRv == null) {
                    return false;
                } else {
                    // Pull-down refresh is allowed only when the list is scrolled fully to the
                    // top.
                    if (homeRv.computeVerticalScrollOffset() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            @Override
            public boolean canLoadMore(View content) {
                if (homeRv == null) {
                    return false;
                } else {
                    int offset;//滚动的距离
                    int extent;//屏幕内的高度
                    int range;//总的高度
                    offset = homeRv.computeVerticalScrollOffset();//滚动的距离
                    extent = homeRv.computeVerticalScrollExtent();//屏幕内的高度
                    range = homeRv.computeVerticalScrollRange();//总的高度
                    // Load-more is possible only when the content is at least as tall as the view
                    // and has reached its bottom. Example: range 2000, extent 800, offset 1200
                    // gives 2000 <= 2000, so true; with offset 1100 it is false.
                    if(homeRv.getHeight()<=range){
                        //内容总高度不小于控件高度时，判断是否滚动到了底部
                        if (range <= extent + offset) {
                            return true;
                        } else {
                            return false;
                        }
                    }else{
                        return false;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments channelid stays null, and null is what reaches the presenter.
        if (getArguments() != null) {
            channelid = getArguments().getString(CHANNEL_ID, "");
        }
        // Both requests take the same channel id and are issued in this order; the layout reaches
        // showHomePage.
        presenter.queryComppage(channelid);
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new SdBanshiPresenter();
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    //办事页面的布局
    @Override
    public void showHomePage(List<ResourceBean> columnlist) {
        refreshLayout.finishRefresh();
        // Drops every section from the previous build, so a refresh rebuilds the page instead of
        // appending to it.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Clears the attached child views and reattaches the adapter before the new sections are
        // added.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        // The order of mAdapters is the on-screen order; resource type "2" picks an info-list
        // style by commonType, "3" builds an app grid, and any other type adds nothing.
        for (ResourceBean bean2 : columnlist) {
            if ("2".equals(bean2.getResourceType())) { //信息列表
                String infoType = bean2.getCommonType();
                if ("1".equals(infoType)) {
                    showInfoList(bean2, bean2.getInfos());
                } else if ("7".equals(infoType)) {
                    // Types "7" and "8" both produce the same banner section.
                    showBanner(bean2.getInfos(), infoType);
                } else if ("8".equals(infoType)) {
                    showBanner(bean2.getInfos(), infoType);
                } else if ("9".equals(infoType)) {
                    showNotice(bean2, bean2.getInfos());
                } else if ("110".equals(infoType)) {
                    showNotice2(bean2,bean2.getInfos());
                } else if ("112".equals(infoType)) {
                    // Built from the current jglist; showJG later pushes newer data into it
                    // through notify.
                    columnbanjianAdapter = new ColumnBanjianAdapter(getActivity(), new SingleLayoutHelper(), "",jglist);
                    columnbanjianAdapter.setOnItemClickListener(new ColumnBanjianAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String deptId, String itemId) {
                            MobclickAgent.onEvent(getContext(), "BSSY-bjgz");
                            // The dialog is shown before the request so that the query's result
                            // callback has a dialog to close.
                            builder = new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT)
                                    .content("正在查询，请稍后...").progress(true, 0).progressIndeterminateStyle(false).show();
                            presenter.requestZxSubmit(deptId, itemId);
                        }
                    });
                    columnbanjianAdapter.setOnItemClickListener2(new ColumnBanjianAdapter.OnItemClickListener2() {
                        @Override
                        public void onItemClick(String deptId, String areaId, String itemId) {
                            // The link to the on-site service points carries the department, area
                            // and item ids as query parameters.
                            String url="http://banshi.example/jmopen/webapp/html5/xcbsd/index.html?deptid="+deptId+"&area="+areaId+"&itemid="+itemId;
                            WebviewActivity.intentActivity(getActivity(), url,"现场办理点", "0", "0");
                        }
                    });
                    columnbanjianAdapter.setOnItemChangeListener(new ColumnBanjianAdapter.OnItemChangeListener() {
                        @Override
                        public void onItemClick(String type) {
                            // Switching the item type in this section asks the presenter for the
                            // matching item list.
                            presenter.requestBlsx(type);
                        }
                    });
                    mAdapters.add(columnbanjianAdapter);
                } else if ("113".equals(infoType)) {
                    showBszn(bean2, bean2.getInfos());
                }
            } else if ("3".equals(bean2.getResourceType())) { //应用
                String layout = bean2.getApplayout();
                showLightApps(bean2, bean2.getApps(), layout);
            }
        }
        //办事部门
        columnbanshibumenAdapter = new ColumnBanshiBumenAdapter(getActivity(), getContext(), new SingleLayoutHelper(), "", grlist, frlist);
        mAdapters.add(columnbanshibumenAdapter);
        presenter.requestBumen();

        //布局底部
        ColumnBottomAdapter columnBottomAdapter = new ColumnBottomAdapter(new SingleLayoutHelper(), "");
        mAdapters.add(columnBottomAdapter);
        //添加adapter
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void showBanshi(List<HomeGridEntity> grlist, List<HomeGridEntity> frlist) {
        // A null or empty list keeps the previously stored one and shows a toast, so a failed
        // reload does not blank the grid.
        if (grlist != null && grlist.size() != 0) {
            this.grlist = grlist;
        } else {
            ToastUtils.showShort("个人数据获取失败");
        }
        if (frlist != null && frlist.size() != 0) {
            this.frlist = frlist;
        } else {
            ToastUtils.showShort("个人数据获取失败");
        }
        // The adapter exists only after showHomePage has run; before that the lists are just kept
        // for it.
        if (columnbanshibumenAdapter != null) {
            columnbanshibumenAdapter.notifydate(this.grlist, this.frlist);
            columnbanshibumenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showServiceList(ArrayList<ServiceListEntity> list) {

    }

    @Override
    public void showServiceContent(ServiceContentEntity list) {

    }

    @Override
    public void showJG(ArrayList<MoreServiceJGEntity> jglist){
        // Both adapters are dereferenced directly, so this expects showHomePage to have built them
        // first, including a "112" section. An empty result leaves jglist unchanged.
        if (jglist != null && jglist.size() != 0) {
            this.jglist = jglist;
            columnbanshibumenAdapter.notifyjg(jglist);
            columnbanjianAdapter.notify(jglist);
        } else {
            ToastUtils.showShort("个人数据获取失败");
        }
    }

    @Override
    public void banjianchaxun(String url,String title) {
        // Closes the progress dialog opened by the item click before moving to the result page.
        if(builder!=null&&builder.isShowing()){
            builder.dismiss();
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ServiceLinkContentActivity.class);
        // BaseConfig builds the page address from the returned url and title;
        // ServiceLinkContentActivity reads the "webapplyurl" and "title" extras.
        intent.putExtra("webapplyurl", BaseConfig.getBJCXUrl(url, title));
        intent.putExtra("title", "查询结果");
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        // Also ends the progress dialog, so a failed query does not leave the spinner on screen.
        if(builder!=null&&builder.isShowing()){
            builder.dismiss();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    /**
     * Adds two sections: a title row with the column name, then a white list with a 10dp bottom
     * margin. A tapped item is opened through ListIntentMethod.
     */
    private void showInfoList(ResourceBean bean, List<InfoBean> infos) {
        ColumnTitleAdapter columnTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourceName());
        mAdapters.add(columnTitleAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(Color.WHITE);
        linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        final InfoListNewAdapter infoListAdapter = new InfoListNewAdapter(linearLayoutHelper, getActivity());
        mAdapters.add(infoListAdapter);
        infoListAdapter.notifyRefresh(infos);
        infoListAdapter.setOnItemClickListener((infoBean, position) -> {
            ListIntentMethod.intentActivity(getActivity(), infoBean, "");
        });
    }

    //办事首页的Banner
    private void showBanner(List<InfoBean> list, String infoType) {
        // Adds a single banner block with a 10dp gap below it; the infoType argument does not
        // change what is built.
        final SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        ColumnTopAdapter columnTopAdapter = new ColumnTopAdapter(singleLayoutHelper, list);
        mAdapters.add(columnTopAdapter);
        columnTopAdapter.setOnClickListener(new ColumnTopAdapter.OnClickListener() {
            @Override
            public void onItemClick(InfoBean data, String type) {
            }
        });

    }

    //办事指南
    private void showBszn(ResourceBean bean, List<InfoBean> list) {
        // A null list adds no section at all.
        if (list == null) {
            return;
        }

        // The adapter receives each entry's image URL, not its title.
        final List<String> titles = new ArrayList<>();
        for (com.eldero.android.product.component.infolist.InfoBean info : list) {
            titles.add(info.getImageurl());
        }
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        final BsznAdapter columnNoticeAdapter = new BsznAdapter(getContext(), linearLayoutHelper, titles);
        columnNoticeAdapter.setOnClickListener(new BsznAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                MobclickAgent.onEvent(getContext(), "BSSY-dbbszn");
                // Tap index 1 opens the first entry's titleSubtext as the personal guide; any
                // other index opens the second entry's as the legal-entity guide.
                if(i==1){
                    WebviewActivity.intentActivity(getActivity(), list.get(0).getTitleSubtext(), "个人办事指南", "0", "0");
                }else{
                    WebviewActivity.intentActivity(getActivity(), list.get(1).getTitleSubtext(), "法人办事指南", "0", "0");
                }

            }
        });
        mAdapters.add(columnNoticeAdapter);
    }

    //通知公告
    private void showNotice(final ResourceBean bean, List<InfoBean> infos) {
        // A null list adds no section; an empty list still adds the notice block, with no titles.
        if (infos == null) {
            return;
        }

        final List<String> titles = new ArrayList<>();
        for (com.eldero.android.product.component.infolist.InfoBean info : infos) {
            titles.add(info.getInfotitle());
        }
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        final InfoListNoticeAdapter columnNoticeAdapter = new InfoListNoticeAdapter(linearLayoutHelper, titles);
        mAdapters.add(columnNoticeAdapter);
        // A tap on the block opens the whole column, not a single notice.
        columnNoticeAdapter.setOnClickListener(() -> {
            WrapFragmentActivity.startColumn(getActivity(), bean);
        });
    }

    //通知公告--只显示第一条
    private void showNotice2(final ResourceBean bean, List<InfoBean> infos) {
        // Only the first notice's title is shown; null or empty input adds nothing.
        if (infos == null || infos.isEmpty()) {
            return;
        }

        final List<String> titles = new ArrayList<>();
        titles.add(infos.get(0).getInfotitle());

        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        linearLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        final InfoListNotice2Adapter columnNoticeAdapter = new InfoListNotice2Adapter(linearLayoutHelper, titles);
        mAdapters.add(columnNoticeAdapter);
        columnNoticeAdapter.setOnClickListener(() -> {
            // Repeated quick taps are ignored, so the column page is opened only once.
            if(DoubleClickUtils.isDoubleClick()){
                return;
            }
            MobclickAgent.onEvent(getContext(), "BSSY-zbtzgg");
            WrapFragmentActivity.startColumn(getActivity(), bean);
        });
    }

    //办事服务
    private void showLightApps(final ResourceBean bean, final List<LightAppBean> apps, final String layout) {
        final GridLayoutHelper gridLayoutHelper;
        // Layout "2" gives four white columns with no title, "3" a title and one white column, and
        // "6" one column with no title or background. Any other value gives a title and two white
        // columns.
        if ("2".equals(layout)) {
            gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(Color.WHITE);
        } else if("3".equals(layout)){
            final ColumnFuwuTitleAdapter columnFuwuTitleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), bean.getResourceName(),0,"0");
            mAdapters.add(columnFuwuTitleAdapter);
            gridLayoutHelper = new GridLayoutHelper(1);
            gridLayoutHelper.setBgColor(Color.WHITE);
        } else if("6".equals(layout)){
            gridLayoutHelper = new GridLayoutHelper(1);
        } else {
            final ColumnFuwuTitleAdapter columnFuwuTitleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), bean.getResourceName(),0,"0");
            mAdapters.add(columnFuwuTitleAdapter);
            gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setBgColor(Color.WHITE);
        }
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2px(10));
        // Turning auto-expand off keeps a short last row at the normal column width instead of
        // stretching it.
        gridLayoutHelper.setAutoExpand(false);
        final MyLightAppAdapter lightAppAdapter = new MyLightAppAdapter(getActivity(),gridLayoutHelper,layout);
        mAdapters.add(lightAppAdapter);
        lightAppAdapter.notifyRefresh(apps);
        lightAppAdapter.setOnItemClickListener((app, position) -> {
            // Only layouts "6" and "2" log this analytics event.
            if ("6".equals(layout)||"2".equals(layout)) {
                MobclickAgent.onEvent(getContext(), "BSGN-tjbs");
            }
            // Two apps with lightapptype "2" open native screens, matched by their exact names.
            // Every other app needs a non-null, non-empty app id before it opens in the web
            // container.
            if ("办件公示".equals(app.getAppname())&&"2".equals(app.getLightapptype())) {
                Intent intent = new Intent(getActivity(), GgActivity.class);
                startActivity(intent);
            }else if ("办事咨询".equals(app.getAppname())&&"2".equals(app.getLightapptype())) {
                Intent intent = new Intent(getActivity(), ConsultationActivity.class);
                startActivity(intent);
            } else {
                if(app.getAppid()==null||"".equals(app.getAppid())){
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                    return;
                }
                AppWebviewActivity.intentActivity(getActivity(), app.getUrl(), app.getAppname(),
                        "0", "", app.getAppid(), app.getAppname(), "", app.getServerDepartment(),app.getIconpath(),app.getRecommendLevel(),app.getApplevel());
            }
        });
    }

}
