/*
 * A RecyclerView that, on each touch-down, tells a listener whether its top edge on screen is at
 * or above maxY.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 资讯页内层列表：触摸时若自身顶端已到屏幕 maxY 以上，告诉监听者由它自己滑动（needIntercepect(true)），
 * 否则交还外层列表
 */
public class ZixunItemRecylerView extends RecyclerView {

    /**
     * A screen y coordinate in pixels; it stays 0 until setMaxY is called.
     */
    private int maxY;
    private NeedIntercepectListener needIntercepectListener;

    public interface NeedIntercepectListener {
        void needIntercepect(boolean isNeed);
    }

    public ZixunItemRecylerView(Context context) {
        super(context);
    }

    public ZixunItemRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setNeedIntercepectListener(NeedIntercepectListener needIntercepectListener) {
        this.needIntercepectListener = needIntercepectListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needIntercepectListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // With maxY 300, a top at 250 reports true and a top at 400 reports false. A parent's
            // intercept check for this down event has already run, so the answer matters from the
            // following move events.
            needIntercepectListener.needIntercepect(location[1] <= maxY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
