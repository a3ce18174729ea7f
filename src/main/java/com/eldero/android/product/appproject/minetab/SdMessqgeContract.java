/*
 * Pairs the view and presenter interfaces that SdMessagePresenter implements. The presenter drives
 * session and message-list requests, and the view receives user info, the list, an empty state, a
 * read-state update or a text message.
 */
package com.eldero.android.product.appproject.minetab;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SdMessqgeContract {

    public interface View
            extends IView {

        void setUserInfo(UserInfoBean userInfo);

        void showMessageList(List<InfoListEntity> result);

        void showEmpty();

        void showUpdate();

        /**
         * showMessage is overloaded: this form takes parsed MessageEntity objects, the next takes
         * a plain text string.
         */
        void showMessage(ArrayList<MessageEntity> messageList);

        void showMessage(String message);
    }

    public interface Presenter {

        void queryUserInfo();

        void loginout(String basephone, String phone);

        void requestMyMessageListUrl(String orgcode, String token, String pageNum);

        void changeMyMessageReadState(String appcode, String readid);
    }
}
