/*
 * Centered placeholder layout with one grey text line from R.string.expection_empty, usable from
 * code or from XML.
 */
package com.eldero.android.widget.expection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 空数据控件：显示“暂无数据”
 */
public class EmptyExpection extends LinearLayout {

    public EmptyExpection(Context context) {
        // Forwards to the XML constructor, so both paths build the same child.
        this(context, null);
    }

    public EmptyExpection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tipTv = new TextView(context);
        tipTv.setText(R.string.expection_empty);
        // Color comes from resources, so it follows the app's theme values.
        tipTv.setTextColor(ContextCompat.getColor(context, R.color.prompt_text_color2));
        addView(tipTv);
    }
}
