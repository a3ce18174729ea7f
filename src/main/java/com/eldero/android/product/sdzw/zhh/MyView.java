/*
 * Groups callback interfaces for a plain click, an item click with the tapped object, view and
 * position, item click and long click, and a click that reports whether more was chosen.
 */
package com.eldero.android.product.sdzw.zhh;

import android.view.View;

public class MyView {

    /**
     * 普通点击事件
     */
    public interface OnClickListener {
        void onClick();
    }

    public interface OnItemViewClickListener {
        void onItemClick(Object object, View v, int position);

    }

    public interface OnItemClickListener {
        //参数position 表示点击的Item的位置
        void onItemClick(Object object, int position);

        void onItemLongClick(Object object);
    }

    public interface OnMineItemClickListener {
        void onItemClick(View v, boolean isMore);
    }
}
