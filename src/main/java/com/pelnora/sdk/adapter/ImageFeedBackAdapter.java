/*
 * Shows a list of feedback images, loading each ImageItem's path through ImagePicker's configured
 * image loader, and reports a tapped row with its position. setImages copies the incoming list and
 * refreshes the view. Each holder reads the shared list, context and listener of its adapter.
 */
package com.pelnora.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnora.sdk.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用于样子上传，图片显示
 */
public class ImageFeedBackAdapter extends RecyclerView.Adapter<ImageFeedBackAdapter.SelectedPicViewHolder> {

    /**
     * Must be an Activity, because binding casts it to Activity for the image loader.
     */
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private boolean isAdded = false;
    private OnRecyclerViewItemClickListener listener;
    private int maxImgCount;

    public ImageFeedBackAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        // Images are set only through setImages, which copies the caller's list so later changes
        // to that list do not reach the rows.
        setImages(data);
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 设置图片数据
     */
    public void setImages(List<ImageItem> data) {
        // A null list makes the ArrayList constructor throw NullPointerException.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_feed_back_detail_image, parent, false));
    }

  /**
   * Non-static so each holder can read the adapter's data, context and listener.
   */
  public   class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // The holder is its own click handler. clickPosition is fixed at bind time, so taps
            // report the position from the latest bind, not the live layout position.
            itemView.setOnClickListener(this);
            ImageItem imageItem = mData.get(position);
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, imageItem.path, iv_img, 0, 0);
                clickPosition = position;

        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

}
