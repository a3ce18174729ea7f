/*
 * Shows a list of LightAppBean cards as vlayout rows, each with an icon, app name, department and
 * subscribe button. The adapter holds the list and hands each position's bean to a CardListHolder,
 * which fills the views and styles the button by the subscribed flag. Tapping the button on a row
 * not yet subscribed passes that bean to the listener set through setOnItemClickListener. The
 * owner then refreshes the rows through notify.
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

public class CardListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    /**
     * Backing list kept by reference, so it is the caller's list, not a copy; getItemCount and
     * onBindViewHolder both read it.
     */
    private List<LightAppBean> list ;

    /**
     * A null argument leaves an empty list, so getItemCount returns 0 instead of failing.
     */
    public CardListAdapter(List<LightAppBean> list) {
        this.list = new ArrayList<>();
        if (list != null){
            this.list = list;
        }
    }

    /**
     * Swaps in a new list and redraws every row, with no per-item diff.
     */
    public void notify(List<LightAppBean> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    private OnItemLongClickListener mOnItemLongClickListener;
    public void setmOnItemLongClickListener(OnItemLongClickListener l) {
        this.mOnItemLongClickListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false);
        return new CardListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CardListHolder.
        CardListHolder headHolder = (CardListHolder) holder;
        LightAppBean data = list.get(position);
        headHolder.setData(data);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One linear section with one card per row.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has view type 1, the type whose recycled-view cap the fragment sets to ten.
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
         * Runs on every bind, so a recycled holder has its text, icon, button style and click
         * listener all overwritten with the new row's bean.
         */
        public void setData(LightAppBean data) {
            titleTv.setText(data.getAppname());
            sourceTv.setText(data.getServerDepartment());
            // The placeholder icon shows while the image loads and also replaces it if the load
            // fails.
            new LoaderUtils.Builder().load(data.getIconpath()).into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
            if(data.getIssubscribe()){
                tv_subscribe.setBackground(ContextCompat.getDrawable(rootView.getContext(),R.drawable.card_item_hassubscribe_bg));
                tv_subscribe.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.color_9));
                tv_subscribe.setText("已订阅");
            }else{
                tv_subscribe.setBackground(ContextCompat.getDrawable(rootView.getContext(),R.drawable.card_item_tosubscribe_bg));
                tv_subscribe.setTextColor(ContextCompat.getColor(rootView.getContext(),R.color.app_theme_color));
                tv_subscribe.setText("订阅");
            }
            // Each bind sets a fresh listener that captures this row's bean, and taps on an
            // already subscribed row do nothing.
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

    public interface OnItemLongClickListener {
        public void onItemClick(LightAppBean data);
    }

}
