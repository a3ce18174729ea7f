/*
 * Declares the view callbacks that the info-list presenter drives. The Presenter interface and
 * both callback interfaces declare no methods.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class InfoListContract {


    public interface Presenter{

    }

    public interface GetDataCallback {

    }

    public interface RequestDataCallback {

    }

    /**
     * Network results reach showInfoList or showBanner, cached results reach the showRefresh
     * variants, and paging results reach appendInfoList.
     */
    public interface View extends BaseView {

        void showInfoList(List<InfoBean> infoBeanList);

        void showBanner(List<InfoBean> infoBeanList, List<String> topImgList, List<String> topMarksList);

        void showRefreshBanner(List<InfoBean> infoBeanList, List<String> topImgList, List<String> topMarksList);

        void showError();

        void appendInfoList(List<InfoBean> infoBeanList);

        void showLoadMoreError();

        void showRefreshInfoList(List<InfoBean> infoBeans);

        /**
         * Receives a finished message stating the count of new items.
         */
        void showUpdateNotice(String s);
    }
}
