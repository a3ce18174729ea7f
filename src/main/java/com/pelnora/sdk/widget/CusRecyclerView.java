/*
 * A RecyclerView that drops every call to requestDisallowInterceptTouchEvent.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CusRecyclerView extends RecyclerView {
    public CusRecyclerView(Context context) {
        super(context);
    }

    public CusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super is not called, so the flag is neither set here nor passed to the ancestors.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // ignore child requests so parents can still intercept touch events
    }
}
