/*
 * Backs a picture-selection grid. setImages copies the chosen ImageItems and, while fewer than
 * maxImgCount, appends an empty ImageItem that binding turns into an "add" tile. Real images show
 * a delete icon, and the add tile hides it. Taps on a row or its delete icon go to one listener,
 * with -1 for the add tile and the image's index otherwise. getImages strips the add tile before
 * returning.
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
 * 描述：用于样子上传，图片选择,
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * Must be an Activity, because binding casts it to Activity for the image loader.
     */
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    /**
     * True exactly when the last entry of mData is the appended placeholder rather than a chosen
     * image.
     */
    private boolean isAdded = false;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Image count at or above which no add tile is appended.
     */
    private int maxImgCount;

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // Returns a copy without the placeholder. For example, 3 images with a limit of 9 give
            // 4 entries, and the first 3 are returned. Without a placeholder, the internal list
            // itself is returned.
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
        mData = new ArrayList<>(data);
        // Example: 9 images with a limit of 9 give 9 rows and no add tile, while 3 images give 4
        // rows. A list longer than the limit is kept whole.
        if (mData.size() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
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
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

  public   class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private ImageView iv_img_delete;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_img_delete= (ImageView) itemView.findViewById(R.id.iv_delete);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            iv_img_delete.setOnClickListener(this);
            ImageItem imageItem = mData.get(position);
            // Checking isAdded keeps the last real image of a full list from being drawn as the
            // add tile.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                // The listener receives -1 for the add tile, and it can tell a delete tap from an
                // image tap only by the view passed in.
                clickPosition = -1;
                // Hiding the delete icon here and showing it in the other branch resets recycled
                // holders, so the add tile never offers deletion.
                iv_img_delete.setVisibility(View.GONE);
            } else {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, imageItem.path, iv_img, 0, 0);
                clickPosition = position;
              iv_img_delete.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

}
