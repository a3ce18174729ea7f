/*
 * Backs the sort list: each row shows the first light app's name and icon, or the resource's own
 * name and category image when it has no apps. A long press on a row's drag handle starts a drag
 * through the ItemTouchHelper shared with the screen. onItemMove reorders the backing list in
 * place, animates the move and calls moveColumn, so the screen can read the new order through
 * getmDataList.
 */
package com.eldero.android.product.appproject.card.ui;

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
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class SdPaixuLightappAdapter extends RecyclerView.Adapter<SdPaixuLightappAdapter.ViewHolder> implements OnItemMoveListener {


    /**
     * Not copied: onItemMove reorders the caller's own list object.
     */
    private List<ResourceBean> mDataList;

    private OnMyChannelItemClickListener listener;
    /**
     * 拖动排序帮助类
     */
    private ItemTouchHelper mItemTouchHelper;
    private LayoutInflater mInflater;


    public SdPaixuLightappAdapter(Context context, ItemTouchHelper helper, List<ResourceBean> mUserChannel) {
        this.mDataList = mUserChannel;
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
    }

    public void notify(List<ResourceBean> cates) {
        mDataList = cates;
        notifyDataSetChanged();
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder;
        View view = mInflater.inflate(R.layout.user_card_paixu_item, parent, false);
        holder = new ViewHolder(view);
        // 长按拖动图标开始拖动排序
        holder.iv_tuodong.setOnLongClickListener(v -> {
            // Only the drag handle starts a drag, and returning true consumes the long press so
            // nothing else reacts to it.
            mItemTouchHelper.startDrag(holder);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A resource with apps [A, B] is shown as app A's name and icon; the extra size checks
        // keep a bean with a null or empty app list out of this branch.
        if (mDataList != null && mDataList.size() > 0 && mDataList.get(position).getApps() != null && mDataList.get(position).getApps().size() > 0) {
            LightAppBean lightAppBean = mDataList.get(position).getApps().get(0);
            holder.tv.setText(lightAppBean.getAppname());
            new LoaderUtils.Builder().load(lightAppBean.getIconpath()).into(holder.iv).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
        } else {
            // Resources without apps fall back to their own name and category image, with the same
            // placeholder for loading and for errors.
            String middleSoftToShow = mDataList.get(position).getResourceName();
            holder.tv.setText(middleSoftToShow);
            new LoaderUtils.Builder().load(mDataList.get(position).getCateimgUrl()).into(holder.iv).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
        }

    }


    @Override
    public int getItemCount() {
        // Null and empty lists both yield zero rows.
        if (mDataList != null && mDataList.size() > 0) {
            return mDataList.size();
        }
        return 0;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (mDataList != null && mDataList.size() > 0) {
            // Moving [A, B, C] from 0 to 2 removes A to get [B, C] and inserts it at 2 to get [B,
            // C, A], so the list always matches what notifyItemMoved animates.
            ResourceBean oldResName = mDataList.get(fromPosition);
            mDataList.remove(fromPosition);
            mDataList.add(toPosition, oldResName);
            notifyItemMoved(fromPosition, toPosition);
            // Called after each single step of a drag; the listener must be set before dragging
            // since it is used without a check.
            listener.moveColumn();
        }
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView iv;
        private RelativeLayout rl;
        private ImageView iv_tuodong;

        public ViewHolder(View itemView) {
            super(itemView);
            tv =  itemView.findViewById(R.id.tv_name);
            iv =  itemView.findViewById(R.id.im_icon);
            rl =  itemView.findViewById(R.id.item_rl);
            iv_tuodong =  itemView.findViewById(R.id.iv_tuodong);
        }
    }


    /**
     * Returns the live backing list, so callers see and share every later reorder.
     */
    public List<ResourceBean> getmDataList() {
        return mDataList;
    }

    /**
     * moveColumn is the adapter's signal that the list order has changed.
     */
    public interface OnMyChannelItemClickListener {

        void onItemClick(View v, int position);

        void moveColumn();

    }


}
