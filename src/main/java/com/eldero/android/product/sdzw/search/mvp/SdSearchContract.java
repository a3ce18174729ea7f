/*
 * Declares the two sides of the search screen's MVP pair: the View, which the presenter fills with
 * results, errors and hot or recommended keywords, and the Presenter, which the view calls to
 * start requests. Request methods pair up with show callbacks by name; for example, requestZhinan
 * leads to showZhinan or showZhinanError, and requestRefresh and requestMore lead to
 * showRefreshList and showMoreInfoList. All request parameters are passed as strings.
 */
package com.eldero.android.product.sdzw.search.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class SdSearchContract {
    /**
     * Extends the base IView, so the screen also gets whatever common view callbacks that
     * interface declares.
     */
    public interface View extends IView {
        void search_txtClick(String keyWord);
        void setHotSearch(List<String> hotSearchList);
        void setRecommend(List<String> recommendList);
        void showZhinan(List<ServiceListEntity> zhinanList);
        void showZixun(List<InfoBean> zixunList);
        void showInfo(List<LightAppBean> infoList);
        void showZhinanError();
        void showRefreshError();
        void showMoreError();

        void showCollectionList(List<LightAppBean> list);//查询收藏
        void showCollectFail(String msg);

        void showCollectionInfoList(List<InfoBean> infoBeans);
        void showRefreshList(List<InfoBean> infoBeans);//刷新
        void showMoreInfoList(List<InfoBean> infoBeans);//加载
        void showShoucang(List<InfoBean> infoBeans);
    }
    public interface Presenter {
        void queryList();
        void exchangeKeyword(String nodeid);
        void requestHotSearch(String flag);
        void requestZhinan(String keyWord,String siteId,String num);
        void requestZixun(String keyWord,String siteId,String num);
        void requestInfo(String keyWord,String siteId,String num);

        void requestRefresh(String keyWord,String resourceId);//刷新
        /**
         * pageIndex is a string, matching the page parameter that SdSearchModel.requestInfoList
         * sends.
         */
        void requestMore(String keyWord,String resourceId,String pageIndex);//加载更多
        void requestCollectionList(String userId,String type);//查询收藏

    }
}
