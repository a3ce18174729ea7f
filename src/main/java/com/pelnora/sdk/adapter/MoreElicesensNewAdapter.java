/*
 * RecyclerView adapter over ELicenseListBean entries that inflates item_more_elicenses rows and
 * sets each row's title to the bean's moudleName. The holder also looks up the row's IconLayout,
 * but binding fills only the title.
 */
package com.pelnora.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ELicenseListBean;
import com.pelnora.sdk.widget.IconLayout;

import java.util.List;

public class MoreElicesensNewAdapter extends RecyclerView.Adapter<MoreElicesensNewAdapter.ViewHolder> {

    /**
     * The list is kept by reference, so callers that change it must notify the adapter.
     */
    private List<ELicenseListBean> mELicenseBeans;

    public MoreElicesensNewAdapter(List<ELicenseListBean> elicenseBeans) {
        mELicenseBeans = elicenseBeans;
    }

    @Override
    public int getItemCount() {
        return mELicenseBeans.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ELicenseListBean elicenseBean = mELicenseBeans.get(position);
        holder.tvTitle.setText(elicenseBean.moudleName);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more_elicenses, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the title and IconLayout once per inflated row, so binding needs no findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        IconLayout mIconLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.service_item_name);
            mIconLayout = (IconLayout) itemView.findViewById(R.id.service_icon_layout);
        }
    }
}
