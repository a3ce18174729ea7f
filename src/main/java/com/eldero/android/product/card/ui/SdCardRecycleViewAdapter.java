/*
 * A RecyclerView adapter that shows ResourceBeans as banner-style rows and fills in each row's
 * name and image. It keeps the caller's list by reference, and notify swaps in a new list and
 * redraws all rows. A static loadImage helper also offers Glide loading.
 */
package com.eldero.android.product.card.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.bean.ImageUtil;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SdCardRecycleViewAdapter extends RecyclerView.Adapter<SdCardRecycleViewAdapter.MyHolder> {
    private Context mContext;
    private Activity mActivity;
    private List<ResourceBean> list = new ArrayList<>();

    /**
     * list must not be null, because getItemCount and onBindViewHolder use it directly. It is
     * shared with the caller, not copied.
     */
    public SdCardRecycleViewAdapter(Context mContext, Activity mActivity, List<ResourceBean> list) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.list = list;

    }

    /**
     * Full refresh: every visible row is rebound from infos, so infos must not be null.
     */
    public void notify(List<ResourceBean> infos) {
        list = infos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_banner_layout2, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ResourceBean data = list.get(position);
        holder.tv_name.setText(data.getResourceName());
        // getCateimgUrl must not be null. An empty URL skips loading and clears any image from a
        // recycled row.
        if (!data.getCateimgUrl().isEmpty()) ImageUtil.loadImage(holder.imageView, list.get(position).getCateimgUrl());
        else holder.imageView.setImageDrawable(null);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Uses the application context with Glide, so the request is not tied to the lifecycle of an
     * activity or fragment.
     */
    public static void loadImage(ImageView imageView, String picUrl) {
        Glide.with(UtilsInit.getApp()).load(picUrl).into(imageView);
    }

    /**
     * tv_belong and tv_shuoming are looked up with the rest, but onBindViewHolder fills only
     * tv_name and imageView, so those two keep the layout's own content.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_belong, tv_name, tv_shuoming;
        private ImageView imageView;

        public MyHolder(View itemView) {
            super(itemView);
            tv_belong = itemView.findViewById(R.id.tv_belong);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_shuoming = itemView.findViewById(R.id.tv_shuoming);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
