/*
 * Search screen: it shows the saved keyword history until a search runs, then a results list that
 * loads more pages as the user scrolls. Typed searches and history taps call the presenter, which
 * answers through the View methods below. Those methods fill the adapters and switch visibility
 * among three areas: proRelLayout while a request is pending, refreshLayout for results, and
 * historyLl or please_message otherwise. nowpage holds the last page loaded. initView creates both
 * adapters and initData attaches listeners to them, so initView must run first.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.search_back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;

    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;
    @BindView(R.id.please_message)
    TextView please_message;


    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;

    @BindView(R.id.clear_history_tv)
    TextView clearTv;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;

    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    /**
     * Starts at 1, is reset to 1 on each new search and is raised only in appendResults. Load-more
     * asks for nowpage + 1: after page 1 it asks for "2"; on success nowpage becomes 2 and the
     * next request asks for "3". A failed load leaves it unchanged, so the same page is asked for
     * again.
     */
    protected int nowpage = 1;
    private String resourceid = "";
    private String keyword = "";

    private InfoListNewAdapter mListAdapter;
    private SearchHistoryAdapter mHistoryAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.search_infolist;
    }

    @Override
    protected void initData() {
        // Every search request made from this screen uses the resource id passed in the intent.
        resourceid = getIntent().getStringExtra("resourceid");

        //加载历史记录
        presenter.loadSearchHistory();

        //删除历史记录
        mHistoryAdapter.setDeleteListener((position) -> {
            // The entry is read and handed to the presenter before the row is removed; reading it
            // after removeItem would fetch the neighbouring entry.
            presenter.removeSearchHistory(mHistoryAdapter.getInfos().get(position));
            mHistoryAdapter.removeItem(position);
            if (mHistoryAdapter.getItemCount() > 0) {
                historyLl.setVisibility(View.VISIBLE);
                please_message.setVisibility(View.GONE);
            } else {
                showHistoryEmpty();
            }
        });

        //点击历史记录进行搜索
        mHistoryAdapter.setOnItemClickListener((v, position) -> {
            // The clicked item comes in as the listener's first argument and is cast to the
            // history bean.
            keyword = ((SearchHistoryBean) v).getKeyword();
            keywordEdit.setText(keyword);
            // A history tap starts a new search from page 1 without saving the keyword again.
            nowpage = 1;
            proRelLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            presenter.searchKeyword(keyword, resourceid);
        });

        //点击搜索框删除按钮时隐藏搜索结果
        keywordEdit.setOnDeleteListener( () -> {
            // Clearing the text hides the results but leaves history visibility as it is.
            refreshLayout.setVisibility(View.GONE);
        });

        //清空历史记录
        clearTv.setOnClickListener((view) -> {
            presenter.checkHistoryEmpty();
            // The visible list is emptied right after the presenter call, whatever that call
            // reports.
            mHistoryAdapter.clearItems();
        });

    }

    @Override
    protected void initView() {

        attachSideButton.setOnClickListener( (v) -> {
            // Ignores repeated taps that come too quickly.
            if (ClickUtils.isFastClick()) {
                return;
            }
            String robotUrl = "https://robot.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID";
            SmartLuWebviewActivity.start(this,robotUrl,"");

        });

        //返回按钮
        backIv.setOnClickListener((v) -> this.finish());

        //搜索按钮
        searchTv.setOnClickListener((v) -> {
            search();
        });

        //编辑事件
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               search();
               return true;
            }
            return false;
        });

        //搜索结果信息列表
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled item views of view type 0 in the pool shared by the results
        // list.
        viewPool.setMaxRecycledViews(0, 10);
        mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), this);
        mListAdapter.setOnItemClickListener((v, position) -> ListIntentMethod.openInfo(SearchActivity.this,v,""));
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.addAdapter(mListAdapter);
        infoRv.setAdapter(delegateAdapter);
        //设置加载更多
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            presenter.searchKeywordPage(keyword,resourceid,String.valueOf(nowpage + 1));
        });

        //搜索记录
        historyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        mHistoryAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(mHistoryAdapter);
    }

    private void search(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);

        // Trimming makes input of only spaces count as empty, which shows the first toast.
        keyword = keywordEdit.getText().toString().trim();
        if (!"".equals(keyword)) {
            keyword = keyword.trim();
            if (!"".equals(keyword)) {
                // A new search resets paging and shows the progress area until the presenter
                // answers.
                nowpage = 1;
                proRelLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                //保存历史记录
                presenter.saveSearchHistory(keyword);
                //进行搜索
                presenter.searchKeyword(keyword, resourceid);

            } else {
                ToastUtils.showShort(R.string.search_toast_two);
            }
        } else {
            ToastUtils.showShort(R.string.search_toast_one);
        }
    }

    @Override
    public void createPresenter() {

        presenter = new SearchPresenter();
    }

    @Override
    public void showHistory(List<SearchHistoryBean> list) {
        mHistoryAdapter.setInfos(list);
        historyLl.setVisibility(View.VISIBLE);
        please_message.setVisibility(View.GONE);
    }

    @Override
    public void showHistoryEmpty() {
        historyLl.setVisibility(View.GONE);
        please_message.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendResults(List<InfoBean> list) {
        // Raised before the rows are added, so nowpage names the page just appended.
        nowpage++;
        //刷新状态
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore();
        mListAdapter.notifyMore(list);
    }

    @Override
    public void resetResults() {
        // Clears the results with an empty list instead of null, then falls back to the history or
        // the empty prompt.
        mListAdapter.notifyRefresh(new ArrayList<>());
        refreshLayout.setVisibility(View.GONE);
        proRelLayout.setVisibility(View.GONE);
        //若历史记录大于0 则显示
        if (mHistoryAdapter.getItemCount() > 0) {
            historyLl.setVisibility(View.VISIBLE);
            please_message.setVisibility(View.GONE);
        } else {
            showHistoryEmpty();
        }
    }

    @Override
    public void showEmptyResult() {
        // An empty result looks the same as a reset.
        resetResults();
    }

    @Override
    public void showResults(List<InfoBean> list) {
        //刷新状态
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        // Replaces the rows instead of appending them, for the first page of a new search.
        mListAdapter.notifyRefresh(list);
        refreshLayout.setVisibility(View.VISIBLE);
        proRelLayout.setVisibility(View.GONE);

    }

    @Override
    public void addHistory(SearchHistoryBean history) {
        // New keywords show up at the top of the history list.
        mHistoryAdapter.addItem(history);
    }

    @Override
    public void disableLoadMore() {
        //禁用加载更多
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
    }


}
