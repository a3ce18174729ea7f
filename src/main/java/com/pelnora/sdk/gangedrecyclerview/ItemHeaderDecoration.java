/*
 * Item decoration for the linked list's right column that keeps, in a static field, the tag of the
 * group at the top.
 */
package com.pelnora.sdk.gangedrecyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 右侧详情列表的分组标记：记下当前置顶的分组。
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Static, so every instance shares one value, starting at "0".
     */
    private static String currentTag = "0";

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }
}
