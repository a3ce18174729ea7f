/*
 * Callbacks a view holder gets when a drag picks it up and drops it.
 */
package com.eldero.android.product.component.column.helper;

/**
 * ViewHolder 被拖拽选中、拖拽结束时的回调
 */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemClear();
}
