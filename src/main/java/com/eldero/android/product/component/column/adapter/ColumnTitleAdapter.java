/*
 * Passes its layout helper and title to GZColumnTitleAdapter and adds nothing else.
 */
package com.eldero.android.product.component.column.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 栏目标题行（单行标题头）
 */
public class ColumnTitleAdapter extends GZColumnTitleAdapter {

    public ColumnTitleAdapter(LayoutHelper mLayoutHelper, String title) {
        super(mLayoutHelper, title);
    }
}
