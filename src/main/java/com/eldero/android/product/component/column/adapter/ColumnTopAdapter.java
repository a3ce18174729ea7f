/*
 * Supplies one banner image row to a vlayout DelegateAdapter, built from the first entry of the
 * InfoBean list it is given. The image height is scaled from the screen width. The picture is
 * loaded through Glide from that entry's first comma-separated URL or, when a boolean preference
 * read at construction is true, replaced by a bundled default drawable. Taps on the image pass
 * that entry and its resource id to the registered listener.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.sdzw.zhh.view.MyRoundCornerImageView2;

import java.util.List;

public class ColumnTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    private List<InfoBean> list;
    private boolean isTitleShow = true;
    /**
     * Read once in the constructor, so a later change to the preference only affects adapters
     * created afterwards; it is unboxed when bound.
     */
    private Boolean issaveflowopen;
    /**
     * Captured in onCreateViewHolder and used as the Glide context in onBindViewHolder, which
     * always runs after a holder has been created.
     */
    private Context mcontext;

    protected OnClickListener mOnItemClickListener = null;

    public ColumnTopAdapter(LayoutHelper mLayoutHelper, List<InfoBean> list) {
        this.mLayoutHelper = mLayoutHelper;
        this.list = list;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mcontext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_top_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the first entry is used, so the list must hold at least one; when its image URL is
        // null the bind sets no height, image or click handler.
        if (list.get(0).getImageurl() != null) {
            // Keeps a 700:340 width-to-height ratio on the screen width less 20dp: a 1080px screen
            // at density 3 gives width 1020 and height 1020*340/700 = 495 after integer division.
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20.0F);
            int height = width * 340 / 700;
            ((TitleHolder) holder).im_top.getLayoutParams().height = height;

            if (!issaveflowopen) {
                // Glide decodes a bitmap sized to the full screen width by the computed height,
                // center-crops it and keeps the transformed result in its disk cache.
                RequestOptions options = new RequestOptions().override(ScreenUtils.getScreenWidth(), height)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // split(",")[0] loads only the first URL of a comma-separated list; a string
                // without commas is used whole.
                Glide.with(mcontext).asBitmap()
                        .load(list.get(0).getImageurl().split(",")[0])
                        .apply(options)
                        .into(((TitleHolder) holder).im_top);
            } else {
                ((TitleHolder) holder).im_top.setImageResource(R.drawable.general_default_imagebg3_2);
            }

            ((TitleHolder) holder).im_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // list.get(0) is read at click time, so replacing the entry in the shared list
                    // changes what the tap reports.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(list.get(0), list.get(0).getResourceId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_top)
        MyRoundCornerImageView2 im_top;

        @BindView(R.id.ll_parent)
        RelativeLayout parent;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(String title) {

        }
    }

    /**
     * Receives the tapped entry together with the value of its getResourceId.
     */
    public interface OnClickListener {
        void onItemClick(InfoBean infoBean, String resourceid);
    }

    /**
     * Replaces any previous listener; passing null turns tap handling off.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnItemClickListener = onClickListener;
    }
}
