/*
 * Draws a TextView with a 1 dp outline and centred text, both in the app theme colour, over a
 * GradientDrawable whose corner radius follows the view's height.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 圆角描边的文字按钮
 */
public class JmRoundTextView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public JmRoundTextView(Context context) {
        this(context, null);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.app_theme_color);
        // The stroke width is density cast to int, so it rounds down: a density of 2.75 gives 2
        // px.
        background.setStroke((int) getResources().getDisplayMetrics().density, color);
        setTextColor(color);
        setGravity(Gravity.CENTER);
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes both ends fully round: a 48 px tall view gets a 24 px radius.
        background.setCornerRadius(h / 2f);
    }
}
