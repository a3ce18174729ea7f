/*
 * Supplies one row holding a button to a vlayout DelegateAdapter. Each bind sets the button text
 * to the constructor's title and attaches a click handler. When a listener is registered, that
 * handler calls it with a new empty ResourceBean and an empty action name. The LayoutHelper from
 * the constructor is returned to the DelegateAdapter to place the row.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

public class ColumnMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private boolean isTitleShow = true;
    protected OnItemClickListener mOnItemClickListener = null;
    protected LayoutHelper mLayoutHelper;
    private String title;

    public ColumnMoreAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.column_more_item, parent, false);
        return new TitleHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        TitleHolder titleHolder=(TitleHolder)holder;
        titleHolder.setData(title);
        // A new click listener is attached on every bind, replacing the previous one on the same
        // button.
        titleHolder.bt_home_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setOnItemClickListener is called are ignored rather than failing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(new ResourceBean(), "");
                }
            }
        });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_home_more)
        Button bt_home_more;
        @BindView(R.id.ll_parent)
        LinearLayout parent;
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(String title) {
            bt_home_more.setText(title);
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
        // Exactly one row, so onBindViewHolder does not need position.
        return 1;
    }
}
