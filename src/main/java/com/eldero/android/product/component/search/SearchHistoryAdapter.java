/*
 * Adapter for the search history rows, with add, remove and clear helpers that change mInfos and
 * send the matching change notification. Delete taps go to a listener set from outside.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.complat.base.BaseRecyclerViewHolder;
import com.eldero.android.product.R;

public class SearchHistoryAdapter extends BaseRecyclerViewAdapter<SearchHistoryBean> {

    public interface ItemDeleteListener {

        /**
         * position is the row's current adapter index at the time of the click.
         */
        void onDeleteClick(int position);
    }

    /**
     * Must be set before any row's delete icon is tapped; the click handler calls it without a
     * null check.
     */
    private ItemDeleteListener mDeleteListener;

    @Override
    public BaseRecyclerViewHolder<SearchHistoryBean> getHolder(View v, int viewType) {

        return new MyHolder(v);
    }


    @Override
    public int getLayoutId(int viewType) {

        return R.layout.search_history_item;
    }

    public class MyHolder extends BaseRecyclerViewHolder<SearchHistoryBean> {

        @BindView(R.id.item_history_tv)
        TextView titleTv;
        @BindView(R.id.item_delete_iv)
        ImageView deleteTv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(SearchHistoryBean infoItem, int position) {

            titleTv.setText(infoItem.getKeyword());
            deleteTv.setOnClickListener((v) -> {

                // The position is read at click time, not taken from setData, so a row keeps the
                // right index after rows above it are added or removed. A negative value means the
                // row is no longer in the adapter, and the click is dropped.
                int current = getAdapterPosition();
                if (current >= 0) {
                    mDeleteListener.onDeleteClick(current);
                }
            });
        }
    }

    // 将历史记录 显示到界面最开始位置
    public void addItem(SearchHistoryBean item) {
        mInfos.add(0, item);
        // Inserting at index 0 and notifying only that slot moves the existing rows down by one.
        notifyItemInserted(0);
    }

    // 将选中的历史记录删除
    public void removeItem(int position) {
        // position must be a valid index into mInfos.
        mInfos.remove(position);
        notifyItemRemoved(position);
    }

    // 将所有历史记录删除
    public void clearItems() {
        mInfos.clear();
        // A full data-set change is sent because every row is gone.
        notifyDataSetChanged();
    }


    // 设置删除事件的回调
    public void setDeleteListener(ItemDeleteListener listener) {

        this.mDeleteListener = listener;
    }
}
