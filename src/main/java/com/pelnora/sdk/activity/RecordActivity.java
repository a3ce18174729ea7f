/*
 * Lists usage records for one certificate id, loaded one page at a time. onCreate shows a loading
 * view as the adapter's empty view and requests the first page. When the adapter asks for more,
 * loadmore takes the id of the last shown record as the cursor and requests the next page, which
 * getData appends. A page shorter than mMaxLimit ends paging, and errors either swap in the empty
 * view or mark the load-more as failed. The page registers with the default EventBus in onCreate,
 * unregisters in onDestroy and finishes on ExitSDK.
 */
package com.pelnora.sdk.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.RecordAdapter;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.MoreElicenseBean;
import com.pelnora.sdk.bean.RecordBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.listener.HttpSuccessListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.widget.CustomLoadMoreView;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordActivity extends BaseActivity {


    private RecordAdapter mAdapter;

    private String mCardType = "";

    private String sort = "asc";

    private boolean isSort = true;

    /**
     * Cursor sent with each request: -1 for the first page, then the id of the last loaded record.
     */
    private int mUsageId = -1;

    /**
     * Page size sent to the server, and also the threshold for deciding whether another page may
     * exist.
     */
    private int mMaxLimit = 20;


    private View mEmptyView;

    private View mLoadingCustomView;

    private SelectPopupWindow mPopupWindow;

    List<MoreElicenseBean> mList;

    @Subscribe
    public void closePage(ExitSDK event) {
        finish();
    }

    private String mCerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        EventBus.getDefault().register(this);
        // Certificate id from the "cerId" extra, as QrCodeActivity puts it; it is reused for every
        // page request.
        mCerId = getIntent().getStringExtra("cerId");
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_record);
        RelativeLayout rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        View divider = findViewById(R.id.divider);
        final TextView tvType = (TextView) findViewById(R.id.tv_type);
        ImageView ivtype = (ImageView) findViewById(R.id.iv_type);
        ImageView ivTime = (ImageView) findViewById(R.id.iv_time);
        LinearLayout llleft = (LinearLayout) findViewById(R.id.ll_left);
        LinearLayout llRight = (LinearLayout) findViewById(R.id.ll_right);
        mEmptyView = View.inflate(this, R.layout.view_empty, null);
        mLoadingCustomView = View.inflate(this, R.layout.view_loading, null);

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        rv.setAdapter(mAdapter);
        // The loading layout serves as the empty view while the first request is in flight;
        // getData replaces it with mEmptyView on an empty or failed result.
        mAdapter.setEmptyView(mLoadingCustomView);
        getData(mCerId, false);
        mAdapter.setOnLoadMoreListener(RecordActivity.this::loadmore);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * isMore picks between replacing the list (first page) and appending to it (later pages). It
     * also decides whether errors show the empty view or call loadMoreFail.
     */
    private void getData(String cerId, boolean isMore) {
        RequestManager.instance().getRecordNewElicensList(cerId, mUsageId, mMaxLimit, new HttpResponseListener<LWBean<List<RecordBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                Toast.makeText(RecordActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                // On a network failure the empty view is set in both modes, and a load-more is
                // also marked failed.
                mAdapter.setEmptyView(mEmptyView);
                if (isMore) mAdapter.loadMoreFail();
                LogUtil.i("ddff", "000" + throwable.getMessage());
            }

            @Override
            public void onSuccess(LWBean<List<RecordBean>> bean) {
                LogUtil.i("ddff", bean.toString());
                if (bean.code == 0) {
                    if (bean.data != null && bean.data.size() > 0) {
                        if (!isMore) {
                            mAdapter.setNewData(bean.data);
                        } else {
                            mAdapter.addData(bean.data);
                        }

                    } else {
                        if (!isMore) showEmpty();
                    }
                    // Paging ends when fewer records than mMaxLimit arrive. With the limit of 20,
                    // a page of 20 keeps load-more enabled, while a page of 7, 0 or null ends it.
                    if (bean.data == null || bean.data.size() < mMaxLimit) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }


                } else if (bean.code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(RecordActivity.this, bean.getMessage());
                    if (!isMore) mAdapter.setEmptyView(mEmptyView);
                    else mAdapter.loadMoreFail();
                } else {
                    Toast.makeText(RecordActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    if (!isMore) mAdapter.setEmptyView(mEmptyView);
                    else mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getTypeData() {
        RequestManager.instance().getRecordType(new HttpSuccessListener<LWBean<List<MoreElicenseBean>>>() {
            @Override
            public void onSuccess(LWBean<List<MoreElicenseBean>> bean) {
                mList = bean.data;
                if (bean.code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(RecordActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Reads the last loaded record, so it relies on at least one record being present; for
     * example, if the last record has id 120, the next request sends 120 as the usage id.
     */
    private void loadmore() {
        List<RecordBean> data = mAdapter.getData();
        mUsageId = data.get(data.size() - 1).id;
        getData(mCerId, true);
    }


    /**
     * Clears the items before setting the empty view, so rows from an earlier load are not kept
     * alongside it.
     */
    private void showEmpty() {
        mAdapter.setNewData(new ArrayList<>());
        runOnUiThread(() -> mAdapter.setEmptyView(mEmptyView));
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so ExitSDK events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
