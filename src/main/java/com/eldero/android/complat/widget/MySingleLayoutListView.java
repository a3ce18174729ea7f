package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的 ListView，可放在滚动布局里
 */
public class MySingleLayoutListView extends ListView {

    public MySingleLayoutListView(Context context) {
        super(context);
    }

    public MySingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same full-height measure as MyGridView.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
