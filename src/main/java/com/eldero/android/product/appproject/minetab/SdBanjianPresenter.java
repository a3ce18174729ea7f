/*
 * Reads the signed-in user's info, logs out, and fetches a paged item list through UserModel, then
 * turns each JSON reply into LetterEntity objects for the SdBanjianContract view. Both list
 * requests take the same uuid, type and page number, and both hand the response body to
 * parserLetterList. That method either shows the built list or shows a message. queryUserInfo and
 * loginout act directly on the two model fields. A failed request or a parse error ends in the
 * view's request-failed message.
 */
package com.eldero.android.product.appproject.minetab;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdBanjianPresenter
        extends BasePresenter<SdBanjianContract.View, ActivityEvent>
        implements SdBanjianContract.Presenter {

    /**
     * mUserModel backs the session calls and both list requests; mSubscribeModel is only used by
     * loginout.
     */
    private UserModel mUserModel = new UserModel();
    private SubscribeModel mSubscribeModel = new SubscribeModel();

    @Override
    public void queryUserInfo() {
        // Passes the model's user info straight to getView(), so a view must be attached when this
        // is called.
        UserInfoBean mUserInfo = mUserModel.getUserInfo();
        getView().setUserInfo(mUserInfo);
    }

    @Override
    public void loginout(String basephone, String phone) {
        // Logout goes to the user model first, and the stored subscriptions are cleared after it
        // on every call.
        mUserModel.loginout(basephone, phone);
        mSubscribeModel.clearMySubscribes();
    }

    @Override
    public void requestNewLetterListUrl(String uuid, String type, String pageNum) {
        // The request is bound to the activity lifecycle up to ActivityEvent.DESTROY. The body
        // goes to parserLetterList, and a failure shows the request-failed message only while a
        // view is attached.
        mUserModel.requestNewLetterListUrl(uuid, type, pageNum)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        parserLetterList(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().showMessage("请求失败");
                        }
                    }
                });
    }

    @Override
    public void requestDothingListUrl(String uuid, String type, String pageNum) {
        // Built by buildUserRequest and executed without the lifecycle and DESTROY arguments that
        // requestNewLetterListUrl passes. The reply still goes through the same parserLetterList.
        mUserModel.buildUserRequest(uuid, type, pageNum)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        parserLetterList(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().showMessage("请求失败");
                        }
                    }
                });
    }

    /**
     * Expects a top-level object whose "data" array holds one object per item. A missing or empty
     * array shows the no-items message instead of an empty list.
     */
    public void parserLetterList(String result) {
        ArrayList<LetterEntity> letterList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0, lenght = array.length(); i < lenght; i++) {
                    LetterEntity entity = new LetterEntity();
                    JSONObject info = array.optJSONObject(i);
                    entity.setItemname(info.optString("itemname", ""));
                    entity.setOrgcode(info.optString("deptid", ""));
                    entity.setItemcode(info.optString("itemno", ""));
                    entity.setNodename(info.optString("nodename", ""));
                    entity.setProjectname(info.optString("projectname", ""));
                    entity.setProjpwd(info.optString("projpwd", ""));
                    entity.setProstate(info.optString("projectstate", ""));
                    entity.setReceivetime(info.optString("receivetime", ""));
                    // The id prefers "sblsh" and falls back to "projid" when StringUtils.isSpace
                    // reports sblsh as blank, e.g. {"sblsh":"","projid":"P1"} gives P1.
                    String projid = info.optString("sblsh", "");
                    if(!StringUtils.isSpace(projid)){
                        entity.setProjid(projid);
                    }else{
                        entity.setProjid(info.optString("projid", ""));
                    }
                    String applyname = info.optString("applyname", "");
                    String receive_name = info.optString("receive_name","");
                    String contactman = info.optString("contactman","");
                    // The applicant name is taken from applyname, then contactman, then
                    // receive_name. For example,
                    // {"applyname":"","contactman":"","receive_name":"X"} yields X.
                    if(!StringUtils.isSpace(applyname)){
                        entity.setApplyname(applyname);
                    }else{
                        if(!StringUtils.isSpace(contactman)){
                            entity.setApplyname(contactman);
                        }else{
                            entity.setApplyname(receive_name);
                        }
                    }
                    letterList.add(entity);
                }
                // Only reached when the array had at least one entry; the whole list is handed to
                // the view at once.
                getView().showBanjian(letterList);
            } else {
                getView().showMessage("暂无办件信息");
            }
        } catch (Exception e) {
            // Invalid JSON or a null entry is logged here, and the view gets the failure message.
            e.printStackTrace();
            if (getView() != null) {
                getView().showMessage("请求失败");
            }
        }
    }


}
