/*
 * A vlayout DelegateAdapter section that lists LightAppBean rows in a single linear column, all
 * with view type 1. Each row shows the app name, the serving department and an icon loaded through
 * LoaderUtils. Click and long-click listeners are optional and set from outside. Holders read them
 * when a click happens, so setting a listener after rows are bound still takes effect.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.NonNull;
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

public class CardListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount works when the constructor receives null.
     */
    private List<LightAppBean> list = new ArrayList<>();

    public CardListAdapter(List<LightAppBean> list) {
        if (list != null) {
            this.list = list;
        }
    }

    /**
     * The given list is stored as it is and not copied. getItemCount calls size on it, so it must
     * not be null.
     */
    public void notify(List<LightAppBean> beans) {
        list = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false);
        return new CardListHolder(item);
    }

    /**
     * Each row binds the bean at its position; the holder cast holds because onCreateViewHolder
     * only creates CardListHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CardListHolder) holder).setData(list.get(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A LinearLayoutHelper places this section's rows one below another in a single column.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 1, so all rows share one recycling pool slot.
        return 1;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(LightAppBean bean);
    }

    class CardListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image_iv)
        ImageView iconIv;
        @BindView(R.id.item_title_tv)
        TextView titleTv;
        @BindView(R.id.item_source_tv)
        TextView sourceTv;

        public CardListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final LightAppBean bean) {
            titleTv.setText(bean.getAppname());
            sourceTv.setText(bean.getServerDepartment());
            // The same placeholder drawable is shown while the icon loads and if loading fails;
            // cross-fade is turned off.
            new LoaderUtils.Builder().load(bean.getIconpath())
                    .into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false).show();
            // The listener field is read when the click happens, so a null listener simply ignores
            // the click.
            itemView.setOnClickListener(v -> {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(bean);
                }
            });

            // Returning true consumes the long press when a listener exists; returning false lets
            // the press go on to normal handling.
            itemView.setOnLongClickListener(v -> {
                if (null != mOnItemLongClickListener) {
                    mOnItemLongClickListener.onItemClick(bean);
                    return true;
                }
                return false;
            });
        }
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setmOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * The long-click callback reuses the method name onItemClick, so implementations are told
     * apart by interface, not by method name.
     */
    public interface OnItemLongClickListener {
        void onItemClick(LightAppBean bean);
    }
}
