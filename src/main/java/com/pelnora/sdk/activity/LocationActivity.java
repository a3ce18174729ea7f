/*
 * Lets the user pick a district from a list fetched from the server and returns it to the caller.
 * getData fills the left list. A tap on an item either closes the screen unchanged, when that
 * item's name equals the stored location, or marks the item, records its name and id, and returns
 * them through setFinishData.
 */
package com.pelnora.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.LocationLeftdapter;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.LocationBean;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.List;

/**
 * 获取本地区县
 */
public class LocationActivity extends BaseActivity {
    private LocationLeftdapter mLocationLeftdapter;
    private IndeterminateLoadingView mLoadingView;
    /**
     * Result code for a picked district; MoreCertsActivity compares against this value, so the two
     * must stay in step.
     */
    public static int LOACATION_RESULT = 112;
    private String mSelectName = "";
    private String mSelectCode = "";

    private void getData() {
        mLoadingView.setVisibility(View.VISIBLE);
        // The region code is fixed, so the same list is requested on every visit.
        RequestManager.instance().getLocationData("370000", new HttpResponseListener<LWBean<List<LocationBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                mLoadingView.setVisibility(View.GONE);
                Toast.makeText(LocationActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LWBean<List<LocationBean>> lwBean) {
                mLoadingView.setVisibility(View.GONE);
                if (lwBean.code == 0) {
                    mLocationLeftdapter.setNewData(lwBean.getData());
                } else {
                    Toast.makeText(LocationActivity.this, lwBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        RecyclerView recyclerView_left = findViewById(R.id.left_recyclerview);
        // The right list gets a layout manager but no adapter, so only the left list shows data.
        RecyclerView recyclerView_right = findViewById(R.id.right_recyclerview);
        mLoadingView = findViewById(R.id.loading);
        recyclerView_left.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_right.setLayoutManager(new LinearLayoutManager(this));
        mLocationLeftdapter = new LocationLeftdapter();
        recyclerView_left.setAdapter(mLocationLeftdapter);
        getData();
        mLocationLeftdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping position 2 of five items whose name differs from the stored one
                // marks item 2 selected and items 0, 1, 3 and 4 unselected, and returns item 2's
                // name and id. finish inside setFinishData doesn't stop the loop, so the remaining
                // items are still cleared and setNewData still runs.
                List<LocationBean> datas = adapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    LocationBean locationBean = datas.get(i);
                    if (position == i) {
                        String location = PreferenceHelper.getLocationName(LocationActivity.this);
                        // Re-picking the current location finishes without setResult, so the
                        // caller receives no result intent.
                        if (location != null && location.equals(locationBean.name)) {
                            finish();
                            return;
                        } else {
                            locationBean.isSelect = true;
                            mSelectName = locationBean.name;
                            mSelectCode = locationBean.id;
                            setFinishData();
                        }
                    } else {
                        locationBean.isSelect = false;
                    }
                }
                mLocationLeftdapter.setNewData(datas);
            }
        });
        // Back returns the recorded selection if one was made, otherwise it closes with no result.
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if(!TextUtils.isEmpty(mSelectName)){
                setFinishData();
            } else {
                finish();
            }
        });
    }

    //返回要设置的地区
    private void setFinishData() {
        // location_name and location_num are the keys MoreCertsActivity reads.
        Intent mIntent = new Intent();
        mIntent.putExtra("location_name", mSelectName);
        mIntent.putExtra("location_num", mSelectCode);
        setResult(LOACATION_RESULT, mIntent);
        finish();
    }
}
