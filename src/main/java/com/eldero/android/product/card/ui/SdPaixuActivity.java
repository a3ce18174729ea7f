/*
 * Lets the user reorder one type's cards by dragging and saves the new order. initData reads uuid
 * and type from the intent and asks the presenter for the cards. showCates passes them to a
 * drag-enabled adapter that shares its list with mInfos, so drags reorder that list in place.
 * Confirming saves the ids, joined by commas, to preferences under "listType"+type, posts the list
 * on RxBus under "listChange"+type and closes. Cancel closes without saving.
 */
package com.eldero.android.product.card.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.card.contract.CardContract;
import com.eldero.android.product.card.presenter.CardPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SdPaixuActivity extends BaseActivity<CardPresenter> implements CardContract.View {
    public static final String UUID = "uuid";
    public static final String TYPE = "type";

    @BindView(R.id.paixu_rv)
    RecyclerView paixu_rv;

    @BindView(R.id.cancle_btn)
    TextView cancle_btn;
    @BindView(R.id.sure_btn)
    TextView sure_btn;

    @BindView(R.id.back_rl)
    RelativeLayout back_rl;

    private ItemTouchHelper helper;
    private SdPaixuLightappAdapter mAdapter;
    /**
     * Once set, this is the same list instance the adapter holds, so drags change it directly, and
     * its order is what confirm saves.
     */
    private List<ResourceBean> mInfos = new ArrayList<>();
    private String uuid;
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sd_paixu;
    }

    @Override
    protected void initView() {
        // A span count of one makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1) ;
        paixu_rv.setLayoutManager(gridLayoutManager);
        /**
         * ItemTouchHelper 拖拽类
         */
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(paixu_rv);
        mAdapter = new SdPaixuLightappAdapter(this, helper, mInfos);
        paixu_rv.setAdapter(mAdapter);
        mAdapter.setOnMyChannelItemClickListener(new SdPaixuLightappAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void moveColumn() {
                // After notify, this is already the adapter's list; the assignment keeps mInfos
                // pointing at it.
                mInfos = mAdapter.getmDataList();
            }
        });
        cancle_btn.setOnClickListener(view -> finish());
        sure_btn.setOnClickListener(view -> {
            // Joins the ids with commas and no trailing comma: ids A, B, C give "A,B,C", and an
            // empty list saves "".
            String ids = "";
            for (int i = 0; i < mInfos.size(); i++) {
                if (i != mInfos.size() - 1) {
                    ids += mInfos.get(i).getResourceId() + ",";
                } else {
                    ids += mInfos.get(i).getResourceId();
                }
            }
            SPUtils.init().put("listType" + type, ids);
            RxBus.getInstace().post("listChange" + type, mInfos);
            finish();
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            uuid = intent.getStringExtra(UUID);
            type = intent.getStringExtra(TYPE);
            presenter.requestCardByType(uuid, type);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new CardPresenter();
    }

    @Override
    public void showCates(List<ResourceBean> infos) {
        // Clearing first empties the list the adapter holds, because both start as the same
        // instance. The adapter is handed only non-empty results, so an empty answer leaves an
        // empty screen.
        mInfos.clear();
        mInfos = infos;
        if (mInfos != null && mInfos.size() > 0) {
            mAdapter.notify(infos);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        // Only a failed card query reports here. The screen closes, so no empty order is saved.
        super.toastMessage(msg);
        finish();
    }
}
