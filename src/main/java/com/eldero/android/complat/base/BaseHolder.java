/*
 * ViewHolder base that binds the subclass's annotated fields to the item view in its constructor;
 * adapters fill each row through setData with the item and its position.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项 ViewHolder 基类：绑定控件，setData 填充一项数据
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);
}
