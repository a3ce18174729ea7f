/*
 * A RecyclerView adapter that shows each ResourceBean as a row holding its name and category icon.
 * The list given to the constructor or to notify is kept by reference, not copied, so changes made
 * outside appear after the next refresh. notify swaps the list and rebinds every row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.bean.ImageUtil;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SdCardPaixuRecycleViewAdapter extends RecyclerView.Adapter<SdCardPaixuRecycleViewAdapter.MyHolder> {
    private Context mContext;
    private Activity mActivity;
    private List<ResourceBean> list = new ArrayList<>();

    /**
     * list must not be null, because getItemCount and onBindViewHolder read it directly. It is
     * shared with the caller.
     */
    public SdCardPaixuRecycleViewAdapter(Context mContext, Activity mActivity, List<ResourceBean> list) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.list = list;
    }

    /**
     * Replaces the whole list and redraws every row without a per-item diff. infos must not be
     * null, or the next layout pass throws.
     */
    public void notify(List<ResourceBean> infos) {
        list = infos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_card_paixu_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ResourceBean data = list.get(position);
        holder.tv_name.setText(data.getResourceName());
        // getCateimgUrl must not be null. An empty URL skips loading and clears the icon, so a
        // reused holder does not keep the image it had.
        if (!data.getCateimgUrl().isEmpty()) ImageUtil.loadImage(holder.im_icon, list.get(position).getCateimgUrl());
        else holder.im_icon.setImageDrawable(null);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Glide is bound to the application context here, so the load follows the app's lifecycle
     * rather than that of any one screen.
     */
    public static void loadImage(ImageView imageView, String picUrl) {
        Glide.with(UtilsInit.getApp()).load(picUrl).into(imageView);
    }

    /**
     * Finds the row's views once per inflated row, so binding does no further view lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RelativeLayout item_rl;
        private ImageView im_icon;


        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            im_icon = itemView.findViewById(R.id.im_icon);
            item_rl = itemView.findViewById(R.id.item_rl);
        }
    }
}
