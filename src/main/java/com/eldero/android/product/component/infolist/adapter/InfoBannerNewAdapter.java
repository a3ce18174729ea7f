/*
 * Adds nothing to SdZixunInfoBannerNewAdapter; its constructor only forwards the layout helper and
 * the type.
 */
package com.eldero.android.product.component.infolist.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 资讯轮播图分段：图片与标题由 notifyRefresh 给出，点击回调 OnBannerClickListener
 */
public class InfoBannerNewAdapter extends SdZixunInfoBannerNewAdapter {

    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String type) {
        super(layoutHelper, type);
    }
}
