/*
 * A RecyclerView measured the same way: the parent's height limit is replaced with a huge AT_MOST
 * bound, so the list grows to fit all its items instead of scrolling within a fixed height.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MyRecylerView extends RecyclerView {

    public MyRecylerView(Context context) {
        super(context);
    }

    public MyRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecylerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新定义MeasureSpec标记：Integer.MAX_VALUE >> 2
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the width spec from the parent passes through unchanged; the height spec the parent
        // sent is ignored.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
