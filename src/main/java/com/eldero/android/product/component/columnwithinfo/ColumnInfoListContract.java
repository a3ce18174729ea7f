/*
 * Declares the view callbacks for the column info list: the column list, banner infos from cache
 * or from the network, column infos from cache or from the network, an empty state and a load
 * error. The presenter interface declares nothing.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 分类栏目及其信息：列表中每个栏目先是一条栏目头(只有栏目 id、名称)，其后为该栏目的信息
 */
public class ColumnInfoListContract {

    public interface View extends BaseView {

        void showColumns(List<ResourceBean> columns);

        /**
         * 本地缓存的轮播信息
         */
        void showBannerInfos(List<InfoBean> infos);

        /**
         * 接口返回的轮播信息
         */
        void appendBannerInfos(List<InfoBean> infos);

        /**
         * 本地缓存的栏目信息
         */
        void showResourceInfos(List<InfoBean> infos);

        /**
         * 接口返回的栏目信息
         */
        void showMergedInfos(List<InfoBean> infos);

        /**
         * 栏目没有轮播
         */
        void showEmptyState();

        void showLoadError();
    }

    public interface Presenter {

    }
}
