/*
 * Declares the view and presenter interfaces that SdZxPresenter works through: the presenter reads
 * user info, logs out and requests a paged consult list. The view shows the user, the
 * ConsultEntity list or a text message.
 */
package com.eldero.android.product.appproject.minetab;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.ArrayList;

public class SdZxContract {


    public interface View
            extends IView {


        void setUserInfo(UserInfoBean userInfo);

        void showZixun(ArrayList<ConsultEntity> zixunList);

        void showMessage(String message);
    }

    public interface Presenter {

        void queryUserInfo();

        void loginout(String basephone, String phone);

        void requestMyConsultListUrl(String appcode, String userid, String pageNum);
    }
}
