/*
 * Supplies one title item to a vlayout DelegateAdapter, with an optional second label that works
 * together with the title as a two-way switch. When iszhuanlan is "1", binding shows tv_zhaunlan
 * and gives both labels click handlers. Each handler sets the clicked label's text size to 17 and
 * the other's to 14, then reports "1" for tv_zhaunlan or "0" for the title to the registered
 * listener. Otherwise only the title text is set.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;

public class ColumnFuwuTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    protected OnItemClickListener mOnItemClickListener = null;
    private boolean isTitleShow = true;
    private String title;
    private String iszhuanlan;
    private int po;

    /**
     * getItemViewType returns this for the single item, and onCreateViewHolder does not read the
     * type.
     */
    private final int FUWUTITLE = 0x15;

    private Activity activity;

    /**
     * iszhuanlan decides at each bind whether the second label and both click handlers are set up.
     * It is compared as a string, so only the exact value "1" enables them, and null disables
     * them.
     */
    public ColumnFuwuTitleAdapter(Activity activity, LayoutHelper layoutHelper, String title, int po, String iszhuanlan) {
        mLayoutHelper = layoutHelper;
        this.activity = activity;
        this.title = title;
        this.po = po;
        this.iszhuanlan = iszhuanlan;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_fuwu_title_item, viewGroup, false);
        return new TitleHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The check guards the cast, and since onCreateViewHolder only creates TitleHolder, it
        // passes every time here.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(title);
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return FUWUTITLE;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_title_tv)
        TextView titleTv;
        @BindView(R.id.ll_parent)
        RelativeLayout parent;
        @BindView(R.id.tv_zhaunlan)
        TextView tv_zhaunlan;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(String title) {
            // The handlers are installed again at every bind, and each call to setOnClickListener
            // replaces the handler from the previous bind.
            if ("1".equals(iszhuanlan)) {
                tv_zhaunlan.setVisibility(View.VISIBLE);
                tv_zhaunlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_zhaunlan.setTextSize(17);
                        titleTv.setTextSize(14);
                        // The size change happens even with no listener set, so the labels still
                        // switch visually without one.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick("1");
                        }

                    }
                });
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_zhaunlan.setTextSize(14);
                        titleTv.setTextSize(17);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick("0");
                        }

                    }
                });
            }
            // The title text is set in both branches, after any handlers are attached.
            titleTv.setText(title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String str);
    }
}
