/*
 * Supplies one block of rows for a vlayout DelegateAdapter, and each row shows an app's icon, name
 * and department plus a subscribe button. The list arrives through the constructor or through
 * notify, which swaps it and redraws every row. onBindViewHolder hands each item to
 * CardListHolder.setData. The button is styled one way for subscribed apps and another way for the
 * rest, and a click reaches the registered OnItemClickListener only for apps that are not yet
 * subscribed.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class CardListSearchAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount still works when the constructor is given null.
     */
    private List<LightAppBean> list = new ArrayList<>();
    private CardListSearchAdapter.OnItemClickListener mOnItemClickListener;

    public CardListSearchAdapter(List<LightAppBean> list) {
        if (list!=null){
            this.list = list;
        }

    }

    /**
     * Keeps the caller's list as it is rather than copying it, so later changes to that list show
     * up on the next bind. It then redraws every row.
     */
    public void notify(List<LightAppBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(CardListSearchAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_search_list_item, viewGroup, false);
        return new CardListSearchAdapter.CardListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((CardListSearchAdapter.CardListHolder) viewHolder).setData(list.get(i));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the rows out as one linear list inside the delegate layout.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, which matches the pool in CardSearchActivity that keeps
        // up to 10 recycled views of type 1.
        return 1;
    }

    class CardListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image_iv)
        ImageView iconIv;
        @BindView(R.id.item_title_tv)
        TextView titleTv;
        @BindView(R.id.item_source_tv)
        TextView sourceTv;
        @BindView(R.id.tv_subscribe)
        TextView tv_subscribe;
        /**
         * Kept to provide a Context for the drawable and colour lookups in setData.
         */
        View rootView;
        public CardListHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        public void setData(LightAppBean lightAppBean) {
            titleTv.setText(lightAppBean.getAppname());
            sourceTv.setText(lightAppBean.getServerDepartment());
            // The placeholder icon shows while the image loads and also when loading fails, with
            // no cross-fade.
            new LoaderUtils.Builder().load(lightAppBean.getIconpath()).into(iconIv).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();

            // Background, colour and text are all set on every bind, because a recycled holder may
            // still carry the other state from its previous row.
            if (lightAppBean.getIssubscribe()) {
                tv_subscribe.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.card_item_hassubscribe_bg));
                tv_subscribe.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.color_9));
                tv_subscribe.setText("已订阅");
            } else {
                tv_subscribe.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.card_item_tosubscribe_bg));
                tv_subscribe.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.app_theme_color));
                tv_subscribe.setText("订阅");
            }

            // A new listener replaces the old one on each bind, so a click always refers to the
            // app bound now. Clicks on apps that are already subscribed do nothing.
            tv_subscribe.setOnClickListener(v -> {
                //点击订阅
                if (mOnItemClickListener!=null&&lightAppBean!=null&&!lightAppBean.getIssubscribe()) {
                    mOnItemClickListener.onItemClick(lightAppBean);
                }
            });
        }
    }
    /**
     * Receives the app whose subscribe button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(LightAppBean lightAppBean);
    }
}
