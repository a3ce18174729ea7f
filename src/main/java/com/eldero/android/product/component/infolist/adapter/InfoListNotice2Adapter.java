/*
 * Supplies one fixed row to a vlayout DelegateAdapter that shows only the first title of a list in
 * a TextView. A tap anywhere on the row is passed to an optional no-argument OnClickListener. The
 * list is read again on every bind, so changes to the caller's list appear after the next rebind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class InfoListNotice2Adapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    /**
     * Replaced by the constructor's list, which the adapter keeps using directly.
     */
    private List<String> titles = new ArrayList<>();
    private OnClickListener mListener;

    public InfoListNotice2Adapter(LayoutHelper layoutHelper, List<String> titles) {
        this.mLayoutHelper = layoutHelper;
        this.titles = titles;
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.infolist_item_notice2, viewGroup, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NoticeHolder holder = (NoticeHolder) viewHolder;
        holder.setData(titles);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, however many titles are in the list.
        return 1;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_one_tv)
        TextView oneTv;

        public NoticeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, not per bind. The null check means no listener is needed; a tap
            // then does nothing.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick();
                }
            });
        }

        public void setData(List<String> data) {
            // Both branches show data.get(0), so a list of 1 and a list of 5 look the same. An
            // empty list changes nothing, leaving the TextView as the layout or an earlier bind
            // left it. A null list throws at size().
            if (data.size() == 1) {
                oneTv.setVisibility(View.VISIBLE);
                oneTv.setText(data.get(0));
            } else if (data.size() >= 2) {
                oneTv.setVisibility(View.VISIBLE);
                oneTv.setText(data.get(0));
            }
        }
    }

    public interface OnClickListener {
        void onClick();
    }

}
