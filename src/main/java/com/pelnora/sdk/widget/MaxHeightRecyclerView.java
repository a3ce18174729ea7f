/*
 * A RecyclerView whose measured height is capped by android:maxHeight from XML.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 高度不超过 android:maxHeight 的 RecyclerView。
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Zero means no cap; the one-argument constructor leaves it at zero.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Reads the dimension in pixels, falling back to 0 when the attribute is absent.
        mMaxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // Replaces the parent's height spec with AT_MOST the cap, so a short list wraps its
            // content and a long one stops at the cap and scrolls. The parent's own height limit
            // is not consulted once a cap is set.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
