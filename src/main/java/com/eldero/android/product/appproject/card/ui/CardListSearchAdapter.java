/*
 * Lists LightAppBean cards for search results as vlayout rows, inflating card_search_list_item for
 * each one. CardListHolder fills each row from the bean at its position: icon, app name,
 * department and a subscribe button styled by the subscribed flag. A tap on the button of a row
 * not yet subscribed goes to the listener from setOnItemClickListener. notify swaps in a new list
 * and redraws all rows.
 */
package com.eldero.android.product.appproject.card.ui;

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

public class CardListSearchAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference rather than copied; the item count and binding both read from it.
     */
    private List<LightAppBean> list ;

    /**
     * A null list falls back to an empty one, so the adapter shows zero rows.
     */
    public CardListSearchAdapter(List<LightAppBean> list) {
        this.list = new ArrayList<>();
        if (null != list){
            this.list = list;
        }
    }

    /**
     * Replaces the list and redraws every row at once.
     */
    public void notify(List<LightAppBean> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_search_list_item, parent, false);
        return new CardListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates CardListHolder, so this cast holds.
        CardListHolder headHolder = (CardListHolder) holder;
        LightAppBean data = list.get(position);
        headHolder.setData(data);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single linear section with one card per row.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share view type 1, so any recycled holder fits any position.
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


        View rootView;

        public CardListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this,rootView);
        }

        /**
         * Each bind overwrites every view and the click listener, so nothing from the holder's
         * previous row survives recycling.
         */
        public void setData(LightAppBean data) {
            titleTv.setText(data.getAppname());
            sourceTv.setText(data.getServerDepartment());
            new LoaderUtils.Builder().load(data.getIconpath()).into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
            // Subscribed and unsubscribed rows differ in background, text colour and label.
            if(data.getIssubscribe()){
                tv_subscribe.setBackground(ContextCompat.getDrawable(rootView.getContext(),R.drawable.card_item_hassubscribe_bg));
                tv_subscribe.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.color_9));
                tv_subscribe.setText("已订阅");
            }else{
                tv_subscribe.setBackground(ContextCompat.getDrawable(rootView.getContext(),R.drawable.card_item_tosubscribe_bg));
                tv_subscribe.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.app_theme_color));
                tv_subscribe.setText("订阅");
            }
            // The listener closes over this row's bean and fires only while that bean is not yet
            // subscribed.
            tv_subscribe.setOnClickListener(view -> {
                if(mOnItemClickListener!=null && data != null && !data.getIssubscribe()){
                    mOnItemClickListener.onItemClick(data);
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(LightAppBean data);
    }

}
