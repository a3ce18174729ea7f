/*
 * Lets the user reorder their cards of one type by dragging rows in a single-column list. initData
 * reads the type from the intent, loads that type's cards through CardModel.queryMyCards and hands
 * them to SdPaixuLightappAdapter. An ItemTouchHelper built from ItemDragHelperCallback drives the
 * drags, and the adapter's moveColumn callback keeps mInfos pointing at the reordered list. The
 * confirm button and the back arrow both store the new order, query the type again and post the
 * result on RxBus before closing; cancel only closes. The CardContract.View callbacks are left
 * empty because this screen calls CardModel directly.
 */
package com.eldero.android.product.appproject.card.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.constract.CardContract;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.presenter.CardPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SdPaixuActivity extends BaseActivity<CardPresenter> implements CardContract.View {
    @BindView(R.id.back_rl)
    RelativeLayout back_rl;
    /**
     * 可拖动的栏目条目
     */
    @BindView(R.id.paixu_rv)
    RecyclerView paixu_rv;
    /**
     * 拖动排序帮助类
     */
    private ItemTouchHelper helper;
    @BindView(R.id.cancle_btn)
    TextView cancle_btn;
    @BindView(R.id.sure_btn)
    TextView sure_btn;
    private SdPaixuLightappAdapter mAdapter;
    /**
     * Starts as the same list object the adapter is built with, and is later re-pointed at the
     * query result and at the adapter's list after moves.
     */
    private List<ResourceBean> mInfos = new ArrayList<>();
    /**
     * Intent extra key holding the card type that initData reads and that names the RxBus topic.
     */
    public static final String TYPE = "type";
    public static final String UUID = "uuid";
    private String type;

    /**
     * The stored order is taken from the position of each bean in the given list, so the list must
     * already be in the user's final order.
     */
    private void reSortCards(List<ResourceBean> cardBeans) {
        CardModel cardModel = new CardModel();
        cardModel.updateOrderId(cardBeans);
    }

    @Override
    protected void initView() {
        // A grid with one span behaves as a plain vertical list.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        paixu_rv.setLayoutManager(layoutManager);
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        // The same helper is passed to the adapter so that a long press on a row's drag handle can
        // call startDrag.
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(paixu_rv);
        mAdapter = new SdPaixuLightappAdapter(this, helper, mInfos);
        paixu_rv.setAdapter(mAdapter);
        mAdapter.setOnMyChannelItemClickListener(new SdPaixuLightappAdapter.OnMyChannelItemClickListener() {
            @Override
            public void moveColumn() {
                // Re-reading the adapter's list after every move keeps mInfos correct even after
                // notify has given the adapter a different list object.
                mInfos = mAdapter.getmDataList();
            }

            @Override
            public void onItemClick(View v, int position) {

            }
        });
        cancle_btn.setOnClickListener(view -> {finish();});
        sure_btn.setOnClickListener(view -> {
            sortCardsSuccess();
            finish();
        });
        // The back arrow saves just like the confirm button, unlike cancel, which closes without
        // saving.
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortCardsSuccess();
                finish();
            }
        });


    }

    /**
     * Writes the order first and then queries by type, so the posted list reflects what was
     * stored; for type "2" the topic is "listChange2".
     */
    private void sortCardsSuccess() {
        reSortCards(mInfos);
        mInfos.clear();
        CardModel cardModel = new CardModel();
        mInfos = cardModel.queryBySpec(type);
        RxBus.getInstace().post("listChange"+type,mInfos);
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            // type stays null when the extra is missing, and that null is then passed on to the
            // query.
            type = intent.getStringExtra(TYPE);
            queryCardByType(type);
        }

    }

    /**
     * 根据type 查询我的卡片
     * @param type
     */
    private void queryCardByType(String type) {
        CardModel cardModel = new CardModel();
        cardModel.queryMyCards(type).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> resourceBeans) {
                mInfos.clear();
                // A null result becomes an empty list; an empty result is not sent to the adapter,
                // which still holds the initial mInfos list that clear() has just emptied, so no
                // rows appear.
                mInfos = resourceBeans != null ? resourceBeans : new ArrayList<>();
                if (mInfos.size() > 0) {
                    mAdapter.notify(mInfos);
                }
                }

            @Override
            public void onFail(ApiException e) {
                // Any load failure shows the error text and closes the screen, since there is
                // nothing to sort.
                Toast.makeText(SdPaixuActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    @Override
    public void setPresenter() {
        // The presenter is created for the base class, but the card loading and saving on this
        // screen go through CardModel instances instead.
        presenter = new CardPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sd_paixu;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLightApps(List<LightAppBean> list, int position) {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showCates(List<ResourceBean> resourceBeans) {

    }

    @Override
    public void showSearchCates(List<ResourceBean> resourceBeans, String pResId) {

    }

}
