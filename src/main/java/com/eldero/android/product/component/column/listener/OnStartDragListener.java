package com.eldero.android.product.component.column.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Told when an item of an editable list is pressed to be dragged.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
