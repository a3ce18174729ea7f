/*
 * Shows the user's credential cards in a RecyclerView and reloads them with the home-data request
 * when a SeachAddRefresh or RefreshHomeBean event with transProvinceFlag set is posted.
 * onViewCreated binds the loading view, add bar and list, and gives the list an
 * ElicensesCommonAdapter. getData's success callback fills that adapter through setView and splits
 * credentials0 into credentials1 and credentials2 by holder type. cancelSub deletes a card on the
 * server and posts RefreshHomeBean, and sortSub sends the adapter's current order as item ids.
 * EventBus registration spans onCreate to onDestroy.
 */
package com.pelnora.sdk.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pelnora.sdk.R;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.adapter.ElicensesCommonAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.MyCertBean;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.bean.SeachAddRefresh;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.ElicensesUtils;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.PermissionUtil;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页我的证件
 */
public class MyCommonFragmentBak extends BaseAppFragment {

    public static final String TAG = MyCommonFragmentBak.class.getSimpleName();
    private final int PAGE_INTO_LIVENESS = 102;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private IndeterminateLoadingView mLoadingView;
    private  RelativeLayout mRlSl;
    private int mPagePosition;  //下标
    private ElicensesCommonAdapter mAdapter;
    private HomePostTypeBean mBean;
    // 是否为用户可见
    private boolean mIsVisibleToUser;
    // 是否显示
    private boolean isSHow;
    private CredentialBean mCredentialBean;
    private String cardName;
    private String cardType;
    private String cardImg;
    private boolean isChangeData;
    /**
     * Requested with request code 100 from requestAppPermissions.
     */
    String[] permissions = {Manifest.permission.CAMERA};
    /**
     * credentials0 is reassigned to the server list on each successful load; credentials1 and
     * credentials2 are cleared and refilled from it afterwards.
     */
    public List<CredentialBean> credentials0 = new ArrayList<>();
    public List<CredentialBean> credentials1 = new ArrayList<>();
    public List<CredentialBean> credentials2 = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_common_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBean is created here, so the visibility log and getData's groupId checks see null
        // before this point.
        mBean = new HomePostTypeBean();
        mLoadingView = view.findViewById(R.id.loading);
        mRlSl = view.findViewById(R.id.rl_sl);
        RecyclerView recyclerView = view.findViewById(R.id.elicenses_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ElicensesCommonAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so the subscribers can run while no view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isSHow is true from onResume until onStop.
        isSHow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isSHow = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser这个boolean值表示 :该Fragment的UI 用户是否可见，
        // 获取该标志记录下来
        //getUserVisibleHint()可以检索以前由setUserVisibleHint(boolean)设置的值。
        if (getUserVisibleHint()) { //true获取到了值 说明是可见的
            mIsVisibleToUser = true;
        } else {
            mIsVisibleToUser = false;
        }
        // Prints "aa" when mBean is still null, which is the case if the hint is set before
        // onViewCreated.
        LogUtil.i("asfsdf", "isVisibleToUser--" + isVisibleToUser + "--" + (mBean == null ? "aa" : mBean.groupId));

    }

    private void initListener() {
        //显示证照
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Card body taps and delete taps share this listener and are told apart by view id.
            if (view.getId() == R.id.rl_list) {
                // The request is made on every tap; the face check runs only if isCameraPermission
                // reports the camera permission at that moment.
                requestAppPermissions();
                if (PermissionUtil.isCameraPermission(getActivity())) {//如果有权限
                    mCredentialBean = mAdapter.getData().get(position);
                    //最终显示证件接口
                    if (null != ElicensesUtils.mListener) {
                        // The loading view stays visible until idCardType receives an
                        // ElicenseEventBean.
                        mLoadingView.setVisibility(View.VISIBLE);
                        ElicensesUtils.mListener.checkFace(mCredentialBean, getActivity());
                    }
                }
            } else if (view.getId() == R.id.tv_delete) {
                CredentialBean credentialBean = mAdapter.getData().get(position);
                // isLoading prevents a second delete request while one is pending for this card.
                if (!credentialBean.isLoading) {
                    cancelSub(credentialBean, position);
                }
            }
        });
    }


    private void getData() {
        RequestManager.instance().getHomeData("1", new HttpResponseListener<LWBean<MyCertBean>>() {

            @Override
            public void onSuccess(LWBean<MyCertBean> response) {
                int code = response.code;
                // Only code 0 updates the list; ERR_TOKEN_DISABLED shows the token dialog and
                // other codes are dropped silently.
                if (code == 0) {
                    if (null != response.data) {
                        credentials0 = response.data.certData;
                        // Empty or missing data leads to the empty view; removePosition only runs
                        // when mBean.groupId is non-zero.
                        if (credentials0.size() == 0) {
                            if (mBean.groupId != 0) {
                                removePosition();
                            }
                        }
                    } else {
                        if (mBean.groupId != 0) {
                            removePosition();
                        }
                        credentials0 = new ArrayList<>();
                    }
                    // The split lists are rebuilt after the adapter update, from the credentials0
                    // assigned above.
                    setView(credentials0);
                    gettype1();
                    gettype2();
                } else if (code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(getActivity(), response.getMessage());
                }
            }

            @Override
            public void onFail(Throwable error) {
                // On failure only a toast appears and the previous list stays on screen.
                ToastUtils.getInstance(getActivity()).showToast(error.getMessage());
            }
        });
    }

    //设置视图
    private void setView(List<CredentialBean> credentials) {
        // With no cards the add bar becomes INVISIBLE, keeping its layout space, and the empty
        // view is shown.
        if (credentials.size() > 0) {
            mAdapter.setNewData(credentials);
            mRlSl.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.setEmptyView(getEmptyView());
            mRlSl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 空视图view
     */
    private View getEmptyView() {
        // Inflated fresh each call with a null parent, since the adapter attaches it.
        View view = View.inflate(getActivity(), R.layout.view_empty_card, null);
        view.findViewById(R.id.tv_shen_ling).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AddSubActivity.class)
                    .putExtra("is_use_common", true));
        });
        return view;
    }

    private void removePosition() {
        // Logs mPagePosition and has no other effect.
        LogUtil.i("ssf", "qqq==" + mPagePosition);
    }

    // 按持有类型筛选证件
    private void gettype1(){
        // Example: holder types 1, 3 and 17 put the 1 and 17 cards here and the 3 and 17 cards in
        // credentials2; type 17 goes into both lists.
        credentials1.clear();
        for(CredentialBean credentialBean:credentials0) {
            if (credentialBean.holderType == 1|| credentialBean.holderType == 17) {
                credentials1.add(credentialBean);
            }
        }
    }
    private void gettype2(){
        // Clearing first keeps repeated loads from stacking duplicates.
        credentials2.clear();
        for(CredentialBean credentialBean:credentials0) {
            if (credentialBean.holderType == 3|| credentialBean.holderType == 17) {
                credentials2.add(credentialBean);
            }
        }
    }

    private void refresh() {
        // getData replaces the whole list at once, so load-more is switched off first.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    //请求权限
    private void requestAppPermissions() {
        requestDangerousPermissions(permissions, 100);
    }

    /**
     * 取消订阅
     */
    private void cancelSub(CredentialBean homeSubItemData, int position) {
        // Marked before the request so repeated delete taps are ignored until a callback resets
        // it.
        homeSubItemData.isLoading = true;
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().cancelSub(homeSubItemData.id, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable error) {
                homeSubItemData.isLoading = false;
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(getActivity()).showToast(error.getMessage());

            }

            @Override
            public void onSuccess(LWBean<Object> response) {
                homeSubItemData.isLoading = false;
                mLoadingView.setVisibility(View.GONE);
                int code = response.code;
                if (code == 0) {
                    // Found by identity rather than by the click position, which can be stale once
                    // the request returns; -1 removes nothing.
                    int index = mAdapter.getData().indexOf(homeSubItemData);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                    isChangeData = true;
                    List<CredentialBean> data = mAdapter.getData();
                    // The posted event also reaches refeshData here, which reloads only when its
                    // transProvinceFlag is true.
                    sendDataChange(homeSubItemData);
                    if ((data == null || data.size() < 1)) {
                        mAdapter.setEmptyView(getEmptyView());
                    }
                    ToastUtils.getInstance(getActivity()).showToast("证照删除成功");
                } else if (code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(getActivity(), response.getMessage());
                } else {
                    ToastUtils.getInstance(getActivity()).showToast(response.getMessage());
                }
            }
        });
    }

    private void sendDataChange(CredentialBean homeSubItemData) {
        // The argument is unused; the event carries no card data.
        EventBus.getDefault().post(new RefreshHomeBean());
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        // Holds the drag's start position until onItemDragEnd.
        int poPre;

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            poPre = pos;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int toPos) {
            // Only the adapter's current order matters to sortSub; the positions are passed but
            // not used there.
            sortSub(poPre, toPos);
        }
    };

    /**
     * 订阅Card排序
     */
    private void sortSub(int fromPos, int toPos) {
        List<CredentialBean> data = mAdapter.getData();
        LogUtil.i("asffd", data.toString());
        List<String> ids = new ArrayList<>();
        for (CredentialBean subBean : data) {
            // Unlike the subscribeId strings used elsewhere, each card's id is sent as is, in list
            // order; cards with ids "11" and "5" send ["11","5"].
            ids.add(subBean.id);
        }
        RequestManager.instance().postResetSort(ids, new HttpResponseListener<LWBean<Object>>() {
            // A failed sort request is ignored.
            @Override
            public void onFail(Throwable error) {

            }

            @Override
            public void onSuccess(LWBean<Object> response) {
                int code = response.code;
                if (code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(getActivity(), response.getMessage());
                }
            }
        });

    }

    @Subscribe
    public void idCardType(ElicenseEventBean eBean) {
        // The null check covers events that arrive before the view is bound.
        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void refreshSearchData(SeachAddRefresh seachAddRefresh) {
        // Reloads only for events whose transProvinceFlag is true; refeshData applies the same
        // rule.
        if (seachAddRefresh.transProvinceFlag) {
            getData();
        }
    }

    @Subscribe
    public void refeshData(RefreshHomeBean refreshHomeBean) {
        if (refreshHomeBean.transProvinceFlag) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
