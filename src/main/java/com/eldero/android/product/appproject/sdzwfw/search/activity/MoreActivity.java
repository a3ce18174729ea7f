/*
 * Shows one paged result list for a keyword, choosing what to show from the "type" intent extra:
 * "1" and "3" call presenter.searchResources, and "2" calls presenter.loadOnlineApps, always with
 * a page size of 15. initView reads the extras and wires the toolbar and load-more handler, then
 * loadData creates the adapter for the type and requests page 1. Presenter callbacks stop the
 * spinners, then either replace the list (page 1) or append to it (later pages). pageIndex is
 * shared state: it names the page the next load-more will request, and it advances only after a
 * non-empty page arrives.
 */
package com.eldero.android.product.appproject.sdzwfw.search.activity;

import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchAppAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchInfoAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.adapter.SearchMatterAdapter;
import com.eldero.android.product.appproject.sdzwfw.search.mvp.FootprintPresenter;
import com.eldero.android.product.appproject.sdzwfw.search.mvp.FootprintView;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.eldero.android.utils.LoadingUtils;

public class MoreActivity extends BaseActivity<FootprintPresenter> implements FootprintView {

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.morelist)
    SingleLayoutListView listView;
    @BindView(R.id.smartfresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyException)
    EmptyExpection emptyExpection;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;
    /**
     * Only the adapter that matches type is ever created in loadData; the other two stay null.
     */
    private SearchAppAdapter lightAppAdapter;
    private SearchMatterAdapter lightAppListAdapter;
    private SearchInfoAdapter infoAdapter;
    /**
     * type selects the branch everywhere: "1" apps, "2" online apps or matters, "3" info items;
     * any other value shows nothing and makes no request.
     */
    private String keyword,type;
    private String title;
    protected List<LightAppBean> lightAppList=new ArrayList<>();
    protected List<LightAppBean> secondLightAppList=new ArrayList<>();
    protected List<InfoBean> infoList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 by loadData and by the refresh handler.
     */
    private int pageIndex=1;

    @Override
    protected int getLayoutId() {
        return R.layout.morelayout;
    }

    @Override
    public void showHotWords(List<String> tipsList) {

    }

    @Override
    public void showRecommendWords(List<String> tipsList) {

    }

    /**
     * Runs for every result, whatever the type, but only type "1" updates the list. The loading
     * dialog, spinners and empty view are still reset for other types.
     */
    @Override
    public void showSearchApps(List<LightAppBean> lightAppList) {
        LoadingUtils.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        emptyExpection.setVisibility(View.GONE);
        if ("1".equals(type)) {
            // On page 1 an empty result shows the empty view and leaves pageIndex at 1; a
            // non-empty one becomes the list and moves pageIndex to 2.
            if (pageIndex==1){
                if (lightAppList == null || lightAppList.size() == 0) {
                    emptyExpection.setVisibility(View.VISIBLE);
                }else{
                    pageIndex=pageIndex+1;
                }
                // This replaces the list object the adapter was built with, so it is passed back
                // through setApps below.
                this.lightAppList=lightAppList;
            }else{
                // On later pages an empty result only shows a toast and pageIndex stays put, so
                // the next load-more asks for the same page again.
                if (lightAppList == null || lightAppList.size() == 0) {
                    ToastUtils.showShort("暂无更多内容");
                }else{
                    pageIndex=pageIndex+1;
                    this.lightAppList.addAll(lightAppList);
                }
            }
            lightAppAdapter.setApps(this.lightAppList);
        }
    }

    @Override
    public void showOnlineApps(List<LightAppBean> lightAppList) {
        LoadingUtils.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        emptyExpection.setVisibility(View.GONE);
        if ("2".equals(type)) {
            if (pageIndex == 1) {
                if (lightAppList == null || lightAppList.size() == 0) {
                    emptyExpection.setVisibility(View.VISIBLE);
                } else {
                    // Here page 1 advances pageIndex only when it came back full (15 items, the
                    // requested page size). For example, 12 items leave pageIndex at 1, so the
                    // next load-more requests page 1 again and its result replaces the list
                    // instead of appending.
                    if (lightAppList.size() == 15) {
                        pageIndex = pageIndex + 1;
                    }
                }
                this.secondLightAppList = lightAppList;
            } else {
                if (lightAppList == null || lightAppList.size() == 0) {
                    ToastUtils.showShort("暂无更多内容");
                } else {
                    pageIndex = pageIndex + 1;
                    this.secondLightAppList.addAll(lightAppList);
                }
            }
            lightAppListAdapter.setMatters(this.secondLightAppList);
        }
    }

    @Override
    public void showSearchInfos(List<InfoBean> infoList) {
        LoadingUtils.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        emptyExpection.setVisibility(View.GONE);
        // Same page-1 replace and later-page append rule as for type "1", applied to infoList and
        // infoAdapter.
        if ("3".equals(type)){
            if (pageIndex==1){
                if (infoList == null || infoList.size() == 0) {
                    emptyExpection.setVisibility(View.VISIBLE);
                }else{
                    pageIndex=pageIndex+1;
                }
                this.infoList=infoList;
            }else{
                if (infoList == null || infoList.size() == 0) {
                    ToastUtils.showShort("暂无更多内容");
                }else{
                    pageIndex=pageIndex+1;
                    this.infoList.addAll(infoList);
                }
            }
            infoAdapter.setInfos(this.infoList);
        }
    }

    @Override
    protected void initView() {
        // Extras are read here, and loadData depends on type and keyword having been set first.
        title=getIntent().getStringExtra("title");
        keyword=getIntent().getStringExtra("keyword");
        type=getIntent().getStringExtra("type");
        // A missing or empty title falls back to a fixed default string.
        top_toolbar.setTitle(StringUtils.isEmpty(title) ? "更多":title);
        top_toolbar.setOnLeftClickListener(()->{
            onBackPressed();
        });

        attachSideButton.setOnClickListener(view -> {
            // Fast repeated taps are dropped, so only one web page is opened per burst.
            if(ClickUtils.isFastDoubleClick()) {
                return;
            }
            SmartLuWebviewActivity.start(this, "https://robot.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID", "");
        });

        // Pull-to-refresh is turned off and only loading more at the bottom is on.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Restarting from page 1 makes the next callback take the replace branch, not the
            // append one.
            pageIndex = 1;
            if ("1".equals(type)) {
                presenter.searchResources(keyword, pageIndex, 15);
            }else if ("2".equals(type)){
                presenter.loadOnlineApps(keyword, pageIndex, 15);
            }else if ("3".equals(type)){
                presenter.searchResources(keyword,pageIndex, 15);
            }
            // 刷新计数
            new EventTracker().onEvent(title + "-刷新");
        });
        // Requests page pageIndex, whose value the callbacks set from the last non-empty result,
        // so after page 1 (with items) this asks for page 2.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if ("1".equals(type)) {
                    presenter.searchResources(keyword, pageIndex, 15);
                }else if ("2".equals(type)){
                    presenter.loadOnlineApps(keyword,pageIndex, 15);
                }else if ("3".equals(type)){
                    presenter.searchResources(keyword,pageIndex, 15);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that may still be shown if the activity closes before a
        // callback arrives.
        LoadingUtils.cancel();
    }

    @Override
    protected void loadData() {
        // Setting pageIndex to 1 makes the first callback replace the list and control the empty
        // view.
        pageIndex=1;
        if ("1".equals(type)) {
            LoadingUtils.show(this, "加载中");
            // The adapter starts with the still-empty field list; the callback later hands it the
            // loaded data.
            lightAppAdapter = new SearchAppAdapter(this, lightAppList);
            listView.setAdapter(lightAppAdapter);
            presenter.searchResources(keyword, pageIndex, 15);
        }else if ("2".equals(type)){
            LoadingUtils.show(this, "加载中");
            lightAppListAdapter=new SearchMatterAdapter(this,secondLightAppList);
            listView.setAdapter(lightAppListAdapter);
            presenter.loadOnlineApps(keyword, pageIndex, 15);
        }else if ("3".equals(type)){
            LoadingUtils.show(this, "加载中");
            infoAdapter=new SearchInfoAdapter(this,infoList);
            listView.setAdapter(infoAdapter);
            presenter.searchResources(keyword,pageIndex, 15);
            // Only type "3" items are clickable.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if(ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Indexes infoList with position minus one, so position 1 opens the first info
                // item.
                ListIntentMethod.openInfo(this, infoList.get(position - 1), "");
            });
        }
    }

    @Override
    public void createPresenter() {
        presenter = new FootprintPresenter();
    }

    /**
     * A failed load stops both spinners and shows the empty view only when page 1 failed; a failed
     * later page keeps the existing list.
     */
    @Override
    public void showHotWordsFailed() {
        LoadingUtils.cancel();
        smartRefreshLayout.finishRefresh();//结束刷新
        smartRefreshLayout.finishLoadMore();
        if (pageIndex==1){
            emptyExpection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        LoadingUtils.cancel();
    }
}
