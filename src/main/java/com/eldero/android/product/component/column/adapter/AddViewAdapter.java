/*
 * Supplies one fixed-height row to a vlayout DelegateAdapter. The row is inflated from the addview
 * layout, its holder finds the addview child through ButterKnife, and each bind writes the height
 * given to the constructor into that child's layout params. The LayoutHelper from the constructor
 * is what the DelegateAdapter uses to place the row.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

public class AddViewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener mOnItemClickListener = null;
    protected LayoutHelper mLayoutHelper;
    /**
     * Applied directly as a layout-params height, so it is a pixel count or a special value such
     * as MATCH_PARENT.
     */
    private int height;

    public AddViewAdapter(LayoutHelper layoutHelper, int height) {
        this.mLayoutHelper = layoutHelper;
        this.height = height;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addview, parent, false);
        return new TitleHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        ((TitleHolder) holder).setData(height);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addview)
        View addview;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int height) {
            addview.getLayoutParams().height=height;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean, String actionName);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
