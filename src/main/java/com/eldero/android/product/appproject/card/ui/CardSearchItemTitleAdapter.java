/*
 * A vlayout delegate that always reports one row and binds its fixed title into tv_search_title,
 * laid out by its own LinearLayoutHelper.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.product.R;

/**
 * 卡证搜索结果中一组结果（个人 / 法人）上方的标题行
 */
public class CardSearchItemTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final String title;

    public CardSearchItemTitleAdapter(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. No view is
        // cached in it, so each bind looks up the TextView again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_search_title_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_search_title)).setText(title);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call builds a fresh helper, so this delegate shares no layout state with the
        // others.
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // The count is one even when the title is null or empty.
        return 1;
    }
}
