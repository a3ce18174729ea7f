/*
 * Runs an Alipay face-scan identity check for the stored user and then asks for that user's level
 * to be raised. initView reads the user's real name and card id and asks the presenter for a scan
 * URL. startFaceUnique passes a URL and certify id to the verification SDK, whose callback closes
 * the screen on every result except success. On success the presenter's changeLevel is called, and
 * updateUserInfo then closes the screen.
 */
package com.eldero.android.product.alirenzheng;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.Map;

public class SaolianActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {
    @Override
    public void setPresenter() {
        // Both initView and the SDK success branch call this presenter.
        presenter = new RenZhengPresenter();

    }

    private UserInfoBean userInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.saolian;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The stored real name and card id are the only inputs to the scan URL request.
        userInfoBean = new UserModel().getUserInfo();
        presenter.requestSaoLianUrl(userInfoBean.getRealname(), userInfoBean.getCardid());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Its only action is closing the screen once the level change has reported back.
     */
    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {

        finish();

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * The certifyId parameter is final because the anonymous callback below reads it later, on
     * success.
     */
    @Override
    public void startFaceUnique(String url, final String certifyId) {
        // 组装传给唤起中台的JSONObject
        JSONObject jsonObject = new JSONObject();
        // The SDK receives just these two keys, "url" and "certifyId", in one JSON object.
        jsonObject.put("url", url);
        jsonObject.put("certifyId", certifyId);
        // 调用认证中台接口，传入参数
        ServiceFactory.build().startService(SaolianActivity.this, jsonObject, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // 处理认证中台返回的结果
                switch (map.get("resultStatus")) {
                    // Every status other than "9000" shows a toast and finishes the activity;
                    // unknown codes fall to default.
                    case "6001":
                        // 用户取消认证
                        ToastUtils.showShort("您已取消扫脸");
                        finish();
                        break;
                    case "9000":
                        //认证流程走完
                        ToastUtils.showShort("正在更新用户等级");
                        // User info is read again at this point, so the level change uses whatever
                        // is stored now, together with the certify id from this scan.
                        userInfoBean = new UserModel().getUserInfo();
                        presenter.changeLevel(userInfoBean.getLoginname(), userInfoBean.getUserid(), userInfoBean.getCardid(), userInfoBean.getRealname(), certifyId);
                        break;
                    case "4000":
                        ToastUtils.showShort("系统异常");
                        finish();
                        break;
                    case "6002":
                        ToastUtils.showShort("网络异常");
                        finish();
                        break;
                    default:
                        ToastUtils.showShort("扫脸异常");
                        finish();
                        break;
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        // The switch has only a default case, so any click is ignored.
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
