/*
 * Declares the view callbacks and presenter requests for the user screens. CertificateActivity
 * implements View, calls queryUserInfo, and keeps the user it later receives through setUserInfo.
 */
package com.eldero.android.product.appproject.user;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.minetab.MessageEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.List;

public class SdMineContract {
    public interface View extends IView {
        void getHotCardResource(List<ResourceBean> hotcardResource);

        void getConfigCardsUrl(List<LightAppBean> configCardsUrl);

        /*展示我的应用列表*/
        void showCollectionList(List<LightAppBean> lightAppBeans);

        /*展示消息列表*/
        void showMessage(List<MessageEntity> beanList);

        /*展示空布局*/
        void showEmpty();

        /**
         * CertificateActivity stores the entity passed here, and its click handler treats null as
         * not logged in.
         */
        void setUserInfo(UserInfoBean entity);
    }

    public interface Presenter{

        void queryHotCard();

        void requestConfigCardsUrl();

        void requestCollectionList(String userId);

        /**
         * Takes the user name and token of the session to end.
         */
        void loginout(String name, String token);

        void queryUserInfo();

    }
}
