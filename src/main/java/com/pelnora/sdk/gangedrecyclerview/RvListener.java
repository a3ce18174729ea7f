package com.pelnora.sdk.gangedrecyclerview;

/**
 * 列表项点击：被点的控件 id 和项的位置。
 */
public interface RvListener {
    void onItemClick(int id, int position);
}
