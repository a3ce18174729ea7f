/*
 * Builds a platform AlertDialog from the values Builder collects, optionally with one EditText as
 * its view. Each button click goes through Builder.click, which hands the listener the fixed code
 * 0 or 1 instead of the platform button constant, plus the dialog and the current input text.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 对话框：标题、内容、可选输入框，取消/确定按钮。
 * 按钮回调 onClick(which, dialog, content)：which 取消为 0、确定为 1，content 为输入框内容（无输入框时为空串）。
 */
public class JmDialog extends AlertDialog {

    protected JmDialog(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void onClick(int which, JmDialog dialog, String content);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean withEditText;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setEditText() {
            this.withEditText = true;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public JmDialog create() {
            JmDialog dialog = new JmDialog(context);
            // A null or empty title is skipped, so no title is set on the dialog.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            // Both button lambdas capture this same EditText, so each click reads what is typed at
            // that moment; without setEditText it is null and content is an empty string.
            EditText input = withEditText ? new EditText(context) : null;
            if (input != null) {
                dialog.setView(input);
            }
            // A button is added only when its text was given, so a listener set with null text is
            // never called; text with a null listener gives a button that calls nothing.
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, w) -> click(negativeListener, 0, dialog, input));
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> click(positiveListener, 1, dialog, input));
            }
            return dialog;
        }

        private static void click(OnClickListener listener, int which, JmDialog dialog, EditText input) {
            if (listener != null) {
                listener.onClick(which, dialog, input == null ? "" : input.getText().toString());
            }
        }
    }
}
