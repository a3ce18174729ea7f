/*
 * Builder gathers a title, items, a current index and a click listener, clamps the index into the
 * array, and hands everything to the ActionSheetDialog constructor.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;

/**
 * 选择器：列出各项并选中当前项，点选一项后回调该项的序号
 */
public class JmWheelDialog extends ActionSheetDialog {

    private JmWheelDialog(Context context, String title, String[] items, int currentItem, OnItemClickListener listener) {
        super(context, title, items, currentItem, listener);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String[] items;
        /**
         * Stays 0 when setCurrentItem is never called.
         */
        private int currentItem;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public Builder addItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public JmWheelDialog create() {
            // An index outside the array, or any index when items is null, falls back to 0: with
            // three items, 5 or -1 becomes 0, while 2 is kept.
            int current = items == null || currentItem < 0 || currentItem >= items.length ? 0 : currentItem;
            return new JmWheelDialog(context, title, items, current, listener);
        }
    }
}
