/*
 * Shows a two-pane category picker: the left RecyclerView lists top-level categories fetched by
 * getSubAllData, and a SortDetailFragment on the right receives the same list through its
 * arguments. A tap on the left goes through setChecked with check true, which works out the
 * matching row in the right list and tells the fragment to jump there. The fragment reports its
 * own scrolling back through check, which moves the left highlight. EventBus events reload the
 * data, close the page, or mark that something was added so a refresh is posted when the page is
 * destroyed.
 */
package com.pelnora.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.AddSubEvent;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.bean.SubAllAdataBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.gangedrecyclerview.CheckListener;
import com.pelnora.sdk.gangedrecyclerview.ItemHeaderDecoration;
import com.pelnora.sdk.gangedrecyclerview.RvListener;
import com.pelnora.sdk.gangedrecyclerview.SortAdapter;
import com.pelnora.sdk.gangedrecyclerview.SortDetailFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddSubActivityBack extends BaseActivity implements CheckListener {
    private RecyclerView rvSort;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set by a left-side tap so that the next unchecked report from the fragment, caused by that
     * jump, does not move the left highlight a second time.
     */
    private boolean isMoved;
    /**
     * Left position of the most recent tap; it becomes the header tag when check is true.
     */
    private int targetPosition;
    private SortDetailFragment mSortDetailFragment;
    private SortAdapter mSortAdapter;
    private boolean isAddData;
    private List<SubAllAdataBean> mAdataBeanList;
    /**
     * Static, so it holds the most recently created instance and is read by getContext and by the
     * adapter and layout manager built here.
     */
    private static Context mContext;
    private IndeterminateLoadingView mLoadingView;
    private String getAssetsData(String fileName) {
        String result = "";
        try {
            InputStream is = getAssets().open(fileName);
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            is.close();
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("fuck", e.getMessage());
        }
        return result;
    }

    /**
     * Returns whatever onCreate last stored, or null if no instance has been created yet.
     */
    public static Context getContext() {
        return mContext;
    }


    /**
     * The loading view is hidden in both callbacks. Only code 0 stores the list and builds the
     * panes; a disabled token shows a dialog instead of a toast.
     */
    private void getData(HomePostTypeBean data) {
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getSubAllData(data, new HttpResponseListener<LWBean<List<SubAllAdataBean>>>() {
            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(AddSubActivityBack.this).showToast("获取数据失败");
            }

            @Override
            public void onSuccess(LWBean<List<SubAllAdataBean>> value) {
                mLoadingView.setVisibility(View.GONE);
                if (value.code == 0) {
                    // The field must be set before initLeftData, because createFragment reads the
                    // field rather than the parameter.
                    mAdataBeanList = value.data;
                    initLeftData(value.data);
                } else if (value.code==LwCode.ERR_TOKEN_DISABLED){//token失效提示
                    DialogUtils.showTokenDisabled(AddSubActivityBack.this,value.getMessage());
                }else {
                    ToastUtils.getInstance(AddSubActivityBack.this).showToast("获取数据失败");
                }
            }
        });
    }

    private void getOpenIdData() {
        mLoadingView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the left adapter first and the right fragment after it, so both panes are built from
     * the same list.
     */
    private void initLeftData(final List<SubAllAdataBean> mAdataBeanList) {
        mSortAdapter = new SortAdapter(mContext, mAdataBeanList, new RvListener() {
            @Override
            public void onItemClick(int id, int position) {
                // Taps are ignored until createFragment has run, since setChecked calls into the
                // fragment.
                if (mSortDetailFragment != null) {
                    isMoved = true;
                    targetPosition = position;
                    setChecked(position, true);
                }
            }
        });
        rvSort.setAdapter(mSortAdapter);
        createFragment();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);//注册订阅者
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub2);
        // Assigned before initView, which passes mContext to the LinearLayoutManager.
        mContext = this;
        mLoadingView = findViewById(R.id.loading);
        findViewById(R.id.ll_search).setOnClickListener(v -> {
            SearchActivity.start(this,false);
        });
        initView();
        PreferenceHelper.setTicket(this,getIntent().getStringExtra("gloabl_ticket"));
        // getData runs here only when the is_addsub extra is absent or false; start() always sets
        // it to true.
        if (getIntent().getBooleanExtra("is_addsub",false)){
            getOpenIdData();
        }else {
            getData(null);
        }
    }

    public static void start(Context context,String ticket){
         context.startActivity(new Intent(context,AddSubActivityBack.class).putExtra("gloabl_ticket",ticket).
                 putExtra("is_addsub",true));
    }

    private void initView() {
        rvSort = findViewById(R.id.rv_sort);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvSort.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * 将item移动到中间
     */
    private void moveToCenter(int position) {
        // getChildAt takes an index among the attached children, not an adapter position, so the
        // first visible position is subtracted. An item that is not laid out gives null and no
        // scroll happens.
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // Example: a child top of 600 in a 1000-pixel list gives y = 600 - 500 = 100, which
            // scrolls the item up until its top sits at the middle.
            int y=(childAt.getTop() - rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, y);
        }
    }

    @Override
    public void check(int p, boolean check) {
        setChecked(p, check);
    }

    /**
     * check true comes from a left tap and drives the right pane; check false comes from the
     * fragment and only updates the left highlight and the header tag.
     */
    private void setChecked(int p, boolean check) {
        Log.d("p-------->", String.valueOf(p));
        if (check) {
            mSortAdapter.setCheckedPosition(p);
            //这个循环来计算真实的position
            int number=0;//大分类上一分类数量
            // Example: with p = 2 and earlier categories holding 3 and 4 credentials, number is 7
            // and the fragment gets 9, one extra row for each earlier category on top of their
            // items.
            for (int i = 0; i < p; i++) {
                number += mAdataBeanList.get(i).credential.size();
            }
            mSortDetailFragment.setData(number+p);
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        } else {
            // The first false report after a tap only clears the flag, since the tap already set
            // the highlight.
            if (isMoved) {
                isMoved = false;
            } else {
                mSortAdapter.setCheckedPosition(p);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(p));
        }
        moveToCenter(p);
    }


    /**
     * replace rather than add, so each reload after refeshData swaps in a fresh fragment instead
     * of stacking another one. Registering this activity as its listener routes the fragment's
     * scroll reports to check.
     */
    public void createFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mSortDetailFragment = new SortDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("right", (ArrayList<? extends Parcelable>) mAdataBeanList);
        mSortDetailFragment.setArguments(bundle);
        mSortDetailFragment.setListener(this);
        ft.replace(R.id.lin_fragment, mSortDetailFragment);
        ft.commit();
    }
    @Subscribe
    public void getAddData(AddSubEvent event){
        // Only a flag here; onDestroy turns it into a RefreshHomeBean.
        isAddData=true;
    }

    @Subscribe
    public void refeshData(RefreshHomeBean event){
        // Reloads with a null request bean, the same way the initial load does, which rebuilds
        // both panes.
        getData(null);
    }
    @Subscribe
    public void closePage(ExitSDK event){
        finish();
    }

    @Override
    public void onDestroy() {
        // A refresh is posted only if an add event arrived while this page was open. It is posted
        // after unregistering, so it reaches the other pages and not this one.
        EventBus.getDefault().unregister(this);
        if (isAddData){
            EventBus.getDefault().post(new RefreshHomeBean());
        }
        super.onDestroy();
    }
}
