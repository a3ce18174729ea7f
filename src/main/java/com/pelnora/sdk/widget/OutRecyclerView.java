/*
 * A RecyclerView subclass with no behavior of its own. Its three constructors only forward, so it
 * can be built in code or inflated from XML, with or without a default style.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class OutRecyclerView extends RecyclerView {
    public OutRecyclerView(Context context) {
        super(context);
    }

    public OutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
