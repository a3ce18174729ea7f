/*
 * A ScrollView that takes over a touch gesture only when its own intercept logic agrees and the
 * gesture detector has just seen a scroll that moves more vertically than horizontally; in every
 * other case the events stay with the child views.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 只在以纵向滑动为主时拦截触摸事件的ScrollView
 */
public class MyScrollView extends ScrollView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector is fed from onInterceptTouchEvent, so it only sees the events that pass
        // through interception.
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        // Turns off the faded edges drawn at the top and bottom while scrolling.
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        // This runs as a separate statement rather than inside the return's &&, so the detector
        // still sees the event when intercept is false.
        boolean vertical = mGestureDetector.onTouchEvent(ev);
        return intercept && vertical;
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Example: dx 3 and dy -8 compare 8 > 3, so the scroll is vertical; equal distances
            // count as not vertical.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

}
