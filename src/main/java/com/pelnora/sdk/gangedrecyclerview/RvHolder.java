/*
 * ViewHolder base for RvAdapter: it wires a click on the whole row to RvListener, and subclasses
 * fill the row in bindHolder.
 */
package com.pelnora.sdk.gangedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RvAdapter 的 ViewHolder：点击整项时回调 RvListener。
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener listener;

    public RvHolder(View itemView, int viewType, RvListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(v -> {
            // Reads the field at click time, so a subclass may replace or clear the listener
            // later.
            if (this.listener != null) {
                // Passes the row view's id and its current adapter position, which is -1
                // (NO_POSITION) if the row is being removed.
                this.listener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
