/*
 * A RecyclerView whose interception of child touches can be switched off by a flag, plus a helper
 * that fixes its height.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 资讯页外层列表：内层列表需要滑动时（setNeedIntercept(false)）不拦截触摸，交给内层处理
 */
public class ZixunRecylerView extends RecyclerView {

    /**
     * Starts as true, so the view behaves like a plain RecyclerView until told otherwise.
     */
    private boolean needIntercept = true;

    public ZixunRecylerView(Context context) {
        super(context);
    }

    public ZixunRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    /** 固定列表高度（px） */
    public void setHeight(int height) {
        // Needs existing layout params, so call it only after the view is inflated or added to a
        // parent.
        getLayoutParams().height = height;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When the flag is false, this never intercepts and all gestures go to the children.
        return needIntercept && super.onInterceptTouchEvent(e);
    }
}
