/*
 * A DialogFragment that builds a bottom-aligned list in code and reports user actions through one
 * optional listener. The list has a gray title row, one black row per item and a cancel row.
 * newInstance or with stores the texts in the arguments. showDialog records whether rows from
 * index 2 onward are shown, then onCreateDialog reads that flag and the arguments to build the
 * rows. Item clicks dismiss the dialog before calling back. Cancel clicks and back-key releases
 * only call back. Every dismissal ends in ondilogdiss.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部选项框：标题、选项（第 3 项起为录像，只在允许录像时显示）和取消按钮。
 * 点选项回调 onItemClick(序号)，点取消回调 onConfirm，按返回键回调 ondilogkey，关闭时回调 ondilogdiss
 */
public class BottomDialog extends DialogFragment {

    private static final String TITLE = "title";
    private static final String CANCEL = "cancel";
    private static final String ITEMS = "items";

    private OnBottomDialogListener listener;
    /**
     * Read in onCreateDialog, so it must be set through showDialog before the dialog is built; it
     * is not kept in the arguments, so a dialog the system recreates falls back to true.
     */
    private boolean allowVideo = true;

    public interface OnBottomDialogListener {
        void onConfirm();

        void ondilogkey();

        void ondilogdiss();

        void onItemClick(int position);
    }

    public static BottomDialog newInstance(String title, String cancel, String[] items) {
        return with(new BottomDialog(), title, cancel, items);
    }

    /**
     * Generic so subclasses can fill their own instance with the same argument keys and get their
     * own type back.
     */
    static <T extends BottomDialog> T with(T dialog, String title, String cancel, String[] items) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CANCEL, cancel);
        args.putStringArray(ITEMS, items);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBottomDialogListener(OnBottomDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the class's simple name as the fragment tag, so subclasses get their own tag.
     */
    public void showDialog(FragmentManager manager, boolean allowVideo) {
        this.allowVideo = allowVideo;
        show(manager, getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(row(getArguments().getString(TITLE), Color.GRAY));
        String[] items = getArguments().getStringArray(ITEMS);
        // Stops at the array end, and also at index 2 when allowVideo is false: with four items
        // and allowVideo false, only rows 0 and 1 are added; a null array adds no item rows.
        for (int i = 0; items != null && i < items.length && (i < 2 || allowVideo); i++) {
            // The callback gets the index in the original items array, captured per row.
            final int position = i;
            TextView item = row(items[i], Color.BLACK);
            item.setOnClickListener(v -> {
                // Dismissing first means onDismiss, and so ondilogdiss, runs before onItemClick
                // for the same tap.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            content.addView(item);
        }
        TextView cancel = row(getArguments().getString(CANCEL), Color.BLACK);
        // This row does not call dismiss(), so the dialog stays open unless the onConfirm handler
        // closes it.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        content.addView(cancel);
        dialog.setContentView(content);
        // Only a back-key release with a listener set is consumed, which keeps the dialog from
        // being cancelled by back; otherwise returning false lets the default back handling close
        // it.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
                listener.ondilogkey();
                return true;
            }
            return false;
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // Converts 48 dp to pixels, for example 96 px at density 2.0, truncated to an int.
        view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after any dismissal, whether from an item click, the back key or an outside call.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.ondilogdiss();
        }
    }
}
