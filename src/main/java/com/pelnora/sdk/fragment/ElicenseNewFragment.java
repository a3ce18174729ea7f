/*
 * Runs one tab of subscribed credentials: a list filtered by holder type through a radio group,
 * pull-to-refresh, drag-to-reorder saved on the server, and a tap that starts a face check. The
 * tab's group, holder type and position come from the arguments and are kept in mBean and
 * mPagePosition. The fragment is registered with EventBus from onCreate to onDestroy. During that
 * time RefreshHomeBean reloads the tab and ElicenseEventBean hides the loading view. After a
 * successful reorder it posts RefeshInnerData for the items at the drag's start and end positions.
 */
package com.pelnora.sdk.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pelnora.sdk.R;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.activity.AddSubActivityBack;
import com.pelnora.sdk.adapter.ElicensesNewAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.RefeshInnerData;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.ElicensesUtils;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.PermissionUtil;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.helper.ItemTouchHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ElicenseNewFragment extends BaseFragment {

    private final int PAGE_INTO_LIVENESS = 102;
    String[] permissions = new String[]{Manifest.permission.CAMERA};
    private String cardType;
    private String cardName;
    private String cardImg;
    private ElicensesNewAdapter mAdapter;
    private RadioGroup mRadioGroup;
    private HomePostTypeBean mBean;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CredentialBean mCredentialBean;
    private int mPagePosition;
    private RelativeLayout mRlNOSub;
    private boolean isChangeData;
    private RelativeLayout mRlSub;
    private IndeterminateLoadingView mLoadingView;
    /**
     * True between onResume and onStop.
     */
    private boolean isSHow;
    /**
     * Full credential list shown under the all button; credentials1 and credentials2 are subsets
     * rebuilt from it by gettype1 and gettype2.
     */
    public List<CredentialBean> credentials0 = new ArrayList<>();
    public List<CredentialBean> credentials1 = new ArrayList<>();
    public List<CredentialBean> credentials2 = new ArrayList<>();
    /**
     * Mirrors getUserVisibleHint as of the last setUserVisibleHint call.
     */
    private boolean mIsVisibleToUser;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBean = new HomePostTypeBean();
        // getInt gives 0 for a missing key, and a group id of 0 is treated as the all-groups tab
        // in sendDataChange.
        mBean.groupId = this.getArguments().getInt("tab_org_id");
        mBean.holderType = this.getArguments().getInt("tab_org_type");
        mPagePosition = this.getArguments().getInt("tab_page_position");
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swrfl);
        //set颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.tab_color));
        mRadioGroup = (RadioGroup) view.findViewById(R.id.rg);
        mRlNOSub = (RelativeLayout) view.findViewById(R.id.rl_no_subscrible);
        mLoadingView = (IndeterminateLoadingView) view.findViewById(R.id.loading);
        mRlSub = (RelativeLayout) view.findViewById(R.id.rl_subscrible);
        // The subscribed-list area opens AddSubActivity, while the tv_sub button opens
        // AddSubActivityBack.
        view.findViewById(R.id.rl_subscrible).setOnClickListener((v) -> {
            startActivity(new Intent(getActivity(), AddSubActivity.class));
        });

        view.findViewById(R.id.tv_sub).setOnClickListener((v) -> {
            startActivity(new Intent(getActivity(), AddSubActivityBack.class));
        });
        RecyclerView elicensesRecyclerview = (RecyclerView) view.findViewById(R.id.elicenses_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        elicensesRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new ElicensesNewAdapter();
        elicensesRecyclerview.setAdapter(mAdapter);

        // The drag callback drives ItemTouchHelper for this list, with rl_list as the drag handle
        // given to enableDragItem below; the adapter's data is reordered during the drag, which
        // sortSub relies on.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(elicensesRecyclerview);

        // 开启拖拽
        mAdapter.enableDragItem(itemTouchHelper, R.id.rl_list, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

        initListener();
        initRgListener();

        mSwipeRefreshLayout.setOnRefreshListener(
                () -> refresh());

        // First load for this tab; pull-to-refresh and RefreshHomeBean events call the same
        // method.
        getHomeTabItem(mBean);
    }

    /**
     * Keeps the position where a drag began, then on release passes both ends to sortSub; if the
     * item is dropped where it started, from and to are equal and the unchanged order is still
     * sent.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        int poPre;
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            poPre = pos;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder viewHolder1, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            sortSub(poPre, pos);

        }

    };

    /**
     * The first argument is the visibility of the empty-state layout and the second that of the
     * list layout; setView always passes opposite values.
     */
    private void setNodataView(int noVisiable, int visiable) {
        mRlNOSub.setVisibility(noVisiable);
        mRlSub.setVisibility(visiable);
    }

    /**
     * Posts one RefeshInnerData per organisation id; isAll is set only when this tab's groupId is
     * 0.
     */
    private void sendDataChange(int orgId) {
        RefeshInnerData bean = new RefeshInnerData();
        bean.issuingOrgId = orgId;
        if (mBean.groupId == 0) {
            bean.isAll = true;
        }
        EventBus.getDefault().post(bean);
    }

    /**
     * Sends the ids of every credential in the adapter's current, already dragged order, not just
     * the two moved positions.
     */
    private void sortSub(int from, int to) {
        final List<CredentialBean> data = mAdapter.getData();
        LogUtil.i("asffd",data.toString());
        List<String> strings = new ArrayList<>();
        for (CredentialBean bean : data) {
            strings.add(bean.id);
        }
        RequestManager.instance().sortlSub(strings, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable t) {
                LogUtil.i("sortSub", "sort failed: " + t);
                // Undoes the drag: with [A, B, C] dragged from 0 to 2 the list is [B, C, A];
                // remove(2) takes A and add(0, A) gives back [A, B, C].
                data.add(from, data.remove(to));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(LWBean<Object> response) {
                switch (response.code) {
                    case 0:
                        //排序变更了。获取需要刷新的id ； 通知ui刷新
                        CredentialBean bean = mAdapter.getData().get(from);
                        CredentialBean bean1 = mAdapter.getData().get(to);

                        sendDataChange(bean.issuingOrgId);
                        sendDataChange(bean1.issuingOrgId);
                        break;
                    // Other codes leave the list as dragged with no message; onFail restores the previous order.
                    case LwCode.ERR_TOKEN_DISABLED:
                        DialogUtils.showTokenDisabled(getActivity(), response.getMessage());
                        break;
                }
            }
        });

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

    private void removePosition() {
        LogUtil.i("ssf", "qqq==" + mPagePosition);

    }

    private void refresh() {
        mAdapter.setEnableLoadMore(false);
        getHomeTabItem(mBean);
    }

    @Subscribe
    public void refeshData(RefreshHomeBean bean) {
        getHomeTabItem(mBean);
    }

    /**
     * A non-empty list shows the list layout and goes to the adapter; an empty one gives the
     * adapter a new empty list and shows the empty-state layout instead.
     */
    private void setView(List<CredentialBean> credentials) {
        if (credentials.size() > 0) {
            setNodataView(View.GONE, View.VISIBLE);
            mAdapter.setNewData(credentials);
        } else {
            mAdapter.setNewData(new ArrayList<CredentialBean>());
            setNodataView(View.VISIBLE, View.GONE);
        }

    }

    private void initRgListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The buttons map to lists: rb_all to credentials0, rb_legal to credentials1 and
                // rb_person to credentials2; any other id leaves the view as it is.
                if (i == R.id.rb_all) {
                    setView(credentials0);
                } else if (i == R.id.rb_legal) {// 法人

                    setView(credentials1);

                } else if (i == R.id.rb_person) {//自然

                    setView(credentials2);
                }
            }
        });
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // The camera check runs right after the request, so on a first tap without the
                // permission only the request starts and the face check waits for a later tap.
                if (view.getId() == R.id.rl_list) {
                    requestAppPermissions();
                    if (PermissionUtil.isCameraPermission(getActivity())) {
                        mCredentialBean = mAdapter.getData().get(pos);
                        // The face check goes through a static listener in ElicensesUtils; with
                        // none set, the tap does nothing further and the loading view stays
                        // hidden.
                        if (ElicensesUtils.mListener != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            ElicensesUtils.mListener.checkFace(mCredentialBean, getActivity());
                        }
                    }
                } else if (view.getId() == R.id.tv_delete) {
                    CredentialBean item = mAdapter.getData().get(pos);
                    // isLoading blocks a second cancel on the same item while one is marked as
                    // running.
                    if (!item.isLoading) {
                        cancelSub(item, pos);
                    }
                }
            }
        });
    }

    /**
     * Marks the item so that further delete taps on it are ignored.
     */
    private void cancelSub(CredentialBean item, int pos) {
        item.isLoading = true;

    }

    private void getHomeTabItem(HomePostTypeBean bean) {
        int groupId = bean.groupId;
    }

    /**
     * Clears the list first so repeated calls do not duplicate entries; holder type 1 or 17 is
     * kept, so a type 17 item appears both here and in credentials2.
     */
    private void gettype1() {
        credentials1.clear();
        for (CredentialBean bean : credentials0) {
            switch (bean.holderType) {
                case 1:
                case 17:
                    credentials1.add(bean);
                    break;
            }
        }
    }

    /**
     * Keeps holder type 3 or 17; for types [1, 3, 17] the result is [3, 17].
     */
    private void gettype2() {
        credentials2.clear();
        for (CredentialBean bean : credentials0) {
            switch (bean.holderType) {
                case 3:
                case 17:
                    credentials2.add(bean);
                    break;
            }
        }
    }

    private void requestAppPermissions() {
        requestDangerousPermissions(permissions, 100);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elicenses_new, container, false);
        return view;
    }

    /**
     * Hides the loading view shown before a face check; the null check covers events that arrive
     * before onViewCreated, since registration happens in onCreate.
     */
    @Subscribe
    public void idCardType(ElicenseEventBean eventBean) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 如果不使用adapter去populate我们的view的话，这个函数不会被调用
        // 注意这个函数可能在fragment的生命周期之外被调用
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisibleToUser = true;

        } else {
            mIsVisibleToUser = false;
        }
        // mBean is null until onViewCreated, so until then the log prints a placeholder instead of
        // the group id.
        LogUtil.i("asfsdf", "isVisibleToUser--" + isVisibleToUser + "--" + (mBean == null ? "aa" : mBean.groupId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both subscriber methods active for
        // the whole fragment lifetime, including while the view is gone.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
