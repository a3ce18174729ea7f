package com.eldero.android.product.component.column.listener;

import android.view.View;

/**
 * Listeners of the column lists: a tap on an item, and the end of a drag that moved one.
 */
public interface MyRecyclerListener {

    interface ItemClickListener {
        void itemClick(View v, int position);
    }

    interface MoveListener {
        /** A drag that began at fromPosition was dropped at toPosition. */
        void moveFinished(int fromPosition, int toPosition);
    }
}
