/*
 * A 48dp title bar built in code. A centred bold title fills the width, a left "返回" button sits
 * over its left end, and a right "更多" button sits over its right end. The constructor creates the
 * three TextViews, wires their clicks to the listener fields, and reads android:text from the
 * layout as the title. Because the listeners are read at click time, they can be set at any point
 * after construction. Setting a right listener is also what shows or hides the right button.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 顶部标题栏：左侧返回、居中标题、右侧按钮（设置了右侧点击后才显示）。
 * 布局里可用 android:text 给出标题。
 */
public class JmTopBar extends RelativeLayout {

    /**
     * The three child views are created once in the constructor and never replaced. The setters
     * only change their text, drawables or visibility.
     */
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * May be null. A click with no listener set does nothing.
     */
    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;

    public JmTopBar(Context context) {
        this(context, null);
    }

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal padding of 12dp for the side buttons.
        int padding = dp(12);
        titleView = newText("", 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        // The title spans the full width, so centring is relative to the whole bar. The 64dp
        // padding on each side keeps long titles from running under the side buttons.
        titleView.setPadding(dp(64), 0, dp(64), 0);
        // The title is added first, so the side buttons, added later, are drawn above it.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        leftView = newText("返回", 15);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        rightView = newText("更多", 15);
        rightView.setPadding(padding, 0, padding, 0);
        // Hidden until setOnRightClickListener receives a non-null listener.
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        leftView.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
        });
        rightView.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onRightClick();
            }
        });
        // The default colour resource is applied only when the layout set no background.
        if (getBackground() == null) {
            setBackgroundResource(R.color.top_bg_color);
        }
        setMinimumHeight(dp(48));
        // Reads the standard android:text attribute. Index 0 refers to the single attribute in the
        // array. The TypedArray is recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        // getText returns null when the attribute is absent, and the title then stays empty.
        if (title != null) {
            titleView.setText(title);
        }
    }

    private TextView newText(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. Example: at density 2.625,
        // dp(12) gives 31.5 + 0.5 = 32.0, so the result is 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * 左侧显示图标（替换“返回”文字）
     */
    public void setLeftView(int drawableRes) {
        // Clears the text so that only the drawable shows. The click listener is not affected.
        leftView.setText("");
        leftView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.rightClickListener = listener;
        // Passing null both removes the listener and hides the right button again.
        rightView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }
}
