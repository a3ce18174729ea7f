/*
 * Reads user info, logs out and fetches a paged consult list through UserModel for the
 * SdZxContract view. The consult request is bound to the activity lifecycle and hands its reply to
 * parserConsultList. That method builds ConsultEntity objects from the titles under the first
 * resource entry. The view then gets one of four results: the list, a no-entries message, a
 * parse-error message, or a request-failed message when the request fails.
 */
package com.eldero.android.product.appproject.minetab;

import android.os.Message;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdZxPresenter
        extends BasePresenter<SdZxContract.View, ActivityEvent>
        implements SdZxContract.Presenter {

    /**
     * mUserModel serves the session and the consult request; mSubscribeModel is only used by
     * loginout.
     */
    private UserModel mUserModel = new UserModel();

    private SubscribeModel mSubscribeModel = new SubscribeModel();

    @Override
    public void queryUserInfo() {
        UserInfoBean mUserInfo = mUserModel.getUserInfo();
        // The model's user info goes straight to getView(), so a view must be attached when this
        // is called.
        getView().setUserInfo(mUserInfo);
    }

    @Override
    public void loginout(String basephone, String phone) {
        // Logout goes to the user model first, then the stored subscriptions are cleared.
        mUserModel.loginout(basephone, phone);
        mSubscribeModel.clearMySubscribes();
    }

    @Override
    public void requestMyConsultListUrl(String appcode, String userid, String pageNum) {
        mUserModel.requestMyConsultListUrl(appcode, userid, pageNum)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        parserConsultList(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        getView().showMessage("请求失败");
                    }
                });
    }

    /**
     * Reads resource[0].resourcetitle. A missing "resource" array or a null first entry throws
     * inside the try and shows the parse-error message. A null item does the same, and then none
     * of the entries built so far are shown.
     */
    public void parserConsultList(String result) {
        ArrayList<ConsultEntity> consultList = new ArrayList<>();
        Message message = new Message();
        try {
            JSONObject js = new JSONObject(result);
            JSONArray resourceArray = js.optJSONArray("resource");
            JSONObject resourceObject = resourceArray.optJSONObject(0);
            JSONArray titleArray = resourceObject.optJSONArray("resourcetitle");
            // A missing or empty title array shows the no-consult message rather than an empty
            // list.
            if (titleArray != null && titleArray.length() > 0) {
                for (int i = 0, lenght = titleArray.length(); i < lenght; i++) {
                    ConsultEntity entity = new ConsultEntity();
                    JSONObject item = titleArray.optJSONObject(i);
                    entity.setAnswerdept(item.optString("answerdept"));
                    entity.setCapplydate(item.optString("capplydate"));
                    entity.setIsanswer(item.optString("isanswer"));
                    entity.setItemid(item.optString("itemid"));
                    entity.setQuestioncode(item.optString("questioncode"));
                    entity.setSubmittime(item.optString("submittime"));
                    entity.setSysid(item.optString("sysid"));
                    entity.setTitletext(item.optString("titletext"));
                    entity.setTransactid(item.optString("transactid"));
                    consultList.add(entity);
                }
                getView().showZixun(consultList);
            } else {
                getView().showMessage("暂无咨询信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().showMessage("解析错误");
        }
    }


}
