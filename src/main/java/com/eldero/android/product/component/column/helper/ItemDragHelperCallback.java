/*
 * Configures RecyclerView drag-to-reorder with swiping and long-press start both turned off, so a
 * drag begins only when started explicitly through the ItemTouchHelper. Allowed drag directions
 * follow the layout manager. Each accepted move goes to the listener given at construction, or
 * else to the adapter if it implements OnItemMoveListener. View holders that implement
 * OnDragVHListener are told when a drag starts and when it ends.
 */
package com.eldero.android.product.component.column.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    private OnItemMoveListener moveListener;

    /**
     * With no listener, moves go to the RecyclerView's adapter when it implements
     * OnItemMoveListener.
     */
    public ItemDragHelperCallback() {
    }

    /** Moves go to moveListener instead of the RecyclerView's adapter. */
    public ItemDragHelperCallback(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 如果是 GridLayoutManager 或者 StaggeredGridLayoutManager 布局，即瀑布流控件，支持四个方向的拖动
        // 线性布局，只支持上下的拖动
        final int dragFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grids get all four directions. A LinearLayoutManager list, for example, can only be
        // dragged up or down.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags mean onSwiped is never reached.
        final int swipeFlags = 0;
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses the drop, so an item cannot be moved onto a holder of another
        // view type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;// 不同的 ViewType 不可以拖动
        }
        // 通知 Adapter 交换数据源位置
        Object adapter = moveListener != null ? moveListener : recyclerView.getAdapter();
        if (adapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) adapter).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a drag start triggers onItemSelected. The idle state, reached when a drag ends, is
        // left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called when the interaction ends, so the holder can undo what it changed in
        // onItemSelected.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
