/*
 * A dialog that shows a random four-digit number and asks the user to type it back. onCreate
 * builds the views and calls refresh, which picks the code and displays it. Clicking confirm
 * compares the trimmed input to the code. A match closes the dialog and then calls onSuccess. A
 * mismatch shows an error, clears the input and picks a new code. Tapping the code also picks a
 * new one.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 图形验证码对话框：显示四位随机数字，输入正确后关闭并回调成功；输入错误则提示并换一组。
 * 点验证码可换一组。
 */
public class CaptchaDialog extends Dialog {

    private final OnSuccessListener listener;
    private final Random random = new Random();
    /**
     * The expected answer. It is null until onCreate's final refresh runs, and it changes on every
     * refresh.
     */
    private String code;
    /**
     * Assigned in onCreate, so refresh must not run before the dialog has been created.
     */
    private TextView codeView;
    private TextView tipView;

    protected CaptchaDialog(Context context, OnSuccessListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText("请输入图中验证码");
        content.addView(titleView);
        codeView = new TextView(context);
        codeView.setGravity(Gravity.CENTER);
        codeView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        codeView.setLetterSpacing(0.4f);
        codeView.setBackgroundColor(0xFFE6E6E6);
        codeView.setOnClickListener(v -> refresh());
        content.addView(codeView);
        EditText input = new EditText(context);
        // Numeric input type, so the keyboard shown is a number pad.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        content.addView(input);
        tipView = new TextView(context);
        tipView.setTextColor(Color.RED);
        content.addView(tipView);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // Only surrounding whitespace is trimmed. The comparison is otherwise exact, so an
            // input such as "01234" never matches.
            if (code.equals(input.getText().toString().trim())) {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                tipView.setText("验证码错误，请重新输入");
                input.setText("");
                // A wrong answer always replaces the code, so retrying with the same guess cannot
                // succeed by chance on a later try.
                refresh();
            }
        });
        content.addView(confirm);
        setContentView(content);
        // Sets the first code once the views exist.
        refresh();
    }

    private void refresh() {
        // nextInt(9000) gives 0 to 8999, so the code lies between 1000 and 9999 and always has
        // four digits. Example: a draw of 42 gives "1042".
        code = String.valueOf(1000 + random.nextInt(9000));
        codeView.setText(code);
    }

    public static class Builder {
        private final Context context;
        private OnSuccessListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnSuccessListener(OnSuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaDialog create() {
            return new CaptchaDialog(context, listener);
        }
    }
}
