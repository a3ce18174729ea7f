/*
 * A LinearSmoothScroller that always moves the target view so its start meets the start of the
 * scrolling box.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

/**
 * describe 广告位滚动处理，目标项对齐到起始位置
 */

public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {

    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // snapPreference is ignored, so a view starting at 120 in a box starting at 0 gets -120
        // and still moves when it is already fully visible.
        return boxStart - viewStart;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }
}
