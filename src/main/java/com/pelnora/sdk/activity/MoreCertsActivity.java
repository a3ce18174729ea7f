/*
 * Shows every certificate category as a left index beside a right content list for the stored
 * location. getMoreData builds one left entry per category and gives the left and right adapters
 * parallel lists, so index i names the same category in both. Left taps scroll the right list, and
 * scrolling the right list moves the left selection. Picking a location through LocationActivity
 * stores it and reloads the data. EventBus events, received while the activity is registered,
 * close the screen, start a face check for a chosen credential, or hide the loading view when that
 * check reports back.
 */
package com.pelnora.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.Leftdapter;
import com.pelnora.sdk.adapter.RightMoreAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.LeftBean;
import com.pelnora.sdk.bean.RightBean;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.SubAllAdataBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.ElicensesUtils;
import com.pelnora.sdk.util.PermissionUtil;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.AdvertiseLinearLayoutManager;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreCertsActivity extends BaseActivity {

    private RecyclerView recyclerLeft;
    private RecyclerView recyclerRight;
    private Leftdapter mLeftdapter;
    private RightMoreAdapter mRightdapter;
    private CredentialBean mCredentialBean;
    private ArrayList<LeftBean> mLeftBeans;
    private ArrayList<RightBean> mRightBeans;
    private IndeterminateLoadingView mLoadingView;
    /**
     * Request code for LocationActivity; onActivityResult matches it together with
     * LocationActivity.LOACATION_RESULT.
     */
    private static final int REQUEST_LOCATION = 111;//位置选择
    private TextView mTvLocation;

    private void getMoreData() {
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getAllSubList(new HttpResponseListener<LWBean<List<SubAllAdataBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(MoreCertsActivity.this).showToast("获取数据失败");
            }

            @Override
            public void onSuccess(LWBean<List<SubAllAdataBean>> lwBean) {
                // The loading view is hidden on every reply; a successful reply with a null or
                // empty list leaves both lists as they were.
                mLoadingView.setVisibility(View.GONE);
                int code = lwBean.code;
                if (code == 0) {
                    List<SubAllAdataBean> results = lwBean.data;
                    if(results!=null &&results.size()>0){
                        // The first category starts selected on both sides; each left entry
                        // carries only the category name, used for both name and abbreviation.
                        results.get(0).isSelected = true;
                        List<ElListBean> lefts = new ArrayList<>();
                        for (SubAllAdataBean result : results) {
                            ElListBean left = new ElListBean();
                            left.dictionary = new ElListBean.DictionaryBean();
                            left.dictionary.name = left.dictionary.abbreviation = result.name;
                            left.isSelected = result.isSelected;
                            lefts.add(left);
                        }
                        // Moves the adapter's remembered selection back to 0 before the new list.
                        mLeftdapter.setSelectedPosition(recyclerLeft, 0);
                        mLeftdapter.setNewData(lefts);
                        mRightdapter.setNewData(results);
                    }
                } else if (code == LwCode.ERR_TOKEN_DISABLED) {
                    // A disabled-token reply shows the server message in a dialog instead of a
                    // toast.
                    DialogUtils.showTokenDisabled(MoreCertsActivity.this, lwBean.getMessage());
                } else {
                    ToastUtils.getInstance(MoreCertsActivity.this).showToast("获取数据失败");
                }

            }
        });
    }


    private void initRecylerView(){
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerRight.setLayoutManager(new AdvertiseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLeftdapter = new Leftdapter();
        mRightdapter = new RightMoreAdapter();
        recyclerLeft.setAdapter(mLeftdapter);
        recyclerRight.setAdapter(mRightdapter);
        // The cast requires AdvertiseLinearLayoutManager to be a LinearLayoutManager; the left
        // click handler reuses this captured manager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerRight.getLayoutManager();

        mLeftdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftdapter.setSelectedPosition(recyclerLeft,position);
                // Offset 0 puts the tapped category's item at the top of the right list, which
                // relies on both lists sharing indexes.
                manager.scrollToPositionWithOffset(position,0);
            }
        });

        recyclerRight.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.getChildAt(firstPosition);
                // Example: with the first visible item 400 px tall and its bottom at 150 px, 150 <
                // 200, so the left selection moves to the next category unless this is the last
                // item; with its bottom at 250 px, the current category stays selected.
                View child = layoutManager.findViewByPosition(firstPosition);
                // once the first item is more than half scrolled away, select the next one on the left
                if(child.getBottom()<child.getHeight()/2&&firstPosition>=0){
                    if(firstPosition<layoutManager.getItemCount()-1){
                        mLeftdapter.setSelectedPosition(recyclerLeft,firstPosition+1);
                    }
                }else{
                    mLeftdapter.setSelectedPosition(recyclerLeft,firstPosition);
                }


            }
        });
    }

    @Subscribe
    public void closePage(ExitSDK exitSDK){
        finish();
    }


    @Subscribe
    public void moreCardTypeHome(CredentialBean credentialBean) {
        mCredentialBean = credentialBean;
        requestAppPermissions();
        if (PermissionUtil.isCameraPermission(this)) {
            if (ElicensesUtils.mListener != null) {
                mLoadingView.setVisibility(View.VISIBLE);
                ElicensesUtils.mListener.checkFace(mCredentialBean, this);
            }
        }
    }

    @Subscribe
    public void moreCardTypeHome(ElicenseEventBean elicenseEventBean) {
        // The null check covers an event arriving before onCreate has looked up the loading view,
        // since registration happens first.
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when LocationActivity closes without a pick, is ignored.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_LOCATION:
                    if (resultCode == LocationActivity.LOACATION_RESULT) {
                        String location_name = data.getStringExtra("location_name");
                        String location_num = data.getStringExtra("location_num");
                        mTvLocation.setText(location_name);
                        // Stores the name and code for later visits; LocationActivity compares the
                        // stored name to detect a re-pick.
                        PreferenceHelper.setLocationName(this, location_name);
                        PreferenceHelper.setLocationCode(this, location_num);
                        getMoreData();//重新获取其它证件
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_more_certs);
        mLoadingView = (IndeterminateLoadingView)findViewById(R.id.loading);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        recyclerLeft = (RecyclerView)findViewById(R.id.recycler_left);
        recyclerRight = (RecyclerView)findViewById(R.id.recycler_right);
        String locationName = PreferenceHelper.getLocationName(MoreCertsActivity.this);
        // With no stored location, the label falls back to a fixed province name.
        if (TextUtils.isEmpty(locationName)) {
            mTvLocation.setText("山东省");
        } else {
            mTvLocation.setText(locationName);
        }
        findViewById(R.id.ll_search).setOnClickListener(v -> SearchActivity.start(MoreCertsActivity.this,true));
        mTvLocation.setOnClickListener(v -> {
            startActivityForResult(new Intent(MoreCertsActivity.this, LocationActivity.class), REQUEST_LOCATION);
        });

        initRecylerView();
        getMoreData();

    }
    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no further events reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
