/*
 * Lists ResourceBeans with a name and icon for the reorder screen and moves them when they are
 * dragged. A long press on a row shows delete icons on the visible rows and hands that row to the
 * ItemTouchHelper. Each move then shifts the item in the list, animates the move and tells the
 * listener through moveColumn. The list is the caller's own instance, so the caller sees every
 * move.
 */
package com.eldero.android.product.card.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

public class SdPaixuLightappAdapter extends RecyclerView.Adapter<SdPaixuLightappAdapter.ViewHolder> implements OnItemMoveListener {

    private LayoutInflater mInflater;
    private List<ResourceBean> mDataList;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Must be set before the first drag, because onItemMove calls moveColumn on it with no null
     * check.
     */
    private OnMyChannelItemClickListener listener;

    /**
     * The new ArrayList is replaced at once by mDataList, so the adapter works on the caller's
     * list rather than a copy.
     */
    public SdPaixuLightappAdapter(Context context, ItemTouchHelper dragHelper, List<ResourceBean> mDataList) {
        this.mDataList = new ArrayList<>();
        this.mDataList = mDataList;
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = dragHelper;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items between the two positions: [A, B, C] moved
        // from 0 to 2 becomes [B, C, A].
        ResourceBean ch = mDataList.get(fromPosition);
        //数据交换
        mDataList.remove(fromPosition);
        mDataList.add(toPosition, ch);
        //刷新位置交换
        notifyItemMoved(fromPosition, toPosition);
        //更新被操作的栏目catelog
        listener.moveColumn();
    }

    public void notify(List<ResourceBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);

        void moveColumn();
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    public List<ResourceBean> getmDataList() {
        return mDataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.user_card_paixu_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Returning true consumes the long press; before that, delete icons appear and dragging
        // starts for this row's holder.
        holder.rl.setOnLongClickListener(v -> {
            RecyclerView recyclerView = (RecyclerView) parent;
            startEditMode(recyclerView);
            recyclerView.getChildAt(0);
            mItemTouchHelper.startDrag(holder);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String groupName = mDataList.get(position).getResourceName();
        holder.tv.setText(groupName);
        // The same placeholder is shown while loading and on error, and cross-fade is off.
        new LoaderUtils.Builder()
                .load(mDataList.get(position).getCateimgUrl())
                .into(holder.iv)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .hasCrossFade(false)
                .show();
    }


    private void startEditMode(RecyclerView recyclerView) {
        // Only rows attached to the RecyclerView right now are visited, so rows bound later keep
        // their layout's icon visibility. Rows without item_delete_iv are skipped.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ImageView imageView = recyclerView.getChildAt(i).findViewById(R.id.item_delete_iv);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView iv;
        private RelativeLayout rl;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.im_icon);
            rl = itemView.findViewById(R.id.item_rl);
        }
    }
}
