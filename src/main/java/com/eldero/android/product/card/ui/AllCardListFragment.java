/*
 * Shows one pull-to-refresh list of ResourceBean entries for the user id and type held in the
 * fragment arguments, fetched through CardPresenter. initView sets up refresh, the recycler and a
 * sort button. initData reads the arguments, makes the first request and subscribes to an RxBus
 * topic named from the type. Results arrive through showCates or the bus; both replace
 * resourceBeans and pass it to the adapter. uuid and type are set in initData, and the refresh
 * listener and sort button read them later.
 */
package com.eldero.android.product.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.card.contract.CardContract;
import com.eldero.android.product.card.presenter.CardPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class AllCardListFragment extends BaseLazyFragment<CardPresenter> implements CardContract.View {
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.im_none)
    ImageView im_none;
    @BindView(R.id.paixu_rl)
    RelativeLayout paixu_rl;
    /**
     * This field is reassigned to each new result list rather than filled in place, except for the
     * clear done in showCates.
     */
    private List<ResourceBean> resourceBeans = new ArrayList<>();
    private SdCardRecycleViewAdapter adapter;
    private UserInfoBean mUserInfoEntity = null;

    private String uuid;
    private String type;

    public static final String UUID = "uuid";
    public static final String TYPE = "type";

    /**
     * uuid and type are stored in the arguments bundle, which Android keeps when it recreates the
     * fragment, and initData reads them back from there.
     */
    public static AllCardListFragment newInstance(String uuid, String type) {
        Bundle arguments = new Bundle();
        arguments.putString(UUID, uuid);
        arguments.putString(TYPE, type);
        AllCardListFragment allCardListFragment = new AllCardListFragment();
        allCardListFragment.setArguments(arguments);
        return allCardListFragment;
    }

    //设置内容view
    @Override
    protected int getContentViewId() {
        return R.layout.general_refresh_recyclerview_paixu;
    }

    @Override
    protected void initView() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is off, so pulling down to refresh is the only way to repeat the request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Repeats the first request with the uuid and type stored by initData.
                presenter.requestCardByType(uuid, type);
            }
        });

        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // 设置组件复用回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 1 keeps up to 10 recycled views and type 19 up to 2; any other type uses the
        // pool's default limit.
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(19, 2);
        mRecyclerView.setRecycledViewPool(viewPool);

        adapter = new SdCardRecycleViewAdapter(getContext(), getActivity(), resourceBeans);
        mRecyclerView.setAdapter(adapter);
        paixu_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting opens only when the current list holds at least one entry; a null or
                // empty list shows a toast instead.
                if (resourceBeans != null && resourceBeans.size() > 0) {
                    Intent intent = new Intent(getActivity(), SdPaixuActivity.class);
                    // The user id here comes from mUserInfoEntity, loaded in onResume, and not
                    // from the uuid argument.
                    intent.putExtra("uuid", mUserInfoEntity.getUserid());
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("暂无可排序内容");
                }
            }
        });
    }

    //初始化其他控件，加载其他数据（可异步）
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives "". If the fragment has no arguments at all, no request is made
            // and type stays null.
            uuid = arguments.getString(UUID, "");
            type = arguments.getString(TYPE, "");
            presenter.requestCardByType(uuid, type);
        }

        // The topic name carries the type, so type "1" listens on "listChange1" and each tab only
        // hears updates for its own list. bindUntilEvent(DESTROY) ends the subscription when the
        // fragment is destroyed.
        RxBus.getInstace().toObservable("listChange" + type)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(rxEventMsg -> {
            // The event content is cast to List<ResourceBean> unchecked. im_none keeps its current
            // visibility on this path.
            resourceBeans = (List<ResourceBean>) rxEventMsg.getContent();
            adapter.notify(resourceBeans);
        });
    }

    //创建presenter
    @Override
    public void setPresenter() {
        presenter = new CardPresenter();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is read again on every resume, so the sort button uses the latest value.
        mUserInfoEntity = new UserModel().getUserInfo();
    }

    @Override
    public void showCates(List<ResourceBean> cates) {
        // The refresh spinner stops first, whether or not the result is empty.
        refreshLayout.finishRefresh();
        if (resourceBeans != null) {
            // The old list object is cleared in place, so it is also emptied anywhere else it is
            // held, such as in the adapter, when that is the same object.
            resourceBeans.clear();
        }
        resourceBeans = cates;
        // A null or empty result shows the placeholder image and refreshes the emptied adapter.
        if (resourceBeans == null || resourceBeans.size() <= 0) {
            im_none.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            im_none.setVisibility(View.GONE);
            adapter.notify(cates);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String toastStr) {

    }
}
