/*
 * Backs the RecyclerView of resources in one category; each row has a title, an icon and a
 * subscribe or cancel button. A tap on the button area swaps the button for a progress bar and
 * reports the resource id, a mark and the layout position through ListItemListener. The owner
 * answers with applyMark or revertMark, and their rebind restores the button. Each row's only
 * state is the subscribed flag on its SubscribeInfoBean.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ListItemListener mListItemListener;
    /**
     * Starts empty so getItemCount works before data. setData swaps in the caller's list
     * reference, which must not be null.
     */
    private List<SubscribeInfoBean> list = new ArrayList<>();

    public void setData(List<SubscribeInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void applyMark(int position, int mark) {
        // Mark 1 sets subscribed, mark 2 clears it, and any other value leaves the bean unchanged
        // but still rebinds the row. For example, applyMark(3, 2) after a cancel tap on row 3
        // shows the add button there again.
        if (mark == 1) {
            list.get(position).setSubscribed(true);
        } else if (mark == 2) {
            list.get(position).setSubscribed(false);
        }
        notifyItemChanged(position);
    }

    /**
     * Undo of applyMark for the same mark: mark 1 clears the state, mark 2 restores it.
     */
    public void revertMark(int position, int mark) {
        if (mark == 1) {
            list.get(position).setSubscribed(false);
        } else if (mark == 2) {
            list.get(position).setSubscribed(true);
        }
        // The rebind is what hides the progress bar again, because onBindViewHolder resets both
        // views.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeInfoBean infoBean = list.get(position);
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        listViewHolder.sub_title.setText(infoBean.getResourcename());
        // New image options are made on each bind to load cateimgurl into this row's icon.
        ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
        options.into(listViewHolder.sub_icon);
        options.load(infoBean.getCateimgurl());
        options.display();
        if (infoBean.isSubscribed()) {
            listViewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_cancel);
        } else {
            listViewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
        }
        // Every bind starts with the button shown and the progress bar hidden, so a recycled row
        // never keeps a pending spinner.
        listViewHolder.sub_add.setVisibility(View.VISIBLE);
        listViewHolder.sub_progress.setVisibility(View.GONE);
        listViewHolder.itemView.setOnClickListener(v -> {
            if (mListItemListener != null) {
                // getLayoutPosition is read at click time, so the index matches the current layout
                // rather than the one at bind time.
                mListItemListener.onItemClick(v, listViewHolder.getLayoutPosition());
            }
        });
        listViewHolder.sub_rl.setOnClickListener(v -> {
            listViewHolder.sub_add.setVisibility(View.GONE);
            listViewHolder.sub_progress.setVisibility(View.VISIBLE);
            if (mListItemListener != null) {
                // 1 subscribes, 2 cancels an existing subscription
                int mark;
                // The mark comes from the bean captured at bind time. The same value later returns
                // to applyMark or revertMark for this row.
                if (infoBean.isSubscribed()) {
                    mark = 2;
                } else {
                    mark = 1;
                }
                mListItemListener.onSubscribeClick(infoBean.getResourceid(), mark, listViewHolder.getLayoutPosition());
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_infolist_item, parent, false);
        return new ListViewHolder(view);
    }

    /**
     * Looks up the row's five child views once per inflated layout, so binding does not search for
     * them again.
     */
    private static class ListViewHolder extends RecyclerView.ViewHolder {
        TextView sub_title;
        ImageView sub_add;
        ImageView sub_icon;
        ProgressBar sub_progress;
        RelativeLayout sub_rl;

        ListViewHolder(View view) {
            super(view);

            sub_title = (TextView) view.findViewById(R.id.subscribe_title);
            sub_add = (ImageView) view.findViewById(R.id.subscribe_add);
            sub_icon = view.findViewById(R.id.subscribe_icon);
            sub_progress = view.findViewById(R.id.subscribe_progressbar);
            sub_rl = view.findViewById(R.id.subscribe_rl);
        }
    }

    public void setListItemListener(ListItemListener listItemListener) {
        mListItemListener = listItemListener;
    }

    public interface ListItemListener {
        void onItemClick(View v, int position);

        void onSubscribeClick(String resourceId, int mark, int position);
    }
}
