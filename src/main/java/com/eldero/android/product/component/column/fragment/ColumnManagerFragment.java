/*
 * Holds a channel's column selection on a screen with two lists: a four-column grid of shown
 * columns and a vertical list of the other columns. Once initData has the channel id, it asks the
 * presenter for both lists, and showShownResources and showOtherResources then build a fresh
 * adapter and click handler for each side. In edit mode, tapping a shown column moves it to the
 * top of the other list. Tapping an other column appends it to the grid. Both moves save the item
 * and notify OnChangedListener, and a finished drag saves the whole shown list.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View, OnStartDragListener {

    public static final String CHANNEL_ID = "CHANNEL_ID";


    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;

    @BindView(R.id.more_rv)
    RecyclerView moreRv;


    private ItemTouchHelper itemTouchHelper;
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;


    private String channelid;


    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

    public interface OnMineItemClickListener {

        /**
         * 点击已选栏目的Item事件
         *
         * @param position
         */
        void onMineItemClick(int position);
    }

    public interface OnChangedListener {

        /**
         * 删除已选栏目的Item
         *
         * @param position
         */
        void onChannelRemoved(int position);

        /**
         * 已选区的Item移动事件
         *
         * @param fromPosition
         * @param toPosition
         */
        void onChannelMoved(int fromPosition, int toPosition);

        /**
         * 增加Item
         *
         * @param item
         */
        void onChannelAdded(ResourceBean item);
    }




    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_manage_fragment;
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // The same load runs with the flags "0" and "1". The lists arrive through the two show
        // methods below.
        presenter.loadChannelColumns(channelid, "0");
        presenter.loadChannelColumns(channelid, "1");
    }

    @Override
    protected void initView(View v) {

        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void showShownResources(List<ResourceBean> item) {
        // Every call replaces the adapter and then rebuilds the drag helper, so the drag helper
        // always works on the current list.
        mineAdapter = new ColumnManagerAdapter(item, 0, this);
        mineRv.setAdapter(mineAdapter);
        setupItemTouchHelper();

        mineAdapter.setItemClickListener(new MyRecyclerListener.ItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                if (mineAdapter.isEditMode()) {
                    // Taps at positions below AppConstants.modeSingle are ignored, so those
                    // leading columns cannot be removed this way.
                    if (position < AppConstants.modeSingle) {
                        return;
                    }
                    ResourceBean ResourceBean = mineAdapter.getItems().get(position);
                    ResourceBean.setIsShow("0");
                    

                    // If the other list has not been built yet, it is created holding just this
                    // column.
                    if (null == moreAdapter){
                        List<ResourceBean> list = new ArrayList<>();
                        list.add(0, ResourceBean);
                        showOtherResources(list);
                    }else {
                        moreAdapter.addItem(0, ResourceBean);
                    }



                    // The item is read at position before removal, and that same position is
                    // passed to onChannelRemoved.
                    mineAdapter.removeItem(position);
                    // Scrolls to the top so the column inserted at index 0 is visible.
                    moreRv.scrollToPosition(0);

                    presenter.saveResource(ResourceBean, channelid);
                    if (null != mOnChangedListener)
                        mOnChangedListener.onChannelRemoved(position);

                } else {
                    if (null != mOnMineItemClickListener)
                        mOnMineItemClickListener.onMineItemClick(position);
                }
            }
        });

        mineAdapter.setMoveListener(new MyRecyclerListener.MoveListener() {
            @Override
            public void moveFinished(int fromPosition, int toPosition) {
                // Saves the full shown list in its new order after a drag.
                presenter.saveResources(mineAdapter.getItems(), channelid);
                if (null != mOnChangedListener)
                    mOnChangedListener.onChannelMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public void showOtherResources(List<ResourceBean> item) {
        moreAdapter = new ColumnManagerAdapter(item, 1,this);
        moreRv.setAdapter(moreAdapter);

        moreAdapter.setItemClickListener(new MyRecyclerListener.ItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // Fast repeat taps and negative positions are ignored before the list is indexed.
                if (ClickUtils.isFastClick() || position < 0) {
                    return;
                }

                ResourceBean item = moreAdapter.getItems().get(position);
                item.setIsShow("1");

                // A missing or empty grid gives orderid 0. Otherwise the column goes after the
                // last one; for example, a last orderid of 4 gives 5.
                if (null == mineAdapter || mineAdapter.getItemCount() == 0) {
                    item.setOrderid(0);
                } else {
                    item.setOrderid(mineAdapter.getItems().get(mineAdapter.getItemCount() - 1).getOrderid()+1);
                }

                // The shown list may not exist yet. In that case it is built from this single item.
                if (null == mineAdapter) {
                    List<ResourceBean> list = new ArrayList<>();
                    list.add(item);
                    showShownResources(list);
                } else {
                    mineAdapter.addItem(mineAdapter.getItemCount(), item);
                }
                // The item is removed from the other list only after it has been placed in the
                // grid, then saved.
                moreAdapter.removeItem(position);
                presenter.saveResource(item, channelid);
                if (null != mOnChangedListener)
                    mOnChangedListener.onChannelAdded(item);
            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Relies on setupItemTouchHelper having run, which showShownResources does each time.
        itemTouchHelper.startDrag(holder);
    }
    
    private void setupItemTouchHelper() {
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        // The previous helper is detached before the new one is attached, so only one helper
        // listens on mineRv.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setDragHelperCallback(callback);
    }

}
