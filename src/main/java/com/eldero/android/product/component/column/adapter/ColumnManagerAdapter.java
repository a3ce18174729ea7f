/*
 * Backs one list of the column manager. Type 0 picks the mine layout and name view, any other type
 * the more ones; edit mode shows delete marks and lets type 0 items be dragged. The list passed in
 * is stored as given, so addItem, removeItem and onItemMove change the caller's list as well. A
 * drag is tracked from its first onItemMove to the holder's onItemClear, which reports start and
 * end to the move listener and resets the start.
 */
package com.eldero.android.product.component.column.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.component.column.helper.OnDragVHListener;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import java.util.List;

/**
 * One list of the column manager: type 0 the shown columns (a grid; in edit mode each item shows
 * its delete mark and is dragged when pressed), type 1 the other columns.
 */
public class ColumnManagerAdapter extends RecyclerView.Adapter<ColumnManagerAdapter.ItemHolder> implements OnItemMoveListener {

    private final List<ResourceBean> items;
    private final int type;
    private final OnStartDragListener dragListener;
    private boolean editMode;
    private MyRecyclerListener.ItemClickListener itemClickListener;
    private MyRecyclerListener.MoveListener moveListener;
    private ItemDragHelperCallback dragHelperCallback;
    /**
     * Start of the current drag, -1 when none; set by the first onItemMove of a drag and reset in
     * onItemClear.
     */
    private int dragFrom = -1;
    /**
     * Latest drop target; not reset after a drag, just overwritten by the next move.
     */
    private int dragTo = -1;

    public ColumnManagerAdapter(List<ResourceBean> items, int type, OnStartDragListener dragListener) {
        this.items = items;
        this.type = type;
        this.dragListener = dragListener;
    }

    public List<ResourceBean> getItems() {
        return items;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Rebinds every item so each delete mark follows the new mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MyRecyclerListener.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoveListener(MyRecyclerListener.MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setDragHelperCallback(ItemDragHelperCallback dragHelperCallback) {
        this.dragHelperCallback = dragHelperCallback;
    }

    public void addItem(int position, ResourceBean item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = type == 0 ? R.layout.column_manager_mine_item : R.layout.column_manager_more_item;
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        holder.nameTv.setText(items.get(position).getResourceName());
        // Layouts without the delete id give a null view, so the mark is skipped for them.
        if (holder.deleteIv != null) {
            holder.deleteIv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Position is read at tap time because moves make the bound position stale; it can
                // be NO_POSITION (-1) while a change is pending.
                itemClickListener.itemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnTouchListener((v, event) -> {
            // Asks for a drag on move events of a press, only for the type 0 list in edit mode and
            // once a drag helper callback has been set; each move event of that press repeats the
            // request.
            if (type == 0 && editMode && dragHelperCallback != null && dragListener != null
                    && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                dragListener.onStartDrag(holder);
            }
            // Returning false leaves the event to the view, so taps still reach the click
            // listener.
            return false;
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (dragFrom < 0) {
            dragFrom = fromPosition;
        }
        dragTo = toPosition;
        // Example: items A,B,C with from 0 and to 2; removing A gives B,C, inserting at 2 gives
        // B,C,A.
        items.add(toPosition, items.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Inner class so onItemClear can read and reset the adapter's drag fields.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        final TextView nameTv;
        final ImageView deleteIv;

        ItemHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(type == 0 ? R.id.item_name_tv : R.id.item_more_tv);
            deleteIv = itemView.findViewById(R.id.item_delete_iv);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
            // A drag of 0 to 1 then 1 to 2 reports moveFinished(0, 2); a pick-up without any move
            // leaves dragFrom at -1 and reports nothing.
            if (dragFrom >= 0 && moveListener != null) {
                moveListener.moveFinished(dragFrom, dragTo);
            }
            dragFrom = -1;
        }
    }
}
