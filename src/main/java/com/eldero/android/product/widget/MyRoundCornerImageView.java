/*
 * An image view that takes all its rounding from RoundCornerImageView and adds only the two
 * standard constructors.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.product.sdzw.zhh.view.RoundCornerImageView;

/**
 * 圆角图片（圆角由 RoundCornerImageView 裁出）
 */
public class MyRoundCornerImageView extends RoundCornerImageView {

    public MyRoundCornerImageView(Context context) {
        super(context);
    }

    public MyRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
