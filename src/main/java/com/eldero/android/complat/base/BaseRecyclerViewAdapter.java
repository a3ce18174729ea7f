/*
 * RecyclerView adapter base that keeps its rows in mInfos. Subclasses give a layout id and a
 * holder per view type; onCreateViewHolder inflates that layout against the parent without
 * attaching it. onBindViewHolder hands each item and its position to the holder and wires a row
 * click to the optional listener. setInfos replaces the list and addInfos appends to it, each
 * followed by a full refresh.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：数据在 mInfos，子类给出布局与 ViewHolder
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mInfos = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public void setInfos(List<T> list) {
        // The caller's list becomes mInfos itself, so addInfos later appends to that same list; it
        // must not be null, as getItemCount and addInfos use it directly.
        mInfos = list;
        notifyDataSetChanged();
    }

    public void addInfos(List<T> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getInfos() {
        return mInfos;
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
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The listener field is read at click time, so setOnItemClickListener also reaches rows
        // that are already bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    public abstract BaseHolder<T> getHolder(View v, int viewType);

    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
