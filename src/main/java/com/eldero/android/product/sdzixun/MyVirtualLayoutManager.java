/*
 * Virtual layout manager whose vertical scrolling can be turned off at runtime.
 */
package com.eldero.android.product.sdzixun;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * 可关闭纵向滚动的 VirtualLayoutManager（嵌在外层列表中时由外层滚动）
 */
public class MyVirtualLayoutManager extends VirtualLayoutManager {

    private boolean scrollEnabled = true;

    public MyVirtualLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The parent's answer is also required, so enabling never adds scrolling that the base
        // layout would refuse.
        return scrollEnabled && super.canScrollVertically();
    }
}
