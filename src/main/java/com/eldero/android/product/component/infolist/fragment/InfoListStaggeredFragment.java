/*
 * Shows a column's infos as a two-column staggered grid. newInstance fixes commonType to "4" and
 * hides the search bar. isGrid always answers true, so the grid adapter is used, and the staggered
 * helper replaces the even grid.
 */
package com.eldero.android.product.component.infolist.fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;

/**
 * 资讯瀑布流(列表类型 4)：两列交错排列
 */
public class InfoListStaggeredFragment extends InfoListNewFragment {

    public static InfoListStaggeredFragment newInstance(String resId, int isSearch) {
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(arguments(resId, "4", isSearch, false));
        return fragment;
    }

    @Override
    protected boolean isGrid() {
        // True whatever commonType holds, so "4" still gets the grid adapter.
        return true;
    }

    @Override
    protected LayoutHelper gridLayoutHelper() {
        // Two columns with a 10dp gap and the same 12dp side and 10dp vertical padding as the
        // plain grid.
        StaggeredGridLayoutHelper helper = new StaggeredGridLayoutHelper(2, DensityUtils.dp2px(10));
        helper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(10), DensityUtils.dp2px(12), DensityUtils.dp2px(10));
        return helper;
    }
}
