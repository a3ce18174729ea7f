/*
 * Rounded-corner image view that adds nothing to MyRoundCornerImageView. Both constructors pass
 * straight through, so all corner handling is inherited.
 */
package com.eldero.android.product.sdzw.zhh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.product.widget.MyRoundCornerImageView;

/**
 * 圆角图片，同 product.widget.MyRoundCornerImageView
 */
public class MyRoundCornerImageView2 extends MyRoundCornerImageView {

    public MyRoundCornerImageView2(Context context) {
        super(context);
    }

    public MyRoundCornerImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
