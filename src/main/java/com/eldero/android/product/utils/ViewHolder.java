/*
 * A per-view child lookup cache for list adapters.
 */
package com.eldero.android.product.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存：第一次按 id 查找后存入 convertView 的 tag，复用时直接取出
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The view's tag must be unset or already this cache; any other tag object fails this
        // cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id is stored as null, so the next call searches for it again.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
