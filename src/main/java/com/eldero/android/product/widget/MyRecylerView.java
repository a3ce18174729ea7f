/*
 * Replaces every height spec with AT_MOST and a very large size, so the list measures itself tall
 * enough to show all of its items instead of taking the height its parent offers.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecylerView extends RecyclerView {
    public MyRecylerView(Context context) {
        super(context);
    }

    public MyRecylerView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    public MyRecylerView(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifting by 2 keeps the size inside MeasureSpec's 30-bit size field, because the top two
        // bits hold the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
