/*
 * Defines the contract between an information-list screen and its presenter: the presenter loads
 * cached or remote InfoBean lists and pushes them back through the View callbacks, while two
 * callback interfaces carry the results of data requests.
 */
package com.eldero.android.product.sdzw.ZCFG.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 信息列表MVP模式V层、P层协议接口
 */
public class ZCFGInfoListContract {

    public interface View extends IView {

        /**
         * Receives cached items plus image-URL and title lists built in parallel, one entry per
         * item, for a banner.
         */
        void showLocalBanner(List<InfoBean> bannerInfoBeanList,List<String> bannerList,List<String> bannerTitleList);

        void showLocalList(List<InfoBean> mList);

        void showRefreshList(List<InfoBean> resultList);

        void showMoreInfoList(List<InfoBean> data);

        void showBannerList(List<InfoBean> requestList,List<String> bannerUrlList,List<String> bannerTitleList);

        /**
         * isLoadMore tells the view whether this page is appended or replaces the list; the
         * presenter may pass a null list when parsing fails.
         */
        void showZCFGInfoList(List<InfoBean> list, boolean isLoadMore);

        void showZCFGInfoError(String message);

        void showTopMessage(String message);

        void showRefreshError();

        void showMoreError();

    }

    public interface Presenter {

        void queryInfoList(String resourceid, int pageNo, boolean isBanner);

        void requestRefresh(final String resourceid,int pageSize,boolean isBanner);

        void requestMore(final String resourceid,String topid,String orderid,String time, int page,int pageSize);

        void requestZCFGInfoList(String keyword, int page, final boolean isLoadMore);

    }

    public interface RequestDataCallback {

        void requestSuccessed(List<InfoBean> resultList);

        void requestDetailSuccess(InfoBean infoBen);

        void requestFailed(String message);

        void getNewsNum(String data);
    }

    public interface GetDataCallback {

        void onDataLoaded(List<InfoBean> list);

        void onDataNotAvailable();
    }
}
