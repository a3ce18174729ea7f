/*
 * Pairs the screen's view and presenter interfaces. The presenter issues the requests and answers
 * only through View methods, which receive a user, a message, a progress signal or face-scan data.
 */
package com.eldero.android.product.alirenzheng;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.user.UserInfoBean;

import org.json.JSONException;

public class RenZhengContract {
    //视图
    public interface View extends IView {
        void setUserInfo(UserInfoBean userInfoBean);

        void updateUserInfo(UserInfoBean userInfoBean);

        /**
         * Declared to throw JSONException, so an implementation may parse data here. The presenter
         * calls it inside a block that turns that exception into a failure message.
         */
        void startFaceUnique(String data, String certifyId) throws JSONException;

        void showMessage(String message);

        void showProgress();
    }

    //黏着剂
    public interface Presenter {
        void queryUserInfo();

        void requestLoginquick(String name, String password);

        void getfindUserByToken(String appmark, String token, String time, String sign);

        void requestSaoLianUrl(String name, String idNumber);

        void changeLevel(String loginname, String userid, String cardid, String name, String certifyId);

        void submitchuji(String name, String idNumber, String phone, String code);

        void submitshebao(String name, String cardid, String cardNo, String uuid);

        void submitwaiji(String loginName, String name, String idNumber, String idType, String nation);
    }
}
