/*
 * A one-row vlayout section showing a header layout whose "more" view forwards taps to an optional
 * OnMoreClickListener. The row carries no data, so onBindViewHolder does nothing, and the click
 * handler is wired once when TopHolder is created.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;

public class MineCollectTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private OnMoreClickListener mListener;

    @Override
    public LayoutHelper onCreateLayoutHelper () {
        // Unlike the other sections here, no bottom margin is set.
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount () {
        // Exactly one header row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_collect_top_item, parent, false);
        return new TopHolder(view);
    }

    class TopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_arraw_iv)
        TextView moreIv;

        public TopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // mListener is read at tap time, so a listener set after the holder exists still gets
            // taps; with none set, taps are ignored.
            moreIv.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onMoreClick();
                }
            });
        }

    }

    public void setOnMoreClickListener (OnMoreClickListener listener) {
        mListener = listener;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
