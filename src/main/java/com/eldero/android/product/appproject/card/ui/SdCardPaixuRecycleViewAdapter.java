/*
 * Plain RecyclerView adapter that shows a name and an icon for each ResourceBean. The list is held
 * by reference and replaced by notify. Icons are loaded through LoaderUtils, and the placeholder
 * image is used both while loading and on error.
 */
package com.eldero.android.product.appproject.card.ui;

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

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class SdCardPaixuRecycleViewAdapter extends RecyclerView.Adapter<SdCardPaixuRecycleViewAdapter.MyHolder> {
    private Context mContext;
    private Activity mActivity;
    /**
     * Stored by reference from the constructor or notify; getItemCount reads its size, so it must
     * not be null.
     */
    private List<ResourceBean> list;

    public SdCardPaixuRecycleViewAdapter(Context context, Activity activity, List<ResourceBean> list) {
        this.mContext = context;
        this.mActivity = activity;
        this.list = list;
    }

    public void notify(List<ResourceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_card_paixu_item, viewGroup, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        ResourceBean resourceBean = list.get(i);
        holder.tv_name.setText(resourceBean.getResourceName());
        // An empty URL clears the image so a recycled holder does not keep the icon of the row it
        // showed before.
        if (!resourceBean.getCateimgUrl().isEmpty()) {
            loadNetImage(list.get(i).getCateimgUrl(), holder.im_icon);
        } else {
            holder.im_icon.setImageDrawable(null);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView im_icon;
        private RelativeLayout item_rl;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            im_icon = itemView.findViewById(R.id.im_icon);
            item_rl = itemView.findViewById(R.id.item_rl);
        }
    }

    /**
     * Crossfade is off and the same placeholder covers both loading and error, so a failed load
     * looks the same as one still loading.
     */
    public void loadNetImage(String url, ImageView imageView) {
        new LoaderUtils.Builder().load(url)
                .into(imageView)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .hasCrossFade(false)
                .show();

    }
}
