package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.io.File;
import java.util.List;

/**
 * Contract of the older mine page: the signed-in user, the avatar upload and signing out.
 */
public class MineContract {
    public interface View extends IView {
        /** The avatar was uploaded; headUrl is its new address. */
        void showAvatarUploaded(String headUrl);

        void showAccountInfo(String orgCode, String loginName, String token);

        void showUserInfo(UserInfoBean userInfoEntity);

        void showToast(String message);

        void showWearingMedals(List<WearingMedalBean> medalList);

        void showLightApps(List<LightAppBean> lightAppList);
    }

    public interface Presenter {
        void loadUserInfo();

        void uploadHeadPic(String loginName, File file);

        /** Signs the user out. */
        void logout(String name, String type);
    }
}
