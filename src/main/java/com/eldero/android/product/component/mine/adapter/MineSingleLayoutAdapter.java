/*
 * A one-row vlayout section holding four tappable entries, work, consult, collect and complaint.
 * Each entry is wired once in the MyHolder constructor to the matching OnItemClickListener method.
 * No data is bound, so onBindViewHolder is empty and the row's look comes wholly from its layout.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

public class MineSingleLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mListener;

    @Override
    public LayoutHelper onCreateLayoutHelper () {
        // A single full item with an 8 dp bottom margin separating it from the next section.
        MarginLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dip2px(8));
        return helper;
    }

    @Override
    public int getItemCount () {
        // Exactly one row holding all four entries.
        return 1;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_single_item, parent, false);
        return new MyHolder(view);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_work_ll)
        LinearLayout workLl;
        @BindView(R.id.item_consult_ll)
        LinearLayout consultLl;
        @BindView(R.id.item_collect_ll)
        LinearLayout collectLl;
        @BindView(R.id.item_complaint_ll)
        LinearLayout complaintLl;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each handler reads mListener when tapped, so a listener set later works without a
            // rebind, and taps are ignored while it is null.
            workLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onWorkClick();
                }
            });
            consultLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onConsultClick();
                }
            });
            collectLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onCollectClick();
                }
            });
            complaintLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onComplaintClick();
                }
            });
        }

    }

    /**
     * May be called at any time; the next tap uses the new listener.
     */
    public void setOnItemClickListener (OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * One callback per entry in the row.
     */
    public interface OnItemClickListener {
        void onWorkClick();
        void onConsultClick();
        void onCollectClick();
        void onComplaintClick();
    }
}
