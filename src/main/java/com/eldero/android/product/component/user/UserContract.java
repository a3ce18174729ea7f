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

        void firstwechat(String token);

        void canfinduser(String camefrom);

        void canotfinduser(String camefrom);

        void sendCodeSuccess(String code);
    }

    public interface Presenter {

        void requestLogin(String account);

        void requestPhoneLogin(String account);

        void requestEmailCode();

        void requestPhoneCode();

        void requestLoginquick(String account,String code);

        void requestRegister(String account, boolean isEmail);

        void requestRegister(UserInfoBean user, String code, boolean isAgree, boolean noAvatar);

        void authPlatform();

        void authorPlatform(String type,String token);

        void getfindUserByToken(String token,String phonenum,String other_camefrom,String type);

        void sendCodeSuccess(String phoneNum,String type);
    }
}
