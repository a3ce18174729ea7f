package com.eldero.android.product.component.column.helper;

/**
 * 拖动排序时由 ItemDragHelperCallback 通知 Adapter 交换位置
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
