/*
 * An ItemTouchHelper callback that lets items be reordered by a long press and a vertical drag,
 * with swiping turned off. Each step of a drag goes to the CallbackItemTouch given at
 * construction.
 */
package com.pelnora.sdk.widget;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;

/**
 * describe 长按拖动排序
 */

public class ChannelItemTouchHelperCallback extends ItemTouchHelper.Callback {
    CallbackItemTouch callbackItemTouch;

    public ChannelItemTouchHelperCallback(CallbackItemTouch callbackItemTouch) {
        super();
        this.callbackItemTouch = callbackItemTouch;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;//return false后，需要自己设置拖动触发事件。
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Only up and down are allowed, and no swipe flags are returned, so items cannot be
        // dragged sideways or swiped.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // getAdapterPosition can give NO_POSITION (-1) while adapter updates wait for layout.
        // Returning true tells the helper that the item has moved to the target's place.
        callbackItemTouch.itemTouchOnMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
