/*
 * Shows a dialog without a title bar whose content is built in code: a dark rounded vertical panel
 * holding a spinner and, when a message is given, white text under it. The constructor fixes how
 * the dialog can be cancelled, and onCreate builds the views. In Builder, setType, setIconType and
 * setStyle change nothing, and setTipWord is the same as setMessage.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：转圈加提示文字
 */
public class LoadingDialog extends Dialog {

    private final CharSequence message;

    protected LoadingDialog(Context context, CharSequence message, boolean cancelable) {
        super(context);
        this.message = message;
        // Back press cancels only when cancelable is true, while a touch outside the panel never
        // dismisses it.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, since requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Sizes are dp converted to pixels: at density 2.0 the padding is 40 px, the minimum width
        // 240 px and the corner radius 16 px.
        int padding = (int) (20 * density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: black at 0xCC alpha, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(getContext()));
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(getContext());
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setPadding(0, padding / 2, 0, 0);
            content.addView(messageView);
        }
        setContentView(content);
        if (getWindow() != null) {
            // Clears the window's default background so only the rounded panel shows, not a
            // rectangle around it.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * release and destroy both only dismiss the dialog.
     */
    public void release() {
        dismiss();
    }

    public void destroy() {
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            return setMessage(tipWord);
        }

        /**
         * 样式只有 1：加载中（转圈）
         */
        public Builder setType(int type) {
            return this;
        }

        public Builder setIconType(int iconType) {
            return setType(iconType);
        }

        public Builder setStyle(int style) {
            return setType(style);
        }

        public LoadingDialog create() {
            return create(true);
        }

        public LoadingDialog create(boolean cancelable) {
            return new LoadingDialog(context, message, cancelable);
        }

        public LoadingDialog build() {
            return create();
        }
    }
}
