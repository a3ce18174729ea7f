/*
 * Supplies one fixed row to a vlayout DelegateAdapter that shows two rounded, center-cropped
 * images loaded with Glide from the first two URLs of the given list. Taps on either image are
 * passed to an OnClickListener as 1 or 2. With fewer than two URLs no image is loaded and both
 * views are made not clickable, so the layout's own content stays in place.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class BsznAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    private Context mcontext;
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list directly and
     * later changes to it appear on the next bind.
     */
    private List<String> imageUrls = new ArrayList<>();
    private OnClickListener mListener;

    public BsznAdapter(Context context, LayoutHelper layoutHelper, List<String> imageUrls) {
        this.mcontext = context;
        this.mLayoutHelper = layoutHelper;
        this.imageUrls = imageUrls;
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bszn, viewGroup, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NoticeHolder holder = (NoticeHolder) viewHolder;
        // The click handlers are set again on every bind, before setData, so its not-clickable
        // marks (fewer than two URLs) hold. setOnClickListener must have been called before the
        // user can tap, because mListener is used without a check.
        holder.im_gr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image reports 1 and the right image reports 2, matching data.get(0) and
                // data.get(1) in setData.
                mListener.onClick(1);
            }
        });

        holder.im_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(2);
            }
        });
        holder.setData(imageUrls);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, which decides how vlayout places this row.
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the size of imageUrls.
        return 1;
    }

    /**
     * Non-static inner class, so it can reach mcontext for Glide.
     */
    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_gr)
        ImageView im_gr;
        @BindView(R.id.im_fr)
        ImageView im_fr;

        public NoticeHolder(@NonNull View itemView) {
            super(itemView);
            // Fills im_gr and im_fr through the generated NoticeHolder view binding.
            ButterKnife.bind(this, itemView);
        }

        public void setData(List<String> data) {

            // Crops to fill the view, then rounds corners with radius 20 px; on load failure the
            // default image is shown. RESOURCE caches the transformed result on disk, not the
            // source image.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // A null list would throw here. Example: 1 URL leaves both views unloaded and not
            // clickable. 3 URLs load the first two and ignore the third.
            if (data.size() < 2) {
                im_fr.setClickable(false);
                im_gr.setClickable(false);
            } else if (data.size() >= 2) {
                // The crossfade lasts 400 ms.
                Glide.with(mcontext).load(data.get(0))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(im_gr);
                Glide.with(mcontext).load(data.get(1))
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(im_fr);

            }
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

}
