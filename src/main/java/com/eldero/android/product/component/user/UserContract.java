/*
 * Groups the two sides of the user screens: View lists what a screen supplies and the callbacks it
 * receives, and Presenter lists the requests a screen can make. A screen such as the phone-change
 * activity implements View and answers callbacks like sendCodeSuccess and failed.
 */
package com.eldero.android.product.component.user;

import com.eldero.android.complat.base.IView;

public class UserContract {

    public interface View extends IView {

        String getAccount();

        String getNickname();

        String getPassword();

        String getCode();

        void showCode(String code);

        void showInputError();

        void successed();

        void failed(String msg);

        void firstwechat(String openid);

        void canfinduser(String camefrom);

        void canotfinduser(String camefrom);

        /**
         * Delivers the code returned for a send request; the phone-change screen stores it and
         * compares it locally on submit.
         */
        void sendCodeSuccess(String code);
    }

    public interface Presenter {

        void requestLogin(String loginType);

        void requestPhoneLogin(String account);

        void requestEmailCode();

        void requestPhoneCode();

        void requestLoginquick(String account,String code);

        void requestRegister(String account, boolean isRegister);

        void requestRegister(UserInfoBean user, String type, boolean isRegister, boolean isSocial);

        void authPlatform();

        void authorPlatform(String name,String type);

        void getfindUserByToken(String appid,String token,String timstamp,String sign);

        void sendCodeSuccess(String phoneNum,String type);
    }
}
