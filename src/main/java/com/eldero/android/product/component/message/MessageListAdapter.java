/*
 * Renders messages as swipe rows whose hidden side holds a delete button, and passes taps and
 * deletes to one listener. setMessages replaces the list and addMessages extends it, each followed
 * by a full redraw. The swipe manager inherited from the base adapter tracks which rows are open;
 * it closes them on replacement and before each delete callback.
 */
package com.eldero.android.product.component.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，左滑出现删除。type：0 用户消息，1 系统通知，2 公告；未读的用户消息标题前显示红点。
 */
public class MessageListAdapter extends RecyclerSwipeAdapter<MessageListAdapter.MessageHolder> {
    /**
     * Fixed per adapter; only 0 turns on the unread dot.
     */
    private final int type;
    private List<Message> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MessageListAdapter(int type) {
        this.type = type;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        // A null list becomes an empty one, so getItemCount never dereferences null. A non-null
        // list is kept as given, so later addMessages calls append to the caller's own list.
        this.messages = messages == null ? new ArrayList<>() : messages;
        // Open rows are closed because the old positions no longer match the new items.
        mItemManger.closeAllItems();
        notifyDataSetChanged();
    }

    public void addMessages(List<Message> more) {
        if (more != null) {
            messages.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = messages.get(position);
        holder.titleTv.setText(message.getTitle());
        holder.contentTv.setText(message.getContent());
        holder.timeTv.setText(formatTime(message.getSendTime()));
        holder.unreadView.setVisibility(type == 0 && "0".equals(message.getReadState()) ? View.VISIBLE : View.GONE);
        // The message is captured at bind time, while the position is read at tap time, so it can
        // be -1 (NO_POSITION) if the row is being removed.
        holder.surface.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(message, holder.getAdapterPosition());
            }
        });
        holder.deleteTv.setOnClickListener(v -> {
            mItemManger.closeAllItems();
            if (onItemClickListener != null) {
                onItemClickListener.onItemDelete(message, holder.getAdapterPosition());
            }
        });
        // Registers the row with the swipe manager so its open or closed state follows the
        // position across recycling.
        mItemManger.bindView(holder.itemView, position);
    }

    /**
     * Parses sendTime as a long for TimeUtils.millisToString, so "1500000000000" is formatted.
     * Text such as "yesterday" is shown unchanged and null becomes empty, because Long.parseLong
     * throws NumberFormatException for both.
     */
    private String formatTime(String sendTime) {
        try {
            return TimeUtils.millisToString(Long.parseLong(sendTime));
        } catch (NumberFormatException e) {
            return sendTime == null ? "" : sendTime;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which must exist in the item layout.
        return R.id.message_swipe;
    }

    public interface OnItemClickListener {
        void onItemClick(Message message, int position);

        void onItemDelete(Message message, int position);
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        View surface;
        View unreadView;
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;
        TextView deleteTv;

        MessageHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.message_swipe);
            surface = itemView.findViewById(R.id.message_surface);
            unreadView = itemView.findViewById(R.id.message_unread);
            titleTv = itemView.findViewById(R.id.message_title);
            contentTv = itemView.findViewById(R.id.message_content);
            timeTv = itemView.findViewById(R.id.message_time);
            deleteTv = itemView.findViewById(R.id.message_delete);
        }
    }
}
