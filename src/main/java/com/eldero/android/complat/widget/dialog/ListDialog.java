/*
 * Builds an ActionSheetDialog from an item array and a click listener alone, passing null as the
 * title and the same -1 that JmBottomSheetDialog passes in the current-item argument.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;

/**
 * 选项列表对话框，点选一项后回调该项的序号
 */
public class ListDialog extends ActionSheetDialog {

    private ListDialog(Context context, String[] items, OnItemClickListener listener) {
        super(context, null, items, -1, listener);
    }

    public static class ListDialogBuilder {
        private final Context context;
        private String[] items;
        private OnItemClickListener listener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Replaces any array set before; create passes it without checks, so null items reach
         * ActionSheetDialog as null.
         */
        public ListDialogBuilder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ListDialog create() {
            return new ListDialog(context, items, listener);
        }
    }
}
