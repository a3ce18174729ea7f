/*
 * Reuses InfoListBannerNewAdapter unchanged; the constructor only forwards the layout helper and
 * the activity.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 资讯列表的 vlayout 分段：每条信息按其列表样式显示(与 InfoListBannerNewAdapter 相同的各种样式与音频播放)
 */
public class InfoListNewAdapter extends InfoListBannerNewAdapter {

    public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
        super(layoutHelper, activity);
    }
}
