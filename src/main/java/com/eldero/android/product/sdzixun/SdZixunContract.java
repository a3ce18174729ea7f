/*
 * Pairs the view callbacks of a channel page with the presenter requests that feed them: home,
 * second-level and third-level page loads keyed by a channel id, plus a query call.
 */
package com.eldero.android.product.sdzixun;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class SdZixunContract {
    /**
     * The view receives each page level's ResourceBean list through its own show method.
     */
    public interface View extends IView {

        void showHomePage(List<ResourceBean> beans);

        void showSecondHomePage(List<ResourceBean> beans);

        void showThirdHomePage(List<ResourceBean> beans);

        void finishRefresh();

    }

    /**
     * Each request takes the id of the channel to load.
     */
    public interface Presenter {

        /**
         * 请求首页
         *
         * @param homeId      频道id
         */
        void requestComppage(String homeId);

        /**
         * 请求二级页
         *
         * @param homeId  二级频道id
         */
        void requestSecondComppage(String homeId);

        /**
         * 请求三级页
         *
         * @param homeId  频道id
         */
        void requestThirdComppage(String homeId);

        /**
         * 查询首页数据
         *
         * @param homeId 频道id
         */
        void queryComppage(String homeId);

    }
}
