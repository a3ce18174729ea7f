/*
 * Collects a title, an item array and a click listener through Builder and passes them to the
 * ActionSheetDialog constructor, always with -1 in the argument where JmWheelDialog passes its
 * current item.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;

/**
 * 底部选项列表，点选一项后回调该项的序号
 */
public class JmBottomSheetDialog extends ActionSheetDialog {

    private JmBottomSheetDialog(Context context, String title, String[] items, OnItemClickListener listener) {
        super(context, title, items, -1, listener);
    }

    /**
     * Fields stay null until their setter is called; create passes whatever is set without checks,
     * so a missing items array reaches ActionSheetDialog as null.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String[] items;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItems(String[] items) {
            // Replaces any earlier array instead of appending to it.
            this.items = items;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public JmBottomSheetDialog create() {
            return new JmBottomSheetDialog(context, title, items, listener);
        }
    }
}
