/*
 * Shows the column info list with no search bar, and leaves the banner hook empty so no banner
 * header is built.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 卡片式的分类栏目信息：每个栏目一组(栏目头与其最新信息)，不显示轮播与搜索栏
 */
public class CardInfoListFragment extends ColumnInfoListFragment {

    public static CardInfoListFragment newInstance(String cateId) {
        CardInfoListFragment fragment = new CardInfoListFragment();
        fragment.setArguments(arguments(cateId, false));
        return fragment;
    }

    /**
     * appendBannerInfos calls this too, so neither cached nor fetched banners appear.
     */
    @Override
    public void showBannerInfos(List<InfoBean> infos) {
    }
}
