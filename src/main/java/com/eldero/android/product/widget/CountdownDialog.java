/*
 * A non-cancelable alert that starts a five-second countdown once shown, then dismisses itself and
 * reports completion. Either button cancels the timer first, so completion is not reported after a
 * choice. All three listeners are optional, and a null listener is simply skipped.
 */
package com.eldero.android.product.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;

/**
 * 倒计时提示框：提示需要人脸认证，倒计时结束自动开始（OnCountDownListener），
 * 也可点“立即认证”（OnPositiveListener）或“取消”（OnNegativeListener.onClick(2, "取消", "")）
 */
public class CountdownDialog extends AlertDialog {

    private static final int SECONDS = 5;
    private static final String MESSAGE = "当前操作需要进行人脸认证，%d秒后自动开始";

    private OnNegativeListener onNegativeListener;
    private OnPositiveListener onPositiveListener;
    private OnCountDownListener onCountDownListener;
    private final CountDownTimer timer;

    public interface OnNegativeListener {
        void onClick(int which, String text, String value);
    }

    public interface OnPositiveListener {
        void onClick();
    }

    public interface OnCountDownListener {
        void countDownFinish();
    }

    public CountdownDialog(Context context) {
        super(context);
        setTitle("人脸认证");
        setMessage(String.format(MESSAGE, SECONDS));
        // Back presses and outside taps cannot close it, so it ends only through a button or the
        // timer.
        setCancelable(false);
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4990 ms left shows 5 and 3995 ms shows 4, so the
                // text never shows less time than remains.
                setMessage(String.format(MESSAGE, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Dismissing before calling the listener means the dialog is already gone when the
                // next step begins.
                dismiss();
                if (onCountDownListener != null) {
                    onCountDownListener.countDownFinish();
                }
            }
        };
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            timer.cancel();
            if (onNegativeListener != null) {
                onNegativeListener.onClick(2, "取消", "");
            }
        });
        setButton(BUTTON_POSITIVE, "立即认证", (dialog, which) -> {
            timer.cancel();
            if (onPositiveListener != null) {
                onPositiveListener.onClick();
            }
        });
        // Starting the timer on show, not in the constructor, keeps the count in step with what
        // the user sees.
        setOnShowListener((DialogInterface dialog) -> timer.start());
    }

    public void setOnNegativeListener(OnNegativeListener onNegativeListener) {
        this.onNegativeListener = onNegativeListener;
    }

    public void setOnPositiveListener(OnPositiveListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }
}
