/*
 * A LinearLayoutManager whose smooth scrolling uses AdvertiseLinearSmoothScroller, so an animated
 * scroll ends with the target item's start at the start of the list. Layout and instant scrolls
 * are inherited unchanged.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * describe 广告位滚动处理，平滑滚动时目标项对齐到起始位置
 */

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each request from the RecyclerView's context. The state
        // argument is not read, and startSmoothScroll stops any smooth scroll already running
        // before it starts this one.
        AdvertiseLinearSmoothScroller scroller = new AdvertiseLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
