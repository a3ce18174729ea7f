/*
 * Grid adapter for the feedback form's chosen pictures. There is one cell per picture, plus a
 * trailing add cell while fewer than maxPicCount are chosen. Tapping a picture reports its
 * position to ItemClickListener. Tapping its delete icon removes it from the list, redraws, and
 * reports the new count to PicCountListener. Tapping the add cell calls AddPicListener. The list
 * passed to setPicList is edited in place on delete, so the caller's list shrinks too.
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：每张图可预览、可删除；未选满时最后一格为添加按钮
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolder> {

    private final Activity activity;
    private final AddPicListener addPicListener;
    private List<LocalMedia> picList = new ArrayList<>();
    /**
     * Defaults to 9; once the list reaches this size, the add cell is no longer shown.
     */
    private int maxPicCount = 9;
    private ItemClickListener itemClickListener;
    private PicCountListener picCountListener;

    public PicAdapter(Activity activity, AddPicListener addPicListener) {
        this.activity = activity;
        this.addPicListener = addPicListener;
    }

    /**
     * Stores the list without calling notifyDataSetChanged, so the caller must refresh the adapter
     * itself.
     */
    public void setPicList(List<LocalMedia> picList) {
        this.picList = picList;
    }

    public void setData(List<LocalMedia> picList) {
        setPicList(picList);
    }

    public void setMaxPicCount(int maxPicCount) {
        this.maxPicCount = maxPicCount;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPicCountListener(PicCountListener picCountListener) {
        this.picCountListener = picCountListener;
    }

    @Override
    public int getItemCount() {
        // Example with the default limit of 9: 3 pictures give 4 cells (the last one is the add
        // cell), and 9 pictures give 9 cells with no add cell.
        return picList.size() < maxPicCount ? picList.size() + 1 : picList.size();
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(activity).inflate(R.layout.sd_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        // Only the trailing extra cell has a position equal to the list size, so this branch draws
        // the add button.
        if (position == picList.size()) {
            holder.picView.setImageResource(R.drawable.selector_image_add);
            holder.delView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addPicListener.addPic());
            return;
        }
        LocalMedia media = picList.get(position);
        // Picks the compressed file first, then the cropped one, and the original path only when
        // neither exists.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(activity).load(path).into(holder.picView);
        holder.delView.setVisibility(View.VISIBLE);
        holder.delView.setOnClickListener(v -> {
            // The position is read again at click time, because earlier deletions may have moved
            // this holder away from the position it was bound with.
            int index = holder.getAdapterPosition();
            // Rejects the no-position value (-1) and any stale index, so a quick double tap cannot
            // remove the wrong picture or go out of range.
            if (index < 0 || index >= picList.size()) {
                return;
            }
            picList.remove(index);
            // A full redraw is needed because every later cell shifts, and the add cell may
            // reappear once the list drops below the limit.
            notifyDataSetChanged();
            if (picCountListener != null) {
                picCountListener.onPicCount(picList.size(), v);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Caches the picture view and the delete icon of one sd_pic_item cell.
     */
    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView picView;
        final ImageView delView;

        PicHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            delView = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface AddPicListener {
        void addPic();
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface PicCountListener {
        void onPicCount(int picCount, View view);
    }
}
