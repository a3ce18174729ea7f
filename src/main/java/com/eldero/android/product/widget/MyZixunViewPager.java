/*
 * Never intercepts touch events, so touches reach the views inside the pages first, and the pager
 * only handles what those views leave unconsumed.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyZixunViewPager extends ViewPager{

    public MyZixunViewPager(@NonNull Context context) {
        super(context);
    }

    public MyZixunViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false; //ViewPager不拦截触摸事件
    }


}
