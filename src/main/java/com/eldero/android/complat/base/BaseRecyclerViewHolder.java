/*
 * Abstract holder for BaseRecyclerViewAdapter rows; it only passes the row view on to BaseHolder.
 */
package com.eldero.android.complat.base;

import android.view.View;

/**
 * BaseRecyclerViewAdapter 的 ViewHolder
 */
public abstract class BaseRecyclerViewHolder<T> extends BaseHolder<T> {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
