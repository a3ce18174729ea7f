/*
 * A ScrollView that calls the listener's onLoadMore when a downward scroll reaches the end of its
 * content.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的 ScrollView：滚到底部时通知 IXScrollViewListener.onLoadMore
 */
public class XScrollView extends ScrollView {

    private IXScrollViewListener listener;

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The end is reached when the visible bottom meets the first child's height. With a 2000
        // px child and an 800 px view, this fires once t reaches 1200. Upward scrolls never fire
        // it.
        if (listener != null && t > oldt && getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onLoadMore();
        }
    }
}
