/*
 * Defines the contract between the subscription screen and its presenter. The view side lists the
 * callbacks the presenter drives, and the presenter interface declares no methods.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.List;

/**
 * 功能：Subscribe MVP 契约，定义 View 与 Presenter 接口
 */
public class SubscribeContract {

    public interface View extends BaseView {

        void showMessage(String message);

        void hideLoading();

        void showSubscribeInfos(List<SubscribeInfoBean> subscribeInfos);

        /**
         * position is the list index and num is the type code sent to the server, 1 or 2 in the
         * presenter. restoreItemState gets the same pair when the change fails.
         */
        void updateItemState(int position,int num);

        void restoreItemState(int position,int num);

        void showMySubscribes(List<SubscribeInfoBean> subscribeInfos);

        void showClassifies(List<SubscribeClassifyBean> subscribeClassifyBeans);
    }

    public interface Presenter {

    }
}
