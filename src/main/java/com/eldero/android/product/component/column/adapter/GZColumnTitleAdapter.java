/*
 * Supplies one plain title row to a vlayout DelegateAdapter, showing the string given to the
 * constructor. The LayoutHelper passed in is returned unchanged from onCreateLayoutHelper, and
 * every position reports the same view type. The title is fixed for the adapter's lifetime, so
 * showing a new one needs a new adapter.
 */
package com.eldero.android.product.component.column.adapter;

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

public class GZColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    private String title;
    /**
     * Constant view type that getItemViewType reports for every position.
     */
    private final int COLUMNTITLE = 19;

    public GZColumnTitleAdapter(LayoutHelper mLayoutHelper, String title) {
        this.mLayoutHelper = mLayoutHelper;
        this.title = title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gz_column_title_item, parent, false);
        return new TitleHolder(view);
    }

    /**
     * The cast has no type check; it relies on onCreateViewHolder always creating a TitleHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).setData(title);
    }

    @Override
    public int getItemCount() {
        // Always one row, so position is ignored when binding.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return COLUMNTITLE;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_title_tv)
        TextView titleTv;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the text on each bind, overwriting whatever a recycled holder showed before.
         */
        public void setData(String title) {
            titleTv.setText(title);
        }
    }
}
