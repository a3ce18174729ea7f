/*
 * Shows the user's credential cards in a draggable RecyclerView, loads them with the home-data
 * request, and reloads them when EventBus refresh events arrive. onViewCreated builds the adapter,
 * attaches drag support and the child-click listener, then calls getData. getData's success
 * callback fills the adapter through setView and splits the same list into credentials1 and
 * credentials2 by holder type. Tapping a card requests camera permission and hands the card to
 * ElicensesUtils.mListener for a face check; tapping delete cancels the subscription on the server
 * and posts RefreshHomeBean; dropping a dragged card sends the whole new order to the server.
 * EventBus registration spans onCreate to onDestroy, so subscribers can run while no view exists.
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
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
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
public class MyCommonFragment extends BaseAppFragment {

    public static final String TAG = MyCommonFragment.class.getSimpleName();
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
    /**
     * Holds the card most recently handed to the face-check listener.
     */
    private CredentialBean mCredentialBean;
    private String cardName;
    private String cardType;
    private String cardImg;
    private boolean isChangeData;
    /**
     * Requested with request code 100 on every card tap, before the permission check.
     */
    String[] permissions = {Manifest.permission.CAMERA};
    /**
     * credentials0 is reassigned to the server list on each successful load, while credentials1
     * and credentials2 are cleared and refilled from it, so the three lists only agree after
     * getData's success callback has finished.
     */
    public List<CredentialBean> credentials0 = new ArrayList<>();
    public List<CredentialBean> credentials1 = new ArrayList<>();
    public List<CredentialBean> credentials2 = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_common_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBean = new HomePostTypeBean();
        mLoadingView = view.findViewById(R.id.loading);
        mRlSl = view.findViewById(R.id.rl_sl);
        // The add bar opens AddSubActivity with is_use_common set to true, the same intent the
        // empty view's button sends.
        mRlSl.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddSubActivity.class).putExtra("is_use_common", true)));
        RecyclerView recyclerView = view.findViewById(R.id.elicenses_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ElicensesCommonAdapter();
        recyclerView.setAdapter(mAdapter);
        // ItemDragAndSwipeCallback lets ItemTouchHelper move rows inside the adapter's data while
        // dragging; enableDragItem makes rl_list the drag handle, and true starts a drag on long
        // press.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mAdapter));
        touchHelper.attachToRecyclerView(recyclerView);
        mAdapter.enableDragItem(touchHelper, R.id.rl_list, true);
        mAdapter.setOnItemDragListener(onItemDragListener);
        // getData runs last because its callback writes to mAdapter and mRlSl, which must already
        // be assigned here.
        initListener();
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, including while the view is destroyed, and
        // paired with unregister in onDestroy.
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
        //getUserVisibleHint()可以检索以前由setUserVisibleHint(boolean)设置的值。
        if (getUserVisibleHint()) {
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
            if (view.getId() == R.id.rl_list) {
                // The request is made on every tap; the face check below runs only if
                // isCameraPermission reports the camera permission at that moment.
                requestAppPermissions();
                if (PermissionUtil.isCameraPermission(getActivity())) {//如果有权限
                    mCredentialBean = mAdapter.getData().get(position);
                    //最终显示证件接口
                    if (ElicensesUtils.mListener != null) {
                        // This loading view is hidden again by idCardType when an
                        // ElicenseEventBean is posted.
                        mLoadingView.setVisibility(View.VISIBLE);
                        ElicensesUtils.mListener.checkFace(mCredentialBean, getActivity());
                    }
                }
            } else if (view.getId() == R.id.tv_delete) {
                CredentialBean credentialBean = mAdapter.getData().get(position);
                // isLoading blocks a second delete request for the same card while the first is
                // pending; cancelSub sets it and both callbacks clear it.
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
                // Code 0 is success, ERR_TOKEN_DISABLED shows the token dialog, and any other code
                // is dropped without a message.
                if (code == 0) {
                    if (response.data != null) {
                        credentials0 = response.data.certData;
                        // An empty list and missing data both end with an empty credentials0, so
                        // setView shows the empty view; removePosition runs only when
                        // mBean.groupId is non-zero.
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
                    // setView runs before the split so the screen updates first; gettype1 and
                    // gettype2 read the credentials0 just assigned.
                    setView(credentials0);
                    gettype1();
                    gettype2();
                } else if (code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(getActivity(), response.getMessage());
                }
            }

            @Override
            public void onFail(Throwable error) {
                // On failure only a toast is shown and the list keeps what it displayed before.
                ToastUtils.getInstance(getActivity()).showToast(error.getMessage());
            }
        });
    }

    //设置视图
    private void setView(List<CredentialBean> credentials) {
        // A non-empty list is shown with the add bar visible; an empty one gets a fresh empty
        // list, the empty view, and an INVISIBLE add bar that still takes layout space.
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
        // A new empty view is inflated on each call with a null parent, since the adapter attaches
        // it.
        View view = View.inflate(getActivity(), R.layout.view_empty_card, null);
        view.findViewById(R.id.tv_shen_ling).setOnClickListener(v -> startActivity(new Intent(getActivity(),
                AddSubActivity.class).putExtra("is_use_common", true)));
        return view;
    }

    private void refresh() {
        // getData replaces the whole list in one response, so load-more paging is switched off
        // before it runs.
        mAdapter.setEnableLoadMore(false);
        getData();
    }

    private void removePosition() {
        // Logs mPagePosition and has no other effect.
        LogUtil.i("ssf", "qqq==" + mPagePosition);
    }

    // 按持有类型筛选证件
    private void gettype1(){
        // Example: cards with holder types 1, 3, 17 and 5 give credentials1 the 1 and 17 cards and
        // credentials2 the 3 and 17 cards; type 17 goes into both lists and type 5 into neither.
        credentials1.clear();
        for(CredentialBean credentialBean:credentials0) {
            if (credentialBean.holderType == 1|| credentialBean.holderType == 17) {
                credentials1.add(credentialBean); //加到1
            }
        }
    }

    private void gettype2(){
        // Clearing first keeps repeated loads from stacking duplicates.
        credentials2.clear();
        for(CredentialBean credentialBean:credentials0) {
            if (credentialBean.holderType == 3|| credentialBean.holderType == 17) {
                credentials2.add(credentialBean); //加到2
            }
        }
    }


    //请求权限
    private void requestAppPermissions() {
        requestDangerousPermissions(permissions, 100);
    }

    /**
     * 取消订阅
     */
    private void cancelSub(CredentialBean homeSubItemData, int position) {
        // Set before the request so further delete taps on this card are ignored until a callback
        // resets it.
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
                    // The card is looked up again instead of using the click position, which can
                    // be stale after a drag or reload during the request; -1 means it is already
                    // gone and nothing is removed.
                    int index = mAdapter.getData().indexOf(homeSubItemData);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                    isChangeData = true;
                    List<CredentialBean> data = mAdapter.getData();
                    // This event also reaches refeshData in this fragment, which reloads only if
                    // the event's transProvinceFlag is true.
                    sendDataChange(homeSubItemData);
                    // After the last card is removed, the empty view takes its place.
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
        // The argument is not used; the event carries no reference to the deleted card.
        EventBus.getDefault().post(new RefreshHomeBean());
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        // Keeps the start position from onItemDragStart until onItemDragEnd.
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
            // sortSub reads the order from the adapter, which the drag callback has already
            // rearranged, so the two positions are not needed to build the request.
            sortSub(poPre, toPos);
        }
    };

    /**
     * 订阅Card排序
     */
    private void sortSub(int fromPos, int toPos) {
        // The server gets the full order as subscribeId strings, first card first; cards with
        // subscribeIds 7, 4 and 9 after a drag send ["7","4","9"].
        List<CredentialBean> data = mAdapter.getData();
        LogUtil.i("asffd", data.toString());
        List<String> ids = new ArrayList<>();
        for (CredentialBean subBean : data) {
            ids.add(String.valueOf(subBean.subscribeId));
        }
        RequestManager.instance().postResetSort(ids, new HttpResponseListener<LWBean<Object>>() {
            // A failed sort request is ignored and the local order stays as dragged.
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
        // The null check covers events that arrive before onViewCreated has assigned the loading
        // view.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void refreshSearchData(SeachAddRefresh seachAddRefresh) {
        // Both refresh subscribers reload only when the event's transProvinceFlag is true.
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
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
