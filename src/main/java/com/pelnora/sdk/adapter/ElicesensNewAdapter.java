/*
 * RecyclerView adapter that shows each ELicenseBean's name in both text views of an item_elicenses
 * row. The row background is chosen from three drawables by position. The optional
 * OnItemClickListener is attached during binding and receives the holder's layout position at tap
 * time.
 */
package com.pelnora.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ELicenseBean;
import com.pelnora.sdk.listener.OnItemClickListener;

import java.util.List;

/**
 * 描述：电子证照适配器
 */
public class ElicesensNewAdapter extends RecyclerView.Adapter<ElicesensNewAdapter.ViewHolder>{

    /**
     * The list is kept by reference, so callers that change it must notify the adapter.
     */
    private List<ELicenseBean> mELicenseBeans;

    private OnItemClickListener mOnItemClickListener;

    public ElicesensNewAdapter(List<ELicenseBean> ELicenseBeans) {
        mELicenseBeans = ELicenseBeans;
    }

    @Override
    public int getItemCount() {
        return mELicenseBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        int newpos;
        //位置 3~5 先前移两位，再按 3 轮换背景
        if (position > 2 && position < 6){
            newpos = position - 2;
        }else{
            newpos = position;
        }
        // Examples: position 4 is shifted to 2, giving index 2 (icon_bg_3). Position 6 is not
        // shifted, and 6 % 3 = 0 gives icon_bg_1. Position 3 becomes 1 and gets icon_bg_2.
        int index = newpos % 3;

        int bg = index==0?R.drawable.icon_bg_1:index==1?R.drawable.icon_bg_2:R.drawable.icon_bg_3;
        ELicenseBean elicenseBean = mELicenseBeans.get(position);

        holder.tvTitle.setText(elicenseBean.name);
        holder.tvName.setText(elicenseBean.name);
        holder.ivBg.setBackgroundResource(bg);

        // No click handler is attached to rows bound while no listener is set.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at tap time gives the row's current place even
                    // if items moved after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_elicenses, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the title, name and background views once per inflated row, so binding does no
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvName;
        ImageView ivBg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.elicense_title);
            tvName = (TextView) itemView.findViewById(R.id.elicense_name);
            ivBg = (ImageView) itemView.findViewById(R.id.elicense_img);
        }
    }
}
