/*
 * Shows each column as a row with its name and an icon loaded from its image URL, and passes row
 * taps with the tapped position to an optional listener.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级栏目列表：每行一个栏目（图标、名称）
 */
public class ColumnMultiAdapter extends RecyclerView.Adapter<ColumnMultiAdapter.ColumnHolder> {
    private List<ResourceBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setData(List<ResourceBean> data) {
        // A null list becomes an empty one, so counting and binding never see null; a non-null
        // list is stored as given.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ColumnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_multi_item, parent, false);
        return new ColumnHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnHolder holder, int position) {
        ResourceBean bean = mData.get(position);
        holder.nameTv.setText(bean.getResourceName());
        // A new loader builder on each bind points this row's icon at the current column's image
        // URL.
        new LoaderUtils.Builder().into(holder.iconIv).load(bean.getCateimgUrl()).show();
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Position is read at tap time; it can be NO_POSITION (-1) while the list is
                // changing.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Static, so holders keep no reference to the adapter and only cache the two looked-up views.
     */
    static class ColumnHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;

        ColumnHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.column_multi_icon);
            nameTv = itemView.findViewById(R.id.column_multi_name);
        }
    }
}
