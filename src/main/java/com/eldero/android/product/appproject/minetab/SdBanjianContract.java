/*
 * Declares what the letter list screen receives (a page of records, user info, error text) and the
 * requests its presenter takes; each list request passes a user id, a type and a page number as
 * strings.
 */
package com.eldero.android.product.appproject.minetab;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.ArrayList;

public class SdBanjianContract {

    public interface View extends IView {

        void showBanjian(ArrayList<LetterEntity> banjianlist);

        void setUserInfo(UserInfoBean mUserInfo);

        void showMessage(String error);

    }

    public interface Presenter {
        void queryUserInfo();
        void loginout(String userType, String UUID);
        void requestNewLetterListUrl(String uuid,String type, String page);
        void requestDothingListUrl(String uuid,String type, String page);
    }
}
