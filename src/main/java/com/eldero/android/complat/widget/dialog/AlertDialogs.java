/*
 * A platform AlertDialog configured by a Builder with title, message, up to two buttons and an
 * optional text field. create builds a new dialog and, when input is enabled, a new EditText each
 * time. Each button's click passes through click, which sends the listener a fixed button number,
 * the button's label and the current input text. AlertDialogBuilder and the nested listener
 * interfaces add no behaviour of their own.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 提示对话框：标题、内容、确定/取消按钮，可带一个输入框。
 * 按钮回调 onClick(which, text, value)：which 为按钮序号（确定 1，取消 2），text 为按钮文字，
 * value 为输入框内容（未启用输入时为空串）。
 */
public class AlertDialogs extends AlertDialog {

    protected AlertDialogs(Context context) {
        super(context);
    }

    public interface OnClickListener {
        void onClick(int which, String text, String value);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private boolean inputEnabled;
        /**
         * Defaults to true, so back and outside taps close the dialog unless setCancelable(false)
         * is called.
         */
        private boolean cancelable = true;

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

        /**
         * 只有一个按钮时使用
         */
        public Builder setButton(String text, OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder enableInput() {
            // Input cannot be switched off again on this builder once enabled.
            this.inputEnabled = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogs create() {
            AlertDialogs dialog = new AlertDialogs(context);
            // An empty title is not set at all. The message, by contrast, is set even when it is
            // null.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            EditText input = inputEnabled ? new EditText(context) : null;
            if (input != null) {
                dialog.setView(input);
            }
            // A button exists only if its text is non-null. A null listener still gives a working
            // button, whose click closes the dialog without any callback.
            if (positiveText != null) {
                // The lambda ignores the platform's button constant and passes 1 for positive and
                // 2 for negative. Handlers therefore never see BUTTON_POSITIVE or BUTTON_NEGATIVE
                // values.
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> click(positiveListener, 1, positiveText, input));
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, w) -> click(negativeListener, 2, negativeText, input));
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public AlertDialogs build() {
            return create();
        }

        public AlertDialogs show() {
            // Builds a new dialog each time, so calling show twice opens two separate dialogs.
            AlertDialogs dialog = create();
            dialog.show();
            return dialog;
        }

        private static void click(OnClickListener listener, int which, String text, EditText input) {
            if (listener != null) {
                // The input is read when the button is clicked, not when the dialog is created.
                // Without an input field, value is an empty string, never null.
                listener.onClick(which, text, input == null ? "" : input.getText().toString());
            }
        }

        /**
         * These marker interfaces declare nothing beyond OnClickListener, and any of them can be
         * passed wherever an OnClickListener is expected.
         */
        public interface PositiveListener extends OnClickListener {
        }

        public interface OnPositiveListener extends OnClickListener {
        }

        public interface NegativeListener extends OnClickListener {
        }

        public interface OnNegativeListener extends OnClickListener {
        }

        public interface OnButtonClickListener extends OnClickListener {
        }
    }

    /**
     * Behaves exactly like Builder.
     */
    public static class AlertDialogBuilder extends Builder {
        public AlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
