/*
 * Shows info items as one vlayout section of image tiles, arranged by whatever layout helper it is
 * given. notifyRefresh swaps in the caller's list, while notifyMore appends to the current one,
 * and both redraw every item. Each bound tile loads the first comma-separated image URL and
 * reports clicks, with the item and its position, to the listener.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯网格(列表类型 5)的 vlayout 分段：每格显示信息的第一张图片与标题
 */
public class InfoListGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    /**
     * Starts empty so getInfos and notifyMore work before the first refresh; after notifyRefresh
     * it is the caller's own list.
     */
    private List<InfoBean> mInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(InfoBean item, int position);
    }

    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public List<InfoBean> getInfos() {
        return mInfos;
    }

    public void notifyRefresh(List<InfoBean> infos) {
        // The list is not copied, so later notifyMore calls add to the list the caller passed in.
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoBean> infos) {
        mInfos.addAll(infos);
        // notifyDataSetChanged rebinds every item, not only the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_grid, parent, false);
        return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoBean bean = mInfos.get(position);
        GridHolder gridHolder = (GridHolder) holder;
        gridHolder.titleTv.setText(bean.getInfotitle());
        // Example: "a.jpg,b.jpg" loads "a.jpg"; a null URL becomes "" instead of failing on split.
        String imageUrl = bean.getImageurl() == null ? "" : bean.getImageurl().split(",")[0];
        new LoaderUtils.Builder().into(gridHolder.imageView).load(imageUrl).centerCrop()
                .placeholder(R.drawable.general_default_imagebg3_1).error(R.drawable.general_default_imagebg3_1).show();
        // The listener is read at click time, so one set after binding still gets clicks; the
        // position is the one captured when the tile was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null list.
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Finds both views once per inflated tile, so binding does not search the view tree again.
     */
    static class GridHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleTv;

        GridHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.infolist_grid_iv);
            titleTv = itemView.findViewById(R.id.infolist_grid_title_tv);
        }
    }
}
