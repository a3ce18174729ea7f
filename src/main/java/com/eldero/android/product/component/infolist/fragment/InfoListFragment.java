package com.eldero.android.product.component.infolist.fragment;

/**
 * 专题、栏目的资讯列表(不显示搜索栏)
 */
public class InfoListFragment extends InfoListNewFragment {

    /**
     * Info list without a search bar: showSearch is always false, so the bar stays hidden whatever
     * isSearch is.
     */
    public static InfoListFragment newInstance(String resId, String commonType, int isSearch) {
        InfoListFragment fragment = new InfoListFragment();
        fragment.setArguments(arguments(resId, commonType, isSearch, false));
        return fragment;
    }
}
