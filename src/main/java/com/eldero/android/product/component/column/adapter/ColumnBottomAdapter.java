/*
 * Supplies one fixed item, inflated from column_bottom_item, to a vlayout DelegateAdapter. Its
 * placement comes from the LayoutHelper passed to the constructor. Binding hands the stored title
 * to the holder's setData.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

public class ColumnBottomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    protected OnItemClickListener mOnItemClickListener = null;

    private boolean isTitleShow = true;
    private String title;

    public ColumnBottomAdapter(LayoutHelper layoutHelper, String title) {
        mLayoutHelper = layoutHelper;
        this.title = title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_bottom_item, viewGroup, false);
        // The view type is ignored and every item gets a TitletHolder, which the cast in
        // onBindViewHolder relies on.
        return new TitletHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TitletHolder) holder).setData(title);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is always a single item, so position is not consulted when binding.
        return 1;
    }


    class TitletHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_parent)
        LinearLayout parent;

        public TitletHolder(View view) {
            super(view);
            // ButterKnife.bind fills parent from the given view, so the holder is ready as soon as
            // it is constructed.
            ButterKnife.bind(this, view);
        }

        public void setData(String title) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean, String str);
    }
}
