/*
 * A bottom-anchored dialog that lists string options under an optional grey title, with a "取消" row
 * at the bottom. The views are built in code in onCreate. Tapping an item closes the dialog and
 * then reports the item's position to the listener. Tapping cancel closes it without any callback.
 * Builder always creates the plain list form, and only direct use of the protected constructor can
 * request a pre-checked single-choice list.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 底部操作列表：标题、选项列表和“取消”。点选一项后关闭并回调该项的序号。
 */
public class ActionSheetDialog extends Dialog {

    private final String title;
    private final String[] items;
    /**
     * A value of 0 or more shows radio buttons with this position checked. A negative value shows
     * a plain list.
     */
    private final int checkedItem;
    private final OnItemClickListener listener;

    protected ActionSheetDialog(Context context, String title, String[] items, int checkedItem, OnItemClickListener listener) {
        super(context);
        this.title = title;
        // A null array becomes an empty list, so the adapter never receives null.
        this.items = items == null ? new String[0] : items;
        this.checkedItem = checkedItem;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Dialog dialog, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView. Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no title row at all.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setTextColor(0xFF999999);
            content.addView(titleView);
        }
        ListView listView = new ListView(context);
        boolean single = checkedItem >= 0;
        listView.setAdapter(new ArrayAdapter<>(context, single
                ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, items));
        if (single) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // setItemChecked marks the row, and setSelection scrolls so that it is visible.
            listView.setItemChecked(checkedItem, true);
            listView.setSelection(checkedItem);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the callback, so the listener sees it already closed.
            // It still receives the dialog, along with the tapped position.
            dismiss();
            if (listener != null) {
                listener.onItemClick(this, position);
            }
        });
        // Height 0 with weight 1 lets the list take the space left between the title and the
        // cancel row.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setTextColor(Color.BLACK);
        cancelView.setBackgroundColor(0xFFF2F2F2);
        // cancel() rather than dismiss(), so any OnCancelListener runs. The item listener is not
        // called.
        cancelView.setOnClickListener(v -> cancel());
        content.addView(cancelView);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom of the screen, full width, and only as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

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

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheetDialog create() {
            // Always -1, so dialogs built here show a plain list with no checked row.
            return new ActionSheetDialog(context, title, items, -1, listener);
        }
    }
}
