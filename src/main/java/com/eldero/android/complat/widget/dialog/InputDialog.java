/*
 * A bottom-anchored dialog with a text field and a "发送" button. The button hands the typed text to
 * the listener and leaves the dialog open, so closing is up to the listener. Instances are made
 * only through Builder.build, since the constructor is private.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 底部输入框：点“发送”把输入的文字交给回调，由回调决定是否关闭
 */
public class InputDialog extends Dialog {

    private final OnConfirmListener listener;

    private InputDialog(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getContext());
        content.setBackgroundColor(Color.WHITE);
        content.setGravity(Gravity.CENTER_VERTICAL);
        EditText input = new EditText(getContext());
        input.setHint("说点什么吧");
        // Width 0 with weight 1 lets the field fill the row beside the button.
        content.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (listener != null) {
                // The text is passed as typed, untrimmed and possibly empty. The field is not
                // cleared and the dialog is not dismissed here.
                listener.onConfirm(input.getText().toString());
            }
        });
        content.addView(send);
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
        private OnConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public InputDialog build() {
            // Returns a new dialog each time. It is not shown until the caller calls show.
            return new InputDialog(context, listener);
        }
    }
}
