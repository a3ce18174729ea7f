/*
 * Shows a channel's info items as a refreshable list or a two-column grid, with a keyword search
 * that changes where the items come from. initView reads the arguments set by newInstance, creates
 * one adapter chosen by commonType, wires pull-to-refresh and load-more, and asks the presenter
 * for the first page. The presenter answers through the View callbacks (showRefreshList,
 * showMoreInfoList, showZCFGInfoList and the error methods), which end the refresh animations and
 * switch the spinner and empty text. hasSearch and curpage are shared by the click handlers, the
 * refresh listeners and showZCFGInfoList, and they decide whether channel pages or keyword pages
 * are requested. Only one of mListAdapter and mGridAdapter is ever created, so each adapter access
 * first checks commonType.
 */
package com.eldero.android.product.sdzw.ZCFG.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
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
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.ZCFG.mvp.ZCFGInfoListContract;
import com.eldero.android.product.sdzw.ZCFG.mvp.ZCFGInfoListPresenter;
import com.eldero.android.product.utils.XWatcherUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ZCFGInfoListNewFragment extends BaseLazyFragment<ZCFGInfoListPresenter> implements ZCFGInfoListContract.View {

    /**
     * Argument keys that newInstance writes and initView reads back.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID"; //频道id
    public static final String COMMON_TYPE = "COMMON_TYPE"; //频道type
    public static final String IS_SEARCH = "IS_SEARCH";//频道是否可搜搜
    private String resourceId; //频道id
    private String commonType; //频道type
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.ed_input)
    EditTextWithDelete editTextWithDelete;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.top_arrow_back_img)
    ImageView top_arrow_back_img;


    private DelegateAdapter delegateAdapter;
    /**
     * Keyword results. A first page replaces this list and a load-more page is appended to it, and
     * the whole list is then passed to the adapter.
     */
    private List<InfoBean> ZCFGInfoList = new ArrayList<>();
    /**
     * Static, so all instances share it. initView overwrites it with each instance's resourceId,
     * so it holds the id of whichever fragment ran initView last.
     */
    public static String ZCFG_RESOURCE_ID = "981";
    public static final String ZCFG_RESOURCE_NAME= "政策法规";
    /**
     * Page number for keyword search only. It is reset to 1 on a new search or a pull-to-refresh
     * and incremented when a load-more page arrives.
     */
    private int curpage = 1;
    /**
     * search_txtClick sets this to true and the cancel button sets it back to false. While it is
     * true, pull-to-refresh and load-more request keyword pages instead of the channel list.
     */
    private boolean hasSearch = false;

    private InfoListNewAdapter mListAdapter;
    private InfoListGridAdapter mGridAdapter;

    /**
     * Read from the IS_SEARCH argument, and 0 when that argument is absent.
     */
    private int isSearch;

    @OnClick({R.id.tv_cancle,R.id.iv_search,R.id.top_arrow_back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_arrow_back_img:
                getActivity().onBackPressed();
                break;
            case R.id.iv_search:
                search_txtClick();
                break;
            case R.id.tv_cancle:
                // Clears the keyword and reloads the channel list under a spinner, leaving search
                // mode.
                hasSearch = false;
                editTextWithDelete.getText().clear();
                infoPb.setVisibility(View.VISIBLE);
                nodataTv.setVisibility(View.GONE);
                // The reply comes back through showRefreshList or showRefreshError, and both of
                // them hide the spinner shown above.
                presenter.requestRefresh(resourceId,BaseConfig.LIST_COUNT,false);
                break;
        }
    }

    /**
     * Puts the three values in the arguments Bundle. initView reads them from there, so the
     * fragment must be built through this method for its fields to be set.
     */
    public static ZCFGInfoListNewFragment newInstance(String resourceId, String commonType, int isSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(RESOURCE_ID, resourceId);
        bundle.putString(COMMON_TYPE, commonType);
        bundle.putInt(IS_SEARCH, isSearch);
        ZCFGInfoListNewFragment fragment = new ZCFGInfoListNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onUserInvisible() {
        // In grid mode ("5") mListAdapter is never created, so audio is stopped only in list mode.
        if(!"5".equals(commonType)) {
            JZVideoPlayer.releaseAllVideos();
            mListAdapter.stopAudio();
        }
    }

    @Override
    protected void initView() {
        //获取外部传入的参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
            ZCFG_RESOURCE_ID = resourceId;
            commonType = bundle.getString(COMMON_TYPE, "");
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }

        // commonType "5" selects a two-column grid adapter. Any other value, including the empty
        // default, selects the linear list adapter.
        if ("5".equals(commonType)) {
            //图片宫格
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10),
                    DensityUtils.dp2px(12), DensityUtils.dp2px(10));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10));
            // With auto-expand off, a last row that is not full keeps its items at one column's
            // width.
            gridLayoutHelper.setAutoExpand(false);
            mGridAdapter = new InfoListGridAdapter(gridLayoutHelper);

        } else {
            mListAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of item type 0 in a pool that belongs only to this
        // RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        // With the second argument true, the child adapters' item view types pass straight through
        // to the RecyclerView.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        infoRv.setAdapter(delegateAdapter);
        if ("5".equals(commonType)) {
            delegateAdapter.addAdapter(mGridAdapter);
        } else {
            delegateAdapter.addAdapter(mListAdapter);
        }
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // In search mode, a pull restarts the keyword results at page 1 with needclear
                // true, so showZCFGInfoList replaces the list instead of appending to it.
                if (hasSearch) { //搜索
                    curpage = 1;
                    String searchword = editTextWithDelete.getText().toString().trim().trim();
                    presenter.requestZCFGInfoList(searchword, curpage,true);
                } else {
                    presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT,false);
                }

            }
        });

        // Load-more uses the last shown item as the cursor for channel paging: its orderId, topId
        // and time. When the adapter is empty, a new InfoBean supplies those values instead.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            InfoBean infoBean = new InfoBean();
            if ("5".equals(commonType)) {
                if (mGridAdapter.getInfos().size() > 0) {
                    // The last item is found by the adapter's item count minus one. For example,
                    // with 20 items this reads index 19.
                    infoBean = (InfoBean) mGridAdapter.getInfos().get(mGridAdapter.getItemCount() - 1);
                }
            } else {
                if (mListAdapter.getInfos().size() > 0) {
                    infoBean = mListAdapter.getInfos().get(mListAdapter.getItemCount() - 1);
                }
            }
            String orderid = String.valueOf(infoBean.getOrderId());
            String topid = String.valueOf(infoBean.getTopId());
            String time = infoBean.getTime();
            if (hasSearch) {
                String searchword = editTextWithDelete.getText().toString().trim();
                // Asks for the page after curpage. curpage itself only advances when
                // showZCFGInfoList receives the page: after a first search curpage is 1, this asks
                // for page 2, and the reply sets curpage to 2.
                presenter.requestZCFGInfoList(searchword, curpage + 1,false);
            } else {
                presenter.requestMore(resourceId, topid, orderid, time, 2,BaseConfig.LIST_COUNT);
            }
        });

        //列表项点击
        if ("5".equals(commonType)) {
            mGridAdapter.setOnItemClickListener((o, position) -> {
                // Drops a second tap that comes too quickly after the first, so the same item is
                // not opened twice.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ListIntentMethod.openInfo(getActivity(), (InfoBean) o,"");
            });
        } else {
            mListAdapter.setOnItemClickListener((infoBean, position) -> {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ListIntentMethod.openInfo(getActivity(), infoBean,"");
            });
        }
        // Loads the channel list as soon as the views are set up. onFirstUserVisible sends the
        // same request again.
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT,false);
    }

    @Override
    protected void initData() {
        editTextWithDelete.addTextChangedListener(XWatcherUtils.ExamineTextWatcher.newInstance(2, editTextWithDelete));
        editTextWithDelete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same path as the search icon. Returning
                // true consumes the event, and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search_txtClick();
                    return true;
                }
                return false;
            }

        });
    }



    @Override
    public void setPresenter() {
        presenter = new ZCFGInfoListPresenter();
    }

    /**
     * Starts a new keyword search. It resets to page 1, hides the keyboard, turns on search mode
     * and shows the spinner until showZCFGInfoList or showZCFGInfoError hides it. An empty keyword
     * after trimming is still sent.
     */
    private void search_txtClick() {
        curpage = 1;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextWithDelete.getWindowToken(), 0);
        String searchword = editTextWithDelete.getText().toString().trim();
        hasSearch = true;
        infoPb.setVisibility(View.VISIBLE);
        presenter.requestZCFGInfoList(searchword, curpage,true);
    }

    /**
     * Used when items are present. It shows a network toast if offline, then hides both the
     * spinner and the empty text.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Same as showInfo, except the empty text is left visible.
     */
    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_zcfg_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.requestRefresh(resourceId, BaseConfig.LIST_COUNT,false);
    }


    @Override
    public void showLocalList(List<InfoBean> result) {
        showInfo();
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(result);
        } else {
            mListAdapter.notifyRefresh(result);
        }
    }

    /**
     * setNoMoreData(false) turns load-more back on after a refresh. Whether the empty text shows
     * depends on the adapter's contents after the new list is set.
     */
    @Override
    public void showRefreshList(List<InfoBean> result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(result);
            if (mGridAdapter.getInfos() != null && mGridAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(result);
            if (mListAdapter.getInfos() != null && mListAdapter.getInfos().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoBean> result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ("5".equals(commonType)) {
            mGridAdapter.notifyMore(result);
        } else {
            mListAdapter.notifyMore(result);
        }
    }


    /**
     * A failed refresh keeps what the adapter already holds, and the empty text appears only when
     * it holds nothing.
     */
    @Override
    public void showRefreshError() {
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
        refreshLayout.setNoMoreData(false);
    }

    /**
     * A failed page leaves the current items in place. It only ends the animations and shows a
     * toast when offline.
     */
    @Override
    public void showMoreError() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Shows the message bar, then hides it 2000 ms later on the view's own handler.
     */
    @Override
    public void showTopMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showBannerList(List<InfoBean> result, List<String> imageLists, List<String> titleLists) {

    }

    @Override
    public void showLocalBanner(List<InfoBean> result, List<String> titleLists, List<String> imageLists) {

    }


    @Override
    protected void onUserVisible() {

    }

    /**
     * needclear is true for a first keyword page (new search or pull) and false for a load-more
     * page. A null first page clears the adapter and shows the empty text. A null next page only
     * shows a short toast, but curpage is still incremented.
     */
    @Override
    public void showZCFGInfoList(List<InfoBean> infoBeans, boolean needclear) {
        showInfo();
        if (needclear){
            refreshLayout.finishRefresh();
            if (infoBeans != null){
                // Keeps the list passed in rather than a copy, so a later addAll adds to that same
                // list.
                ZCFGInfoList = infoBeans;
                notifyZCFGList(ZCFGInfoList);
            }else {
                notifyZCFGList(new ArrayList<>());
                nodataTv.setVisibility(View.VISIBLE);
            }

        }else {
            refreshLayout.finishLoadMore();
            curpage = curpage + 1;
            if (infoBeans != null){
                ZCFGInfoList.addAll(infoBeans);
                notifyZCFGList(ZCFGInfoList);
            }else {
                ToastUtils.showShort("暂无更多数据");
            }
        }

    }

    /**
     * Always hands over the whole list through notifyRefresh, even for appended pages, so the
     * adapter redraws all keyword results.
     */
    private void notifyZCFGList(List<InfoBean> list) {
        if ("5".equals(commonType)) {
            mGridAdapter.notifyRefresh(list);
        } else {
            mListAdapter.notifyRefresh(list);
        }
    }

    /**
     * Shows the error text, and a network toast as well when offline. It then hides the spinner
     * and ends both refresh animations so the layout can be pulled again.
     */
    @Override
    public void showZCFGInfoError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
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
