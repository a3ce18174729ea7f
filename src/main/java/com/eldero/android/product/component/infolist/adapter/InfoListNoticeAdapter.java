/*
 * Behaves exactly like InfoListNotice2Adapter; the constructor only forwards the layout helper and
 * the titles.
 */
package com.eldero.android.product.component.infolist.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

/**
 * 通知栏分段：一行显示第一条通知标题，点击回调 OnClickListener
 */
public class InfoListNoticeAdapter extends InfoListNotice2Adapter {

    public InfoListNoticeAdapter(LayoutHelper layoutHelper, List<String> titles) {
        super(layoutHelper, titles);
    }
}
