/*
 * Lists the feedback entries returned by RequestManager.getMyFeedBackList in a pull-to-refresh
 * RecyclerView, and switches to a separate empty layout when the server returns none.
 * onViewCreated binds the views, wires the click and swipe handlers and runs the first load.
 * Pull-to-refresh and every FeedBackRefreshBean posted on the default EventBus run the same load
 * again, while the fragment is registered from onCreate to onDestroy. Each response decides which
 * layout is visible, and tapping a row's rl_list child opens FeedBackDetailActivity with that
 * entry's id.
 */
package com.pelnora.sdk.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.pelnora.sdk.R;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.activity.FeedBackActivity;
import com.pelnora.sdk.activity.FeedBackDetailActivity;
import com.pelnora.sdk.adapter.FeedBackListAdapter;
import com.pelnora.sdk.bean.FeedBackBean;
import com.pelnora.sdk.bean.FeedBackRefreshBean;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFeedBackListFragment extends BaseAppFragment {
    public static final String TAG = MyFeedBackListFragment.class.getSimpleName();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FeedBackListAdapter mAdapter;
    private RelativeLayout mRlSl;
    private RelativeLayout mRlEmptyList;
    private RelativeLayout mRlNoEmptyList;
    private IndeterminateLoadingView mLoadingView;
    private HomePostTypeBean mBean;
    private boolean mIsVisibleToUser;
    /**
     * The entry whose row was last tapped; it is assigned just before its detail screen is opened.
     */
    private FeedBackBean mFeedBackBean;
    private int mPagePosition;
    /**
     * True from onResume until onStop; onPause leaves it set.
     */
    private boolean isSHow;

    //定义获取权限
    String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Each non-empty successful response replaces this list rather than adding to it; before the
     * first one arrives it is an empty list.
     */
    public List<FeedBackBean> feedbacks = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_feed_back_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until this line runs mBean is null, so any earlier setUserVisibleHint call logs the
        // fallback text instead of groupId.
        mBean = new HomePostTypeBean();
        mSwipeRefreshLayout = view.findViewById(R.id.swrfl);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.tab_color));
        mRlNoEmptyList = view.findViewById(R.id.rl_no_empty_list);
        mRlNoEmptyList.setVisibility(View.VISIBLE);
        mRlEmptyList = view.findViewById(R.id.rl_empty_list);
        mRlEmptyList.setVisibility(View.GONE);
        mLoadingView = view.findViewById(R.id.loading);
        mRlSl = view.findViewById(R.id.rl_sl);
        mRlSl.setOnClickListener(v -> startActivity(getAddFeedBackActivityIntent()));
        view.findViewById(R.id.rl_empty_list_add_feedback).setOnClickListener(v-> startActivity(getAddFeedBackActivityIntent()));
        RecyclerView recyclerView = view.findViewById(R.id.elicenses_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FeedBackListAdapter();
        recyclerView.setAdapter(mAdapter);

        // Routes drag and swipe gestures on rows to the adapter's callback; the helper only sees
        // touches once it is attached to this RecyclerView.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // initListener needs mAdapter, and getHomeData's callback touches the refresh layout and
        // both list layouts, so both calls must follow the lookups above.
        initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        getHomeData();//首次页面显示都会调用，这是第一次加载逻辑

    }
    private Intent getAddFeedBackActivityIntent(){
        return new Intent(getActivity(), FeedBackActivity.class).putExtra("fromFeedBackList", true);
    }
    /**
     * EventBus calls this for each posted FeedBackRefreshBean while the fragment is registered;
     * the bean's fields are ignored and the whole list is reloaded, on the posting thread under
     * the default thread mode.
     */
    @Subscribe
    public void refeshFeedBackList(FeedBackRefreshBean bean) {
        getHomeData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){//fragment是当前选中页为ture
            mIsVisibleToUser = true;
        }else{
            mIsVisibleToUser = false;
        }
        LogUtil.i("asfsdf","isVisibleToUser--"+isVisibleToUser+"--"+(mBean==null?"aa":mBean.groupId));

    }

    private void initListener() {


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the rl_list child react; clicks from other child views fall
                // through.
                int i = view.getId();
                if (i == R.id.rl_list) {
                    mFeedBackBean = mAdapter.getData().get(position);
                    // The numeric id is turned into a string because that is the form passed to
                    // FeedBackDetailActivity.start.
                    String id = String.valueOf(mFeedBackBean.id);
                    FeedBackDetailActivity.start(view.getContext(), id);
                }
            }
        });
    }

    private void refresh() {
        // Load-more stays off once the first pull happens; getHomeData fetches the whole list,
        // with no paging.
        mAdapter.setEnableLoadMore(false);
        getHomeData();
    }

    private void requestAppPermissions() {
        requestDangerousPermissions(permissions, 100);
    }

    /**
     * Sends one request per call. Code 0 shows the empty layout when data is null or empty, and
     * otherwise shows the list layout with the new data. ERR_TOKEN_DISABLED shows the token dialog
     * with the server message. Any other code, or a failure, only stops the spinner.
     */
    private void getHomeData() {
        {
            RequestManager.instance().getMyFeedBackList(new HttpResponseListener<LWBean<List<FeedBackBean>>>() {
                @Override
                public void onSuccess(LWBean<List<FeedBackBean>> responseData) {
                    // Stopping the spinner first means every response code, including codes no
                    // branch handles, ends the pull-to-refresh animation.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (responseData.code == 0) {
                        if (responseData.data == null || responseData.data.size() == 0) {
                            showEmptyListRelativeLayout(true);
                        } else {
                            showEmptyListRelativeLayout(false);
                            // The response list itself is kept in feedbacks and handed to the
                            // adapter by setView.
                            feedbacks = responseData.data;
                            mSwipeRefreshLayout.setRefreshing(false);
                            setView(feedbacks);
                        }
                    } else if (responseData.code == LwCode.ERR_TOKEN_DISABLED) {
                        DialogUtils.showTokenDisabled(getActivity(), responseData.getMessage());
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * getHomeData calls this only with non-empty data, which takes the first branch. The else
     * branch clears the adapter, installs a fresh empty view and hides rl_sl with INVISIBLE, so
     * rl_sl keeps its layout space.
     */
    private void setView(List<FeedBackBean> data) {
        if (data.size() > 0) {
            mAdapter.setNewData(data);
            mRlSl.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.setEmptyView(getEmptyView());
            mRlSl.setVisibility(View.INVISIBLE);

        }
    }

    private View getEmptyView() {
        // Inflated with a null parent on each call, so the adapter gets a new detached view; its
        // tv_shen_ling button opens AddSubActivity.
        View view2 = View.inflate(getActivity(), R.layout.view_empty_card, null);
        view2.findViewById(R.id.tv_shen_ling).setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AddSubActivity.class);
            startActivity(intent);

        });
        return view2;
    }


    /**
     * Keeps the two layouts exclusive: after each call exactly one of rl_empty_list and
     * rl_no_empty_list is visible.
     */
    private void showEmptyListRelativeLayout(boolean isEmpty) {
        if (isEmpty) {
            mRlEmptyList.setVisibility(View.VISIBLE);
            mRlNoEmptyList.setVisibility(View.GONE);
        } else {
            mRlEmptyList.setVisibility(View.GONE);
            mRlNoEmptyList.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, and each runs once per instance; registering the
        // same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isSHow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isSHow = false;
    }

}
