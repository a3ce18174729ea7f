/*
 * Builds a scrolling home page for one channel from a list of section descriptors that the
 * presenter loads, turning each section into one or more vlayout sub-adapters and stacking them in
 * order. initData reads the channel id and asks the presenter for the page. The presenter answers
 * through the HomeContract.View callbacks: showHomePage rebuilds every sub-adapter, and
 * showThirdHomePage, showApp and showCollectionList later fill adapters that showHomePage already
 * created. RxBus events can trigger a reload or open prompt dialogs for authentication or
 * mobile-number recovery. onResume scrolls back to the top, reloads once after a login has been
 * flagged, and refreshes the greeting.
 */
package com.eldero.android.product.component.sdhome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.banshigg.GgActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnBottomAdapter;
import com.eldero.android.product.component.column.adapter.ColumnFuwuTitleAdapter;
import com.eldero.android.product.component.column.adapter.ColumnLoginAdapter;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.home.FenleiActivity;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.component.home.HomeRemenAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNoticeAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.MyLightAppAdapter;
import com.eldero.android.product.component.lightapp.adapter.MyFirstLightAppAdapter;
import com.eldero.android.product.component.lightapp.adapter.ZhuanlanFirstLightAppAdapter;
import com.eldero.android.product.component.sdhome.adapter.AddViewAdapter;
import com.eldero.android.product.component.sdhome.adapter.ColumnMoreAdapter;
import com.eldero.android.product.component.sdhome.adapter.FirstBannerNewAdapter;
import com.eldero.android.product.component.user.SdUserFindMobileActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.search.activity.MoreActivity;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.pelnora.sdk.activity.ElicensesActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the view half of the home contract, so every presenter result lands in one of the
 * overriding callbacks below, on a fragment whose adapters were prepared in initView.
 */
public class SdHomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Static, so a single flag is shared by every instance. onResume reloads the page when the
     * flag is set and then clears it, so each time it is raised it causes exactly one reload.
     */
    public static boolean islogin = false;

    /**
     * Argument key that newInstance writes and initData reads, so the two must use the same
     * constant.
     */
    public static final String CHANNEL_ID = "channelid";
    /**
     * Single root adapter of the RecyclerView. Each section contributes child adapters, and the
     * order in which they are added is the order in which they appear on screen.
     */
    private DelegateAdapter delegateAdapter;
    private HomeRemenAdapter homeRemenAdapter;
    private ColumnFuwuTitleAdapter zhuanlantitleAdapter;
    private ZhuanlanFirstLightAppAdapter zhuanlanadapter;
    private MyFirstLightAppAdapter mylightAppAdapter;
    /**
     * Same list object that is handed to HomeRemenAdapter at construction. showThirdHomePage
     * clears and refills it in place so the adapter keeps its reference.
     */
    private List<ResourceBean> zixunlist = new ArrayList<>();
    /**
     * Rebuilt from scratch on every showHomePage. It is null until the first page arrives, and the
     * show* helpers append to it, so they must only run during showHomePage.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Holds the column apps delivered by showApp. The column title's "1" tab reads them, and its
     * apps stay null until that callback arrives.
     */
    private ResourceBean zhuanlanbean;
    /**
     * Kept as a field so onResume can push a fresh greeting and user into the adapter without
     * rebuilding the page.
     */
    private ColumnLoginAdapter columnLoginAdapter;//首页登录状态
    /**
     * Receives the tap on the "更多" cell of the column section. When nothing has been set, that tap
     * does nothing.
     */
    protected OnClickListener mOnClickListener = null;

    private String channelid;

    /**
     * The channel id travels in the arguments bundle, so it is restored with the fragment and read
     * back in initData.
     */
    public static SdHomeFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        SdHomeFragment fragment = new SdHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Pull-to-refresh reloads the whole channel page, and showHomePage or finishRefresh stops
        // the spinner afterwards.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.requestComppage(channelid));

        // 对刷新状态进行精细化控制
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            // Refresh is allowed only when the list is scrolled exactly to its top offset 0, so a
            // pull in mid-list scrolls the list instead of refreshing it.
            @Override
            public boolean canRefresh(View content) {
                //这里是控制需不需要刷新的条件
                return homeRv == null ? false : homeRv.computeVerticalScrollOffset() == 0;
            }

            // Load-more is allowed only when the content is taller than the view and the bottom
            // edge has been reached.
            @Override
            public boolean canLoadMore(View content) {
                //这里是控制需不需要继续加载的条件
                if (homeRv == null) {
                    return false;
                }
                //真实的需要判断能否加载更多的滚动列表
                final RecyclerView realContent = homeRv;
                //如果RecyclerView 内容高度 小于 RecyclerView 高度，会显示没有更多
                if (realContent.getHeight() > realContent.computeVerticalScrollRange()) {
                    return false;
                }
                // Offset plus visible extent is the position of the visible bottom edge. For
                // example, with range 3000, extent 1800 and offset 1200 the sum is 3000, which is
                // not below the range, so the method returns true.
                int sumOffset = realContent.computeVerticalScrollOffset()
                        + realContent.computeVerticalScrollExtent();
                if (realContent.computeVerticalScrollRange() <= sumOffset) {
                    //滚动到底部
                    return true;
                } else {
                    //未滚动到底部
                    return false;
                }
            }
        });

        zhuanlanbean = new ResourceBean();

        // Each subscription is disposed when the fragment reaches DESTROY, so events posted after
        // that no longer touch this fragment's views or presenter.
        RxBus.getInstace().toObservable("changeorder").compose(this.<RxEventMsg>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(@NonNull RxEventMsg rxEventMsg) throws Exception {
                presenter.requestComppage(channelid);
            }
        });

        // The event content is cast to String and passed on as the token for the mobile-recovery
        // screen.
        RxBus.getInstace().toObservable("findMobile").compose(this.<RxEventMsg>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(@NonNull RxEventMsg rxEventMsg) throws Exception {
                showFindDialog((String) rxEventMsg.getContent());
            }
        });

        // Carries a token just like findMobile and opens a dialog with the same layout and the
        // same target activity.
        RxBus.getInstace().toObservable("bindMobile").compose(this.<RxEventMsg>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(@NonNull RxEventMsg rxEventMsg) throws Exception {
                showBindDialog((String) rxEventMsg.getContent());
            }
        });
        //首页弹窗消息
        RxBus.getInstace().toObservable("homedialog").compose(this.<RxEventMsg>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(@NonNull RxEventMsg rxEventMsg) throws Exception {
                UserInfoBean userbean = new UserModel().getUserInfo();
                if (userbean != null) {
                    // Maps the stored auth level to a prompt. Levels 1 and 2 ask for the advanced
                    // check, levels 3, 4 and 6 show nothing, and 0 or any other number asks for
                    // the primary check. When no user is logged in, nothing is shown.
                    int authlevel = Integer.parseInt(userbean.getAuthlevel());
                    switch (authlevel) {
                        case 1:
                        case 2:
                            showEditDialog("请进行高级实人认证");
                            break;
                        case 3:
                        case 4:
                            break;
                        case 6:
                            break;
                        case 0:
                            showEditDialog("请进行初级实名认证");
                            break;
                        default:
                            showEditDialog("请进行初级实名认证");
                            break;
                    }
                }
            }
        });

        // Prefetching 8 items lets nested horizontal lists inside the sections lay out ahead of
        // scrolling.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setInitialPrefetchItemCount(8);
        homeRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // One pool is shared by all sub-adapters, and each cap limits how many detached views of
        // that view type are kept for reuse.
        viewPool.setMaxRecycledViews(0, 40);

        viewPool.setMaxRecycledViews(21, 40);
        viewPool.setMaxRecycledViews(22, 40);

        homeRv.setRecycledViewPool(viewPool);
        homeRv.setHasFixedSize(true);
        homeRv.setItemAnimator(null);
        homeRv.setItemViewCacheSize(100);

        homeRv.setDrawingCacheEnabled(true);
        homeRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);
        // getRecycledViewPool returns the pool set above, so this call raises the cap for type 0
        // from 40 to 100.
        homeRv.getRecycledViewPool().setMaxRecycledViews(0, 100);
    }

    @Override
    protected void initData() {
        // Without arguments channelid stays null and the request is still made. With arguments but
        // no key, the default "" is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
        }
        presenter.requestComppage(channelid);
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {
        // When the presenter reports no content, this opens the licence screen with an empty user
        // id and stops the refresh spinner.
        Intent intent = new Intent(getActivity(), ElicensesActivity.class);
        intent.putExtra("userId", "");
        startActivity(intent);
        refreshLayout.finishRefresh();

    }


    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHomePage(List<ResourceBean> resourceList) {
        // Every call discards the previous sub-adapters and builds the page again from
        // resourceList, so repeated refreshes never stack sections.
        refreshLayout.finishRefresh();
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        // Old child views are dropped and the adapter is set again so that no stale view of a
        // removed section is reused before the new adapters are attached.
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        for (ResourceBean bean : resourceList) {
            // Inventory type "201" becomes a title, then a hot-list adapter that is fixed to 900dp
            // and starts empty, then a third-level request. The request's answer fills the adapter
            // later in showThirdHomePage.
            if ("201".equals(bean.getInventtype())) {
                //常用应用
                ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), bean.getResourceName());
                mAdapters.add(titleAdapter);
                homeRemenAdapter = new HomeRemenAdapter(this, getChildFragmentManager(), getActivity(), getContext(), new SingleLayoutHelper(), zixunlist, DensityUtils.dp2px(900));
                mAdapters.add(homeRemenAdapter);
                presenter.requestThirdComppage(bean.getResourceId(), "");

            } else {//以下是单栏频道得到的样式

                // Resource type "2" is an info section whose commonType picks the style: "1" gives
                // a list, "7" or "8" a banner, "9" a notice. Type "3" is an app section. Any other
                // combination adds nothing.
                if ("2".equals(bean.getResourceType())) {
                    String commonType = bean.getCommonType();
                    if ("1".equals(commonType)) {
                        //列表样式(最小层级)
                        showInfoList(bean, bean.getInfos());
                    } else if ("7".equals(commonType) || "8".equals(commonType)) {//type头图
                        showBanner(bean.getInfos(), commonType);
                    } else if ("9".equals(commonType)) {
                        showNotice(bean, bean.getInfos());
                    }
                } else if ("3".equals(bean.getResourceType())) {
                    showLightApps(bean, bean.getApps(), bean.getApplayout());
                }
            }
        }
        //未登录状态加空view撑起屏幕
        UserInfoBean userinfo = new UserModel().getUserInfo();
        // When logged out, a blank spacer fills whatever screen height the fixed header blocks
        // leave. If dp2px(483) gives 1449, the status bar is 72 and the width is 1080 (486 for the
        // banner), a 2340-pixel screen gets a 333-pixel spacer. A non-positive remainder adds no
        // spacer.
        if (userinfo == null) {
            int screenHeight = ScreenUtils.getScreenHeight();
            int addheight = DensityUtils.dp2px(43 + 50 + 120 + 270);//固定高度
            // The banner height is taken as 9/20 of the screen width in integer arithmetic, for
            // example 1080 × 9 / 20 = 486.
            addheight = addheight + getStatusBarHeight() + 9 * ScreenUtils.getScreenWidth() / 20;//头图高度
            if (screenHeight > addheight) {
                AddViewAdapter addViewAdapter = new AddViewAdapter(new SingleLayoutHelper(), screenHeight - addheight);
                mAdapters.add(addViewAdapter);
            }
        }

        //增加一个得到底部文字
        if (resourceList.size() != 0 && resourceList != null) {
            ColumnBottomAdapter columnBottomAdapter = new ColumnBottomAdapter(new SingleLayoutHelper(), "");
            mAdapters.add(columnBottomAdapter);
        }
        //重新关联adapter
        delegateAdapter.addAdapters(mAdapters);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThirdHomePage(List<ResourceBean> list, String appid) {
        // The full list is stored in the application-wide fenlei list for FenleiActivity before it
        // is trimmed for display. homeRemenAdapter must already exist, which holds because the
        // request that triggers this callback is only made right after that adapter is created.
        JmportalApplication.fenlei.clear();
        JmportalApplication.fenlei = list;
        zixunlist.clear();
        // Only the first 8 categories are shown on the home page. With 12 received, indices 0 to 7
        // are kept, and the full 12 stay in fenlei.
        if (list.size() > 8) {
            list = list.subList(0, 8);
        }
        zixunlist.addAll(list);
        // The adapter's click opens the full category screen, which shows the untrimmed list.
        homeRemenAdapter.notifydata(list);
        homeRemenAdapter.setOnClickListener(new HomeRemenAdapter.OnClickListener() {
            @Override
            public void Onclick() {
                startActivity(new Intent(getActivity(), FenleiActivity.class));
            }
        });
    }

    @Override
    public void showApp(List<LightAppBean> list) {
        // Only stores the apps. They appear once the user taps tab "1" of the column title.
        zhuanlanbean.setApps(list);
    }

    @Override
    public void showCollectionList(List<LightAppBean> list) {
        // With 8 or more collected apps, the first 7 are kept and a blank bean named "更多" is
        // appended, so at most 8 cells show. For example, 12 apps give 7 apps plus "更多". Fewer
        // than 8 are shown unchanged, and an empty list goes to notify3. mylightAppAdapter is
        // created just before the request that leads here.
        if (list.size() != 0) {
            if (list.size() >= 8) {
                List<LightAppBean> list1 = list.subList(0, 7);
                LightAppBean bean = new LightAppBean();
                bean.setAppname("更多");
                list1.add(bean);
                mylightAppAdapter.notify2(list1);
            } else {
                mylightAppAdapter.notify2(list);
            }
        } else {
            mylightAppAdapter.notify3(list);
        }
    }

    /**
     * 展示InfoList
     */
    private void showInfoList(ResourceBean resourceBean, List<InfoBean> infoList) {
        // Adds three adapters in order: title, list body and "more" footer.
        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), resourceBean.getResourceName());
        mAdapters.add(titleAdapter);

        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(Color.WHITE);
        helper.setMarginBottom(DensityUtils.dp2px(10));
        InfoListNewAdapter adapter = new InfoListNewAdapter(helper, getActivity());
        mAdapters.add(adapter);
        //刷新重新添加数据，最多展示两条
        if (infoList != null && infoList.size() > 2) {
            infoList = infoList.subList(0, 2);
        }
        adapter.notifyRefresh(infoList);

        // The footer opens the full column for this section. The double-click guard drops a second
        // tap that comes right after the first.
        ColumnMoreAdapter columnMoreAdapter = new ColumnMoreAdapter(new SingleLayoutHelper(), "查看更多专题");
        columnMoreAdapter.setOnItemClickListener(new ColumnMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ResourceBean bean, String type) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                WrapFragmentActivity.startColumn(getActivity(), resourceBean);
            }
        });
        mAdapters.add(columnMoreAdapter);

        adapter.setOnItemClickListener(((info, position) -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            ListIntentMethod.intentActivity(getActivity(), info, "");
        }));
    }

    /**
     * Adds a banner built from the image and title of each info item. When the list is non-empty,
     * it then adds the greeting/login block right after the banner.
     */
    private void showBanner(List<InfoBean> infoList, String commontype) {
        SingleLayoutHelper headbanner = new SingleLayoutHelper();
        headbanner.setMarginBottom(DensityUtils.dp2px(10));
        headbanner.setBgColor(Color.TRANSPARENT);
        FirstBannerNewAdapter headbannerAdapter = new FirstBannerNewAdapter(headbanner, commontype);
        mAdapters.add(headbannerAdapter);
        List<String> imgs = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        if (infoList != null&&infoList.size() != 0) {
            for (InfoBean bean : infoList) {
                String imgstr = bean.getImageurl();
                String imgurl = "";
                // Only the first of several comma-separated URLs is used, and "_middle" becomes
                // "_big". For example, "a_middle.jpg,b.jpg" yields "a_big.jpg".
                if (imgstr.contains(",")) {
                    imgurl = imgstr.split(",")[0].replaceAll("_middle", "_big");

                } else {
                    imgurl = imgstr.replaceAll("_middle", "_big");
                }
                imgs.add(imgurl);
                tips.add(bean.getInfotitle());
            }
            headbannerAdapter.notifyRefresh(imgs, tips);
            headbannerAdapter.setOnBannerClickListener(new FirstBannerNewAdapter.OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // The position indexes infoList directly, which relies on imgs having been
                    // built one entry per info item in the same order.
                    ListIntentMethod.intentActivity(getActivity(), infoList.get(position), "");
                }
            });
            SingleLayoutHelper loginhelper = new SingleLayoutHelper();
            headbanner.setBgColor(Color.TRANSPARENT);
            // The greeting is computed once here. onResume refreshes it through the stored
            // columnLoginAdapter.
            columnLoginAdapter = new ColumnLoginAdapter(getActivity(), loginhelper, getCurrentTime(), new UserModel().getUserInfo());
            columnLoginAdapter.setOnItemClickListener(new ColumnLoginAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(UserInfoBean infoBean) {
                    // Tapping the block while logged out opens login. When a user is present, the
                    // tap does nothing.
                    if (infoBean == null) {
                        SdLoginUtils.intentLogin(getActivity());

                    }
                }
            });
            mAdapters.add(columnLoginAdapter);
        }
    }

    /**
     * Picks a greeting by hour of the day. Hours 0–5 give "凌晨", 6–10 "上午", 11–13 "中午", 14–16 "下午"
     * and 17–23 "晚上". For example, 10 gives "上午" and 11 gives "中午".
     */
    private String getCurrentTime() {
        long time = System.currentTimeMillis();
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 6) {
            return "凌晨好，";
        }
        if (6 <= hour && hour <= 10) {
            return "上午好，";
        }
        if (10 < hour && hour <= 13) {
            return "中午好，";
        }
        if (13 < hour && hour <= 16) {
            return "下午好，";
        }
        if (16 < hour && hour <= 24) {
            return "晚上好，";
        }
        return "";

    }

    /**
     * 展示通知公告样式
     */
    private void showNotice(ResourceBean resourceBean, List<InfoBean> infoList) {
        // A null list adds no notice block at all. An empty list still adds one with no titles.
        if (infoList == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (InfoBean bean : infoList) {
            titles.add(bean.getInfotitle());
        }
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dp2px(10));
        // Only the titles are passed on, and any tap logs an analytics event and opens the whole
        // column, not a single notice.
        InfoListNoticeAdapter adapter = new InfoListNoticeAdapter(helper, titles);
        mAdapters.add(adapter);
        adapter.setOnClickListener(new InfoListNoticeAdapter.OnClickListener() {
            @Override
            public void onClick() {

                MobclickAgent.onEvent(getContext(), "SY-xxtz");
                WrapFragmentActivity.startColumn(getActivity(), resourceBean);
            }
        });
    }


    /**
     * The applayout code picks the layout. "2" gives a headline block, "3" a one-column grid, "6"
     * either the user's subscriptions or a switchable column, and any other value a two-column
     * grid.
     */
    private void showLightApps(ResourceBean hotbean, List<LightAppBean> lightApps, String applayout) {
        if ("2".equals(applayout)) {
            //服务标识2，代表头条样式
            ColumnFuwuTitleAdapter titleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), hotbean.getResourceName(), 0, "0");
            mAdapters.add(titleAdapter);
            MyFirstLightAppAdapter adapter = new MyFirstLightAppAdapter(getActivity(), getContext(), hotbean);
            mAdapters.add(adapter);
            adapter.notify(hotbean);
            adapter.setOnItemClickListener(new MyFirstLightAppAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ResourceBean resourceBean, int postion) {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Matches by app name. "办件公示" opens its own screen before the app-id check, so
                    // it works even without an id.
                    if ("办件公示".equals(resourceBean.getApps().get(postion).getAppname())) {
                        Intent intent = new Intent(getActivity(), GgActivity.class);
                        startActivity(intent);
                    } else {
                        if (resourceBean.getApps().get(postion).getAppid() == null || "".equals(resourceBean.getApps().get(postion).getAppid())) {
                            //应用没有标识符，无法进入
                            ToastUtils.showShort("当前应用没有标识符，无法进入");
                        } else if ("2".equals(applayout)) {
                            // Inside this branch applayout is always "2", so any app that has an
                            // id opens in the plain WebviewActivity.
                            WebviewActivity.intentActivity(getActivity(), resourceBean.getApps().get(postion).getUrl(), resourceBean.getApps().get(postion).getAppname(), "0", "0");
                        } else {
                            AppWebviewActivity.intentActivity(getActivity(), resourceBean.getApps().get(postion).getUrl(), resourceBean.getApps().get(postion).getAppname(), "0", "", resourceBean.getApps().get(postion).getAppid(), resourceBean.getApps().get(postion).getAppname(), "", resourceBean.getApps().get(postion).getServerDepartment(), resourceBean.getApps().get(postion).getIconpath(), resourceBean.getApps().get(postion).getRecommendLevel(), resourceBean.getApps().get(postion).getApplevel());
                        }
                    }

                }
            });
        } else if ("3".equals(applayout)) {

            //服务标识3，代表滚动样式
            ColumnFuwuTitleAdapter titleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), hotbean.getResourceName(), 0, "0");
            mAdapters.add(titleAdapter);
            // A GridLayoutHelper with one span puts each app on its own row.
            commonlight(new GridLayoutHelper(1), lightApps, applayout);

        } else if ("6".equals(applayout)) {

            // A name containing "订阅" selects the per-user subscription list, which is added only
            // when someone is logged in. Logged-out users get no block for this section.
            if (hotbean.getResourceName().contains("订阅")) {
                //走个人版本的我的订阅
                UserInfoBean userInfoBean = new UserModel().getUserInfo();
                if (userInfoBean != null) {
                    ColumnFuwuTitleAdapter fuwuTitleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), hotbean.getResourceName(), 0, "0");
                    mAdapters.add(fuwuTitleAdapter);
                    // bean is the same object as hotbean, so replacing its apps with an empty list
                    // also empties the section passed in. The list stays empty until
                    // showCollectionList fills the adapter.
                    ResourceBean bean = hotbean;
                    bean.setApps(new ArrayList<LightAppBean>());
                    mylightAppAdapter = new MyFirstLightAppAdapter(getActivity(), getContext(), bean);
                    mAdapters.add(mylightAppAdapter);
                    mylightAppAdapter.notify(bean);
                    // The collection list arrives in showCollectionList, which needs
                    // mylightAppAdapter to have been assigned just above.
                    presenter.requestCollectionList(userInfoBean.getUuid(), "1");
                    mylightAppAdapter.setOnItemClickListener(new MyFirstLightAppAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ResourceBean resourceBean, int postion) {
                            if (DoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            // "更多" is the placeholder that showCollectionList appends, and tapping
                            // it opens the full subscription list for this user's uuid.
                            if (resourceBean.getApps().get(postion).getAppname().equals("更多")) {
                                Intent intent = new Intent(getActivity(), MoreActivity.class);
                                intent.putExtra("keyword", "我的订阅");
                                intent.putExtra("type", "4");
                                intent.putExtra("uuid", userInfoBean.getUuid());
                                startActivity(intent);
                            } else {

                                if (resourceBean.getApps().get(postion).getAppid() == null || "".equals(resourceBean.getApps().get(postion).getAppid())) {
                                    //应用没有标识符，无法进入
                                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                                } else if (resourceBean.getApps().get(postion).getAppname().contains("山东企业融资")) {
                                    // Apps whose name contains "山东企业融资" open in LightAppActivity
                                    // with applevel fixed to "3" instead of the generic app web
                                    // view.
                                    Intent intent = new Intent(getActivity(), LightAppActivity.class);
                                    intent.putExtra("url", resourceBean.getApps().get(postion).getUrl());
                                    intent.putExtra("name", resourceBean.getApps().get(postion).getAppname());
                                    intent.putExtra("appid", resourceBean.getApps().get(postion).getAppid());
                                    intent.putExtra("appname", resourceBean.getApps().get(postion).getAppname());
                                    intent.putExtra("applevel", "3");
                                    startActivity(intent);
                                } else if ("2".equals(applayout)) {
                                    WebviewActivity.intentActivity(getActivity(), resourceBean.getApps().get(postion).getUrl(), resourceBean.getApps().get(postion).getAppname(), "0", "0");
                                } else {
                                    // applayout is "6" in this branch, so the remaining apps go to
                                    // AppWebviewActivity with their full metadata.
                                    AppWebviewActivity.intentActivity(getActivity(), resourceBean.getApps().get(postion).getUrl(), resourceBean.getApps().get(postion).getAppname(), "0", "", resourceBean.getApps().get(postion).getAppid(), resourceBean.getApps().get(postion).getAppname(), "", resourceBean.getApps().get(postion).getServerDepartment(), resourceBean.getApps().get(postion).getIconpath(), resourceBean.getApps().get(postion).getRecommendLevel(), resourceBean.getApps().get(postion).getApplevel());
                                }
                            }

                        }
                    });
                }
            } else {
                // The column adapter is final so the title's tab listener can switch the apps it
                // shows.
                final ZhuanlanFirstLightAppAdapter sectionAdapter = new ZhuanlanFirstLightAppAdapter(getActivity(), getContext(), hotbean, "0");
                // A spec makes the title switchable, with mode "1", and requests the column apps
                // for it. Without a spec the title is plain, with mode "0", and the flag is
                // cleared.
                if (!"".equals(hotbean.getSpec())) {
                    presenter.requestApp("1", hotbean.getSpec());
                    iszhaunlan = 1;
                    zhuanlantitleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), hotbean.getResourceName(), 0, "1");
                    zhuanlantitleAdapter.setOnItemClickListener(new ColumnFuwuTitleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String str) {
                            // Tab "1" shows the apps loaded by showApp, or a toast when none have
                            // arrived yet.
                            if ("1".equals(str)) {
                                if (zhuanlanbean.getApps() != null) {
                                    sectionAdapter.notify(zhuanlanbean, "1");
                                } else {
                                    ToastUtils.showShort("暂无专栏数据");
                                }
                            } else {
                                // This restores the apps of the section whose tab was tapped.
                                sectionAdapter.notify(hotbean, "0");

                            }
                        }
                    });
                } else {
                    iszhaunlan = 0;
                    zhuanlantitleAdapter = new ColumnFuwuTitleAdapter(getActivity(), new SingleLayoutHelper(), hotbean.getResourceName(), 0, "0");
                }
                //专栏类型（多切换形式）
                this.hotbean = hotbean;
                mAdapters.add(zhuanlantitleAdapter);
                zhuanlanadapter = sectionAdapter;
                mAdapters.add(zhuanlanadapter);
                zhuanlanadapter.notify(hotbean);
                // Within this section, taps go to the external listener for "更多", to
                // LightAppActivity for "山东企业融资", and to AppWebviewActivity for everything else,
                // because applayout here is "6".
                zhuanlanadapter.setOnItemClickListener(new ZhuanlanFirstLightAppAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ResourceBean resourceBean, int postion) {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (resourceBean.getApps().get(postion).getAppname().equals("更多")) {
                            if (mOnClickListener != null) {
                                mOnClickListener.onClick();
                            }
                        } else if (resourceBean.getApps().get(postion).getAppname().contains("山东企业融资")) {
                            Intent intent = new Intent(getActivity(), LightAppActivity.class);
                            intent.putExtra("url", resourceBean.getApps().get(postion).getUrl());
                            intent.putExtra("name", resourceBean.getApps().get(postion).getAppname());
                            intent.putExtra("appid", resourceBean.getApps().get(postion).getAppid());
                            intent.putExtra("appname", resourceBean.getApps().get(postion).getAppname());
                            intent.putExtra("applevel", "3");
                            startActivity(intent);
                        } else if ("2".equals(applayout)) {
                            WebviewActivity.intentActivity(getActivity(), resourceBean.getApps().get(postion).getUrl(), resourceBean.getApps().get(postion).getAppname(), "0", "0");
                        } else {
                            AppWebviewActivity.intentActivity(getActivity(), resourceBean.getApps().get(postion).getUrl(), resourceBean.getApps().get(postion).getAppname(), "0", "", resourceBean.getApps().get(postion).getAppid(), resourceBean.getApps().get(postion).getAppname(), "", resourceBean.getApps().get(postion).getServerDepartment(), resourceBean.getApps().get(postion).getIconpath(), resourceBean.getApps().get(postion).getRecommendLevel(), resourceBean.getApps().get(postion).getApplevel());
                        }
                    }
                });
            }
        } else {

            // For any other layout, a plain title comes first, followed by a two-column grid.
            ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), hotbean.getResourceName());
            mAdapters.add(titleAdapter);
            commonlight(new GridLayoutHelper(2), lightApps, applayout);
        }
    }

    /**
     * Adds one grid adapter for the apps, with white background, 4dp side margins and 10dp bottom
     * margin. With auto-expand off, a short last row keeps its cell width instead of stretching.
     */
    public void commonlight(GridLayoutHelper helper, List<LightAppBean> lightApps, String applayout) {
        helper.setMarginBottom(DensityUtils.dp2px(10));
        helper.setMarginLeft(DensityUtils.dp2px(4));
        helper.setMarginRight(DensityUtils.dp2px(4));
        helper.setAutoExpand(false);
        helper.setBgColor(Color.WHITE);
        MyLightAppAdapter lightAppAdapter = new MyLightAppAdapter(getActivity(), helper, applayout);
        mAdapters.add(lightAppAdapter);
        lightAppAdapter.notifyRefresh(lightApps);
        //轻应用点击事件
        lightAppAdapter.setOnItemClickListener((lightAppBean, position) -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The analytics event key depends on the layout code, while the navigation below is
            // the same for all layouts.
            if ("2".equals(applayout)) {
                MobclickAgent.onEvent(getContext(), "SYZB-bdjg");
            } else {
                MobclickAgent.onEvent(getContext(), "SYZB-rmsj");
            }

            // Apps with a null or empty id are refused with a toast instead of being opened.
            if (lightAppBean.getAppid() == null || "".equals(lightAppBean.getAppid())) {
                //应用没有标识符，无法进入
                ToastUtils.showShort("当前应用没有标识符，无法进入");
            }else{
                AppWebviewActivity.intentActivity(getActivity(), lightAppBean.getUrl(), lightAppBean.getAppname(), "0", "", lightAppBean.getAppid(), lightAppBean.getAppname(), "", lightAppBean.getServerDepartment(), lightAppBean.getIconpath(), lightAppBean.getRecommendLevel(), lightAppBean.getApplevel());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page scrolls back to the top.
        homeRv.smoothScrollToPosition(0);
        if (islogin) {
            islogin=false;
            presenter.requestComppage(channelid);
        }
        // The greeting and user are refreshed on each resume, so logging in or out elsewhere is
        // reflected without a reload.
        if (columnLoginAdapter != null) {
            columnLoginAdapter.notify(getCurrentTime(), new UserModel().getUserInfo());
        }
    }

    /**
     * 得到手机状态栏的高度
     */
    public int getStatusBarHeight() {
        // Returns 0 when the platform has no "status_bar_height" dimension, and the spacer
        // computation then counts no status bar.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Set by the column section: 1 with a spec, 0 without. The field below keeps the last column
     * section that was built.
     */
    private int iszhaunlan = 0;
    private ResourceBean hotbean;

    /**
     * Shows a prompt whose message is the given text. Both buttons only dismiss it, and a tap
     * outside does not close it.
     */
    public void showEditDialog(String tips) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mydialog_shouye, null);
        TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_qianwang = (TextView) inflate.findViewById(R.id.tv_qianwang);
        TextView tv_jinxing = (TextView) inflate.findViewById(R.id.tv_jinxing);
        tv_jinxing.setText(tips);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The double-click guard stops two rapid taps from acting twice.
        tv_qianwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                dialog.dismiss();
            }

        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The size is set after show so it applies to the created window. Height is also taken
        // from the width, so a 1080-pixel-wide screen gives a 756 × 432 dialog.
        p.width = (int) (displayWidth * 0.7);    //宽度设置为屏幕宽度的0.7
        p.height = (int) (displayWidth * 0.4);   //高度设置为屏幕宽度的0.4
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);     //设置生效
    }


    /**
     * The confirm button opens the recovery screen with the token but does not dismiss the dialog,
     * so returning shows it again until cancel is pressed.
     */
    public void showFindDialog(final String token) {

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mydialog_findmobile, null);
        TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_qianwang = (TextView) inflate.findViewById(R.id.tv_qianwang);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tv_qianwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SdUserFindMobileActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);


            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (displayWidth * 0.7);    //宽度设置为屏幕宽度的0.7
        p.height = (int) (displayWidth * 0.4);   //高度设置为屏幕宽度的0.4
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);     //设置生效

    }

    /**
     * Same layout, target activity and behaviour as showFindDialog, reached from the "bindMobile"
     * event.
     */
    public void showBindDialog(final String token) {

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mydialog_findmobile, null);
        TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_qianwang = (TextView) inflate.findViewById(R.id.tv_qianwang);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tv_qianwang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SdUserFindMobileActivity.class);
                intent.putExtra("token", token);
                startActivity(intent);


            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (displayWidth * 0.7);    //宽度设置为屏幕宽度的0.7
        p.height = (int) (displayWidth * 0.4);   //高度设置为屏幕宽度的0.4
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(p);     //设置生效

    }


    /**
     * Callback for the "更多" cell of the column section, assigned through setOnClickListener.
     */
    public interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    //fragment接收二维码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and the scanned text is read from the
        // "SCAN_RESULT" extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("SCAN_RESULT");

            // Scans that start with an http or https scheme open as a web page. A "jislogin:" scan
            // is matched and nothing is done for it.
            if (result.startsWith("http://") || result.startsWith("https://")) {//扫描结果为http时打开网页
                WebviewActivity.intentActivity(getActivity(), result, "", "0", "0");
            } else if (result.startsWith("jislogin:")) {
            }
        }
    }

}
