/*
 * Loads the user's credentials from the server into a draggable vertical list with pull-to-refresh
 * and keeps it in step with EventBus events. getHomeData is the single load path: it runs on view
 * creation, on swipe refresh and on SeachAddRefresh or RefreshHomeBean events, and it replaces
 * credentials0 and rebuilds the holderType subsets. Dragging an item sends the adapter's new order
 * of subscribeIds to the server. Tapping a row asks for camera permission and, once granted,
 * passes the credential to the listener in ElicensesUtils behind a loading view that an
 * ElicenseEventBean hides. Tapping delete cancels the subscription and drops the item only after
 * the server confirms.
 */
package com.pelnora.sdk.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pelnora.sdk.R;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.adapter.ElicensesNewAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.bean.FirstEventBean;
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

public class MyCardFragment extends BaseAppFragment {
    public static final String TAG = MyCardFragment.class.getSimpleName();
    private final int PAGE_INTO_LIVENESS = 102;
    private ElicensesNewAdapter mAdapter;
    private HomePostTypeBean mBean;
    private CredentialBean mCredentialBean;
    private boolean mIsVisibleToUser;
    private int mPagePosition;
    private RelativeLayout mRlSl;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private IndeterminateLoadingView mLoadingView;
    private String cardType;
    private String cardImg;
    private String cardName;
    private boolean isChangeData;
    private boolean isSHow;

    @Subscribe
    public void idCardType(ElicenseEventBean bean) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    String[] permissions = {Manifest.permission.CAMERA};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_card, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * credentials0 is replaced on each successful load, and the other two are derived from it by
     * gettype1 and gettype2.
     */
    public List<CredentialBean> credentials0 = new ArrayList<>();
    public List<CredentialBean> credentials1 = new ArrayList<>();
    public List<CredentialBean> credentials2 = new ArrayList<>();

    /**
     * Keeps holderType 1 or 17 after clearing. Example: [1, 3, 17] gives [1, 17], and gettype2
     * gives [3, 17].
     */
    private void gettype1() {
        credentials1.clear();
        for (CredentialBean bean : credentials0) {
            if (bean.holderType == 1 || bean.holderType == 17) {
                credentials1.add(bean);
            }
        }
    }

    private void gettype2() {
        credentials2.clear();
        for (CredentialBean bean : credentials0) {
            if (bean.holderType == 3 || bean.holderType == 17) {
                credentials2.add(bean);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created empty here. Only its groupId is read, to decide whether removePosition runs
        // after a load.
        mBean = new HomePostTypeBean();

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swrfl);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.tab_color));

        mLoadingView = (IndeterminateLoadingView) view.findViewById(R.id.loading);
        mRlSl = (RelativeLayout) view.findViewById(R.id.rl_sl);
        // The header opens AddSubActivity. setView shows it only while the list has items.
        mRlSl.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddSubActivity.class)));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.elicenses_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ElicensesNewAdapter();
        recyclerView.setAdapter(mAdapter);

        // Drag-to-reorder on the list item
        ItemDragAndSwipeCallback dragAdapterWrapper = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragAdapterWrapper);
        touchHelper.attachToRecyclerView(recyclerView);
        // With true as the last argument, a drag on rl_list starts only on long press, so a plain
        // click on rl_list still reaches the child-click listener.
        mAdapter.enableDragItem(touchHelper, R.id.rl_list, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

        initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        // First load. Later loads come from refresh and the two reload subscribers.
        getHomeData();
    }

    private void getHomeData() {

        RequestManager.instance().getMyCert(new HttpResponseListener<LWBean<MyCertBean>>() {

            @Override
            public void onSuccess(LWBean<MyCertBean> bean) {
                // The spinner stops on every server reply, whatever its code. Only code 0 and the
                // token code are handled, so any other code leaves the list as it was.
                mSwipeRefreshLayout.setRefreshing(false);
                if (bean.code == 0) {
                    // A first flag is announced to other subscribers through FirstEventBean.
                    if (bean.data != null && bean.data.first) {
                        EventBus.getDefault().post(new FirstEventBean());
                    }

                    if (bean.data != null) {
                        // The server's list object becomes credentials0 and is checked for size on
                        // the next line.
                        credentials0 = bean.data.certData;
                        if (credentials0.size() == 0 && mBean.groupId != 0) {
                            removePosition();
                        }
                    } else {
                        // Missing data is handled like an empty list, but the groupId check runs
                        // before the empty list is assigned.
                        if (mBean.groupId != 0) {
                            removePosition();
                        }
                        credentials0 = new ArrayList<>();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The list is shown before the subsets are rebuilt. This order does not change
                    // the display, because the subsets only read credentials0.
                    setView(credentials0);
                    gettype1();
                    gettype2();
                } else if (bean.code == LwCode.ERR_TOKEN_DISABLED) {//Token失效
                    DialogUtils.showTokenDisabled(getActivity(), bean.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe
    public void refreshSearchData(SeachAddRefresh refresh) {
        // Both reload events run the same full load as a swipe refresh.
        getHomeData();
    }

    @Subscribe
    public void refeshData(RefreshHomeBean bean) {
        getHomeData();
    }

    private void refresh() {
        // Load-more is switched off on the adapter before the full reload.
        mAdapter.setEnableLoadMore(false);
        getHomeData();
    }


    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The credential is opened only when isCameraPermission reports the permission as
                // already granted. Otherwise the tap ends right after the request.
                if (view.getId() == R.id.rl_list) {
                    requestAppPermissions();
                    if (PermissionUtil.isCameraPermission(getActivity())) {
                        mCredentialBean = mAdapter.getData().get(position);
                        // With no listener set, no spinner appears, but the hit is still recorded
                        // below.
                        if (ElicensesUtils.mListener != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            ElicensesUtils.mListener.checkFace(mCredentialBean, getActivity());
                        }
                        addOutLinkHit(mCredentialBean.id);
                    }
                } else if (view.getId() == R.id.tv_delete) {
                    CredentialBean bean = mAdapter.getData().get(position);
                    // isLoading stays true while a cancel request is in flight, so repeated taps
                    // on delete send only one request.
                    if (!bean.isLoading) {
                        cancelSub(bean, position);
                    }
                }
            }
        });
    }

    private void requestAppPermissions() {
        requestDangerousPermissions(permissions, 100);
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        // Holds the start index between the start and end callbacks.
        int poPre;

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            poPre = pos;
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // By the time the drag ends, the adapter's list already holds the moved order. sortSub
            // sends that whole order and ignores both indexes.
            sortSub(poPre, pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }
    };

    private void setView(List<CredentialBean> data) {
        if (data.size() > 0) {
            mAdapter.setNewData(data);
            // INVISIBLE hides the header but keeps its layout space, so the list does not shift.
            mRlSl.setVisibility(View.VISIBLE);
        } else {
            // The empty case gives the adapter a new empty list and a freshly inflated empty view
            // each time.
            List data1 = new ArrayList();
            mAdapter.setNewData(data1);
            mAdapter.setEmptyView(getEmptyView());
            mRlSl.setVisibility(View.INVISIBLE);
        }
    }

    private View getEmptyView() {
        // Inflated anew on each call. Its button opens AddSubActivity, like the header does.
        View view = View.inflate(getActivity(), R.layout.view_empty_card, null);
        view.findViewById(R.id.tv_shen_ling).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AddSubActivity.class));
        });
        return view;
    }

    private void sortSub(int moveFromPos, int moveToPos) {
        // Example: ids [a, b, c] with a dragged from 0 to 2 are sent as [b, c, a].
        List<CredentialBean> datas = mAdapter.getData();
        LogUtil.i("asffd", datas.toString());
        List<Integer> subScribeIds = new ArrayList<>();
        for (CredentialBean bean : datas
                ) {
            subScribeIds.add(bean.subscribeId);
        }
        RequestManager.instance().postResetSort(subScribeIds, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onSuccess(LWBean<Object> bean) {
                // Other codes and failures are ignored, so the local order stays as dragged even
                // if the server kept the old one.
                if (bean.code == LwCode.ERR_TOKEN_DISABLED) {//Token失效
                    DialogUtils.showTokenDisabled(getActivity(), bean.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    private void sendDataChange(CredentialBean mPostCard) {
        // Only the flag "1" posts the event. Since this fragment subscribes to RefreshHomeBean,
        // the post also reruns getHomeData here.
        if (mPostCard.transProvinceFlag.equals("1")) {
            RefreshHomeBean refreshBean = new RefreshHomeBean();
            refreshBean.transProvinceFlag = true;
            EventBus.getDefault().post(refreshBean);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it. The log shows "aa" until onViewCreated
        // creates mBean.
        if (getUserVisibleHint()) {
            mIsVisibleToUser = true;
        } else {
            mIsVisibleToUser = false;
        }
        LogUtil.i("asfsdf", "isVisibleToUser--" + isVisibleToUser + "--" + (mBean == null ? "aa" : mBean.groupId));
    }

    private void removePosition() {
        // Only logs the page position.
        LogUtil.i("ssf", "qqq==" + mPagePosition);
    }

    private void getCardH5(String cardVid) {
        RequestManager.instance().getCardH5(cardVid, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onSuccess(LWBean<Object> bean) {
                // Code 0 stores the returned data as electronUrl and calls the listener. The
                // spinner then stays up until an ElicenseEventBean hides it.
                if (bean.code == 0) {
                    mCredentialBean.electronUrl = (String) bean.data;
                    ElicensesUtils.mListener.checkFace(mCredentialBean, getActivity());
                } else {
                    mLoadingView.setVisibility(View.GONE);
                    ToastUtils.getInstance(getActivity()).showToast(bean.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(getActivity()).showToast(e.getMessage());
            }
        });
    }

    /**
     * pos is the index captured at tap time; the item is looked up again and removed only after the
     * server confirms. isLoading is cleared on success and on failure, so the item can be deleted
     * again after an error.
     */
    private void cancelSub(final CredentialBean mPostCard1, final int pos) {
        mPostCard1.isLoading = true;
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().cancelSub(mPostCard1.id, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onSuccess(LWBean<Object> bean) {
                mPostCard1.isLoading = false;
                mLoadingView.setVisibility(View.GONE);
                if (bean.code == 0) {
                    // indexOf returns -1 when the item is already gone, for example after a reload
                    // replaced the list during the request, and then nothing is removed.
                    int index = mAdapter.getData().indexOf(mPostCard1);
                    if (index >= 0) {
                        mAdapter.remove(index);
                    }
                    isChangeData = true;
                    List<CredentialBean> data = mAdapter.getData();
                    // May post RefreshHomeBean, which triggers a full reload that replaces the
                    // list again.
                    sendDataChange(mPostCard1);
                    // The empty view is set after the last item is removed. Unlike setView, the
                    // header's visibility is left unchanged here.
                    if (data == null || data.size() < 1) {
                        mAdapter.setEmptyView(getEmptyView());
                    }
                    ToastUtils.getInstance(getActivity()).showToast("证照删除成功");
                } else if (bean.code == LwCode.ERR_TOKEN_DISABLED) {//Token失效
                    DialogUtils.showTokenDisabled(getActivity(), bean.getMessage());
                } else {
                    ToastUtils.getInstance(getActivity()).showToast(bean.getMessage());
                }
            }

            @Override
            public void onFail(Throwable e) {
                mPostCard1.isLoading = false;
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(getActivity()).showToast(e.getMessage());
            }
        });
    }

    private void addOutLinkHit(final String sCertId) {
        // The request is started from a new thread and its result is ignored. The try only covers
        // creating and starting that thread.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RequestManager.instance().addCertLinkHit(sCertId, new HttpResponseListener<LWBean<Object>>() {
                        @Override
                        public void onSuccess(LWBean<Object> bean) {
                        }

                        @Override
                        public void onFail(Throwable e) {
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
}
