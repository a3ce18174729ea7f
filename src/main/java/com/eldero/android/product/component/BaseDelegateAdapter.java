/*
 * Base adapter for one vlayout section. It holds a list of items and reports the list's size as
 * its item count. For each row it inflates the subclass's layout id, wraps the view in the
 * subclass's holder, binds the item at that position and attaches a click handler. The layout
 * helper given to the constructor is handed back unchanged to the delegating adapter.
 */
package com.eldero.android.product.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseHolder<T>> {

    protected List<T> mInfos = new ArrayList<T>();
    protected LayoutHelper mLayoutHelper;
    protected OnItemClickListener mOnItemClickListener = null;

    public BaseDelegateAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    public void addInfos(List<T> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void setInfos(List<T> list) {
        // Keeps the given list itself, not a copy, so the caller's list becomes the backing store
        // and later edits to it show after the next notify.
        mInfos = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    //子类实现必须用mInfos，不然不会notifyDataSetChanged
    public List<T> getInfos() {
        return mInfos;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);

        // The listener captures the position from bind time and reads mInfos at that index on
        // click; the size check only skips clicks while the list is empty.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    public abstract BaseHolder<T> getHolder(View v, int viewType);

    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
