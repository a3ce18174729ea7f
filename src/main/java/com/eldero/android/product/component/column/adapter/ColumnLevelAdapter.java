/*
 * Lists resource entries as rows that show a title and an image loaded from the entry's image URL
 * through ImageLoader2. Row clicks report the layout position to a
 * MyRecyclerListener.ItemClickListener. The listener is attached when a holder is created, so it
 * must be set before the RecyclerView creates its rows; rows made earlier never get a click
 * handler.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;

import java.util.List;

public class ColumnLevelAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes to the caller's list show up after a notify call.
     */
    private List<ResourceBean> list;
    public ColumnLevelAdapter(List<ResourceBean> list) {
        this.list = list;
    }
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ResourceBean columnBean = list.get(i);
        LevelHolder holder = (LevelHolder)viewHolder;
        holder.titleTv.setText(columnBean.getResourceName());
        // Each bind builds a new options object pointing the loader at this row's image view and
        // URL; display starts the load.
        ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
        options.setImageView(holder.columnIv);
        options.setUrl(columnBean.getCateimgUrl());
        options.display();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View columnView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_level_item,viewGroup,false);
        LevelHolder holder = new LevelHolder(columnView);
        bindClickListener(holder);
        return holder;
    }

    private void bindClickListener(final LevelHolder holder) {
        // With no listener set at creation time the row stays without a click handler even if one
        // is set later.
        if (mOnItemClickListener != null) {
            // getLayoutPosition is read when the click happens, so it reflects where the row
            // currently sits rather than where it was first bound.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.itemClick(v, holder.getLayoutPosition()));
        }
    }


    private static class LevelHolder extends RecyclerView.ViewHolder{

        private TextView titleTv;
        private ImageView columnIv;

        LevelHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_level_tv);
            columnIv = itemView.findViewById(R.id.item_level_iv);
        }
    }
}
