/*
 * Builder keeps only the tip text and passes it with a cancelable flag to LoadingDialog; create()
 * with no argument makes the dialog cancelable.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;

/**
 * 提示对话框：图标类型 1 为加载中（转圈），下方为提示文字
 */
public class JmTipDialog extends LoadingDialog {

    private JmTipDialog(Context context, CharSequence tipWord, boolean cancelable) {
        super(context, tipWord, cancelable);
    }

    public static class Builder {
        private final Context context;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The icon type is discarded, so every dialog shows LoadingDialog's spinner.
         */
        public Builder setIconType(int iconType) {
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public JmTipDialog create() {
            return create(true);
        }

        public JmTipDialog create(boolean cancelable) {
            return new JmTipDialog(context, tipWord, cancelable);
        }
    }
}
