/*
 * Lists the user's service items for one department type in a SingleLayoutListView with
 * pull-to-refresh and automatic load-more, and fetches every page through
 * MinePresenter.queryItems. The type comes from the arguments set by newInstance. pageHelper
 * supplies the page argument. pageIndex tells showItems whether to replace (0) or append to (1)
 * the items list. loadMoreFailed makes the next load-more retry the same page after a failure.
 * Errors are routed by their message text to the limit view, the empty view or a toast.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.mine.adapter.DoThingPagerAdapter;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ServiceItem;
import com.eldero.android.product.appproject.sdzwfw.mine.mvp.MinePresenter;
import com.eldero.android.product.appproject.sdzwfw.mine.mvp.MineView;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;

public class DoThingFragment extends BaseFragment<MinePresenter> implements MineView {

    @BindView(R.id.listview)
    SingleLayoutListView listview;

    @BindView(R.id.emptyException)
    EmptyExpection emptyExpection;

    @BindView(R.id.expection_limit)
    LimitExpection limitExpection;

    private DoThingPagerAdapter.LetterListAdapter listAdapter;

    private LoadingDialog loadingDialog;

    private EventTracker statistics;

    private ItemDetail.Counter pageHelper;
    private UserInfoBean userInfo;
    /**
     * Set to 0 while a first page is loading (initial load, refresh or refreshData) and to 1 while
     * a load-more is loading; showItems and showError read it.
     */
    private int pageIndex = 0;
    /**
     * Set by showError after a failed load-more, so the next load-more skips pageHelper.increment
     * and asks for the same page again.
     */
    private boolean loadMoreFailed = false;
    private String type = "1"; // 1省直部门 2地市部门
    /**
     * The list given to listAdapter at construction; showItems clears and fills it in place, and
     * the item click indexes into it, so it is never reassigned.
     */
    private ArrayList<ServiceItem> items = new ArrayList<>();
    private ArrayList<ServiceItem> tempItems = new ArrayList<>();

    /**
     * Stores the type under "TYPE"; initData reads it back with "1" as the default.
     */
    public static DoThingFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        DoThingFragment fragment = new DoThingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sd_fragment_dothing;
    }

    @Override
    protected void initViews(View view) {
        statistics = new EventTracker();
        listview.setCanLoadMore(true);
        listview.setAutoLoadMore(true);
        listview.setCanRefresh(true);
        listview.setMoveToFirstItemAfterRefresh(false);
        listview.setDoRefreshOnUIChanged(false);
        // The user's uuid goes into every queryItems call.
        userInfo = new UserModel().getUser();
        pageHelper = new ItemDetail.Counter();
        pageHelper.reset();
        listAdapter = new DoThingPagerAdapter.LetterListAdapter(items, getActivity());
        listview.setAdapter(listAdapter);
        initListeners();
    }

    @Override
    public void createPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void showError(String error) {
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
        limitExpection.setVisibility(View.GONE);
        // Only a failed load-more (pageIndex 1) sets the retry flag; a failed first page clears
        // it.
        loadMoreFailed = pageIndex == 1;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        // Routes by the exact error text. "请求失败" shows the limit view, whose refresh action calls
        // refreshData.
        if ("请求失败".equals(error)) {
            limitExpection.setVisibility(View.VISIBLE);
            emptyExpection.setVisibility(View.GONE);
        } else if ("暂无办件信息".equals(error)) {
            // During a load-more, this error changes nothing on screen.
            if (pageIndex == 0) {//如果无数据才提示
                if (items == null || items.size() <= 0) {
                    emptyExpection.setVisibility(View.VISIBLE);
                }
            }
        } else if ("解析错误".equals(error)) {
            // The toast text depends on whether rows are already listed; the empty view is shown
            // in both cases.
            if (listAdapter.getCount() == 0) {
                ToastUtils.showShort("暂无办件信息");
            } else {
                ToastUtils.showShort("没有更多办件信息");
            }
            emptyExpection.setVisibility(View.VISIBLE);
        } else {
            // Any other text is shown as a toast as it is, and the empty view is hidden.
            ToastUtils.showShort(error);
            emptyExpection.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Reads the type before the first request so that queryItems and the refresh analytics use
        // it.
        type = getArguments().getString("TYPE", "1");
        // showLoading creates loadingDialog; until it runs, the null checks in the refresh
        // handlers skip the dialog.
        showLoading();
        presenter.queryItems(userInfo.getUuid(), type, pageHelper.describe()); //业务请求
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Performs the same reset as pull-to-refresh and also hides both exception views; it is wired
     * to the limit view's refresh action.
     */
    public void refreshData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        emptyExpection.setVisibility(View.GONE);
        limitExpection.setVisibility(View.GONE);
        listview.setCanLoadMore(true);
        pageHelper.reset();
        pageIndex = 0;
        presenter.queryItems(userInfo.getUuid(), type, pageHelper.describe());
    }

    private void showLoading() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
        builder.setIconType(1);
        builder.setTipWord("加载中");
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * 监听的设置
     */
    private void initListeners() {
        listview.setOnRefreshListener(() -> {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            listview.setCanLoadMore(true);
            pageHelper.reset();
            pageIndex = 0;
            presenter.queryItems(userInfo.getUuid(), type, pageHelper.describe());
            if ("1".equals(type)) {
                statistics.onEvent("省直部门办件-刷新");
            } else {
                statistics.onEvent( "地市部门办件-刷新");
            }
        });
        listview.setOnLoadListener(() -> {
            // Advances the pager unless the previous page failed, and marks the result for appending.
            if (!loadMoreFailed) {
                pageHelper.increment();
            }
            loadMoreFailed = false;
            pageIndex = 1;
            presenter.queryItems(userInfo.getUuid(), type, pageHelper.describe());
        });
        // The list position is shifted down by one before indexing items: i = 1 opens
        // items.get(0).
        listview.setOnItemClickListener((adapterView, view, i, l) -> MineDoThingContentActivity.start(getActivity(),items.get(i-1)));
        limitExpection.setOnRefreshListener(this::refreshData);
    }


    @Override
    public void showItems(ArrayList<ServiceItem> items) {
        emptyExpection.setVisibility(View.GONE);
        limitExpection.setVisibility(View.GONE);
        loadMoreFailed = false;
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        // A first page replaces the list and shows the empty view if it came back null or empty.
        if (pageIndex == 0) {
            if (items == null || items.size() <= 0) {
                emptyExpection.setVisibility(View.VISIBLE);
            }
            this.items.clear();
        }
        tempItems = items;
        if (tempItems == null) {
            tempItems = new ArrayList<>();
        } else {
            // A page shorter than 10 is taken as the last one. 7 items are appended and load-more
            // is turned off, while exactly 10 keep it on. A null page adds nothing and leaves
            // load-more unchanged.
            if (tempItems.size() < 10) {
                listview.setCanLoadMore(false);
            }
        }
        this.items.addAll(tempItems);
        listAdapter.notifyDataSetChanged();
    }

}
