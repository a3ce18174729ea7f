/*
 * Measures the list at the full height of all its rows, so the enclosing scroll layout does the
 * scrolling.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * 显示全部行的 ListView，可放在滚动布局里
 */
public class MySingleLayoutListView extends SingleLayoutListView {

    public MySingleLayoutListView(Context context) {
        super(context);
    }

    public MySingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 (536870911) still fits a MeasureSpec's size bits, and AT_MOST lets
     * the list grow to every row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same full-height measure as MyGridView.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
