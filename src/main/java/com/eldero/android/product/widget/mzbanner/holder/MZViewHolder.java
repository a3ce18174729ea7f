/*
 * Banner page contract: createView builds the page view, then onBind fills it with one item's
 * data.
 */
package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * MZBannerView 的一页：createView 建页面视图，onBind 填入该页数据
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
