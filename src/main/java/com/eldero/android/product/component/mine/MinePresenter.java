/*
 * Drives the older mine page. loadUserInfo hands the stored user straight to the view, and logout
 * forwards to UserModel. uploadHeadPic posts the login name and image file, then reports the new
 * avatar address or shows a toast. Every view call first checks that the view is still attached.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONObject;

import java.io.File;

/**
 * Presenter of the older mine page: the user comes from UserModel's saved record, the avatar goes
 * to the upload service, and signing out goes through UserModel.logout.
 */
public class MinePresenter extends BasePresenter<MineContract.View, FragmentEvent> implements MineContract.Presenter {

    private final UserModel userModel = new UserModel();

    @Override
    public void loadUserInfo() {
        if (getView() != null) {
            getView().showUserInfo(userModel.getUser());
        }
    }

    @Override
    public void uploadHeadPic(String loginName, File file) {
        HttpUtils.upload("interfaces/upload.do").addParam("loginname", loginName).addFile("headpic", file)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject data = null;
                        try {
                            JSONObject answer = new JSONObject(s);
                            // Only code "200" yields a data object. Any other code, a missing data
                            // field or unparsable text leaves data null and ends in the failure
                            // toast.
                            data = "200".equals(answer.optString("code")) ? answer.optJSONObject("data") : null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getView() == null) {
                            return;
                        }
                        if (data != null && "true".equals(data.optString("result"))) {
                            // picjsonArray is a comma-separated list and only its first entry is
                            // used: "a.jpg,b.jpg" gives "a.jpg", and an empty value gives an empty
                            // address.
                            getView().showAvatarUploaded(data.optString("picjsonArray").split(",")[0]);
                        } else {
                            getView().showToast("头像上传失败");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (getView() != null) {
                            getView().showToast(errMsg);
                        }
                    }
                });
    }

    @Override
    public void logout(String name, String type) {
        userModel.logout(name, type);
    }
}
