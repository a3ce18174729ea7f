// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider): tells the
// layout whether its content sits at the top (pull to refresh) or bottom (pull to load more).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
