/*
 * A centred tip dialog with a title, a message, up to two buttons and a checkbox that controls
 * whether the tip is shown again. Builder collects texts and listeners, then build inflates the
 * layout, hides each empty part and wires the clicks. The checkbox writes the inverse of its state
 * to the "showShortcutTip" preference. When the dialog is shown, onCreate sets the window to 80%
 * of the screen width.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;

public class ShortcutTipDialog extends Dialog {

    public static class Builder {
        private final Context context;
        /**
         * These defaults for the title and message are used unless setTitle or setMessage replaces
         * them. The buttons have no default text, so each stays hidden until it is set.
         */
        private CharSequence title = "已尝试添加到桌面";
        private CharSequence message = "若添加失败，请前往系统设置，为爱山东打开“创建桌面快捷方式”的权限";
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnPositiveClickListener positiveListener;
        private OnNegativeClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Without an argument the dialog cannot be dismissed with back or by tapping outside, so
         * it closes only through a button.
         */
        public ShortcutTipDialog build() {
            return build(false);
        }

        public ShortcutTipDialog build(boolean cancelable) {
            ShortcutTipDialog dialog = new ShortcutTipDialog(context);
            dialog.setCancelable(cancelable);
            // setContentView must come before the findViewById calls below, because every view
            // they look up comes from this layout.
            dialog.setContentView(R.layout.dialog_shortcut_tip);
            TextView tilteView = dialog.findViewById(R.id.dialog_tilte_tv);
            // The title is hidden when its text is empty. The message view has no such check and
            // is always shown.
            tilteView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tilteView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tilteView.setText(title);
            TextView messageView = dialog.findViewById(R.id.dialog_subtilte_tv);
            messageView.setText(message);
            Button negativeBtn = dialog.findViewById(R.id.dialog_negative_btn);
            Button positiveBtn = dialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn.setVisibility(StringUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            negativeBtn.setText(negativeText);
            positiveBtn.setVisibility(StringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            positiveBtn.setText(positiveText);
            // The divider between the buttons appears only when both have text. For example,
            // setting only a positive text hides both the negative button and the divider.
            dialog.findViewById(R.id.dialog_vertical_divier_view).setVisibility(StringUtils.isEmpty(negativeText) || StringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            CheckBox agreeCheck = dialog.findViewById(R.id.dialog_agree_check);
            // The stored flag is the opposite of the check state, so checking the box stores
            // false. The listener fires only on a change, so if the box is never toggled nothing
            // is written.
            agreeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    SPUtils.getInstance().put("showShortcutTip", false);
                } else {
                    SPUtils.getInstance().put("showShortcutTip", true);
                }
            });
            // The listener runs before dismiss. A negative click reports which=0 and a positive
            // click which=1, each with its button text as the tag.
            negativeBtn.setOnClickListener(v -> {
                if (this.negativeListener != null)
                    this.negativeListener.onClick(0, negativeText.toString());
                dialog.dismiss();
            });
            positiveBtn.setOnClickListener(v -> {
                if (this.positiveListener != null)
                    this.positiveListener.onClick(1, positiveText.toString());
                dialog.dismiss();
            });

            return dialog;
        }
    }

    /**
     * Applies the BottomSheet theme by default. Window sizing happens later, in onCreate.
     */
    public ShortcutTipDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is a fraction of the full screen width, for example 0.8 × 1080 = 864 px.
            params.width = (int) (0.8 * ScreenUtils.getScreenWidth());
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public ShortcutTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Receives 0 as which and the negative button's text as tag.
     */
    public interface OnNegativeClickListener {
        void onClick(int which, String tag);
    }

    /**
     * Receives 1 as which and the positive button's text as tag.
     */
    public interface OnPositiveClickListener {
        void onClick(int which, String tag);
    }

}
