/*
 * Builder keeps the context and the listener given to setPositiveButton, and create passes both
 * straight to the CaptchaDialog constructor.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;

/**
 * 图形验证码对话框，验证通过后回调确定按钮的监听
 */
public class JmCaptchaDialog extends CaptchaDialog {

    private JmCaptchaDialog(Context context, OnSuccessListener listener) {
        super(context, listener);
    }

    public static class Builder {
        private final Context context;
        private OnSuccessListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only stores the listener; no button text is taken, and a second call replaces the first
         * listener.
         */
        public Builder setPositiveButton(OnSuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public JmCaptchaDialog create() {
            return new JmCaptchaDialog(context, listener);
        }
    }
}
