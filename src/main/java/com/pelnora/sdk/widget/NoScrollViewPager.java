/*
 * A ViewPager that ignores all touch input, so the user cannot swipe between pages; pages change
 * only from code, for example through setCurrentItem.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 从不拦截触摸事件,交给子控件处理,因此无法滑动切换页面.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed, so the pager's own drag handling never
		// runs.
		return false;
	}
}
