/*
 * Screen offering QQ and WeChat sign-in through the presenter's third-party authorisation. The
 * launching intent may name an activity class ("tragetName") and carry a bundle. After a
 * successful authorisation that activity is started inside this app with the bundle forwarded, and
 * this screen closes. A progress dialog shown while authorisation runs is dismissed on both
 * success and failure.
 */
package com.eldero.android.product.component.user.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.widget.TopToolBar;

/**
 * 第三方登录 直接点击登录按钮  可以触发授权
 */
public class UserSocialLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    
    /**
     * Class name of the activity to open after login; null or empty means only close this screen.
     */
    private String tragetName;
    private Bundle tragetBundle;

    /**
     * Created only when the window has focus, so it may stay null; both callbacks check before
     * dismissing.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.user_social_login;
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        tragetName = getIntent().getStringExtra("tragetName");
        tragetBundle = getIntent().getBundleExtra("tragetBundle");
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showInputError() {
    }

    @Override
    public void toastMessage(String error) {
    }

    @Override
    public void firstwechat(String str) {
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    public void qqClick(View view) {
        platfomLogin(QQ.NAME, "2");
    }

    public void wechatClick(View view) {
        //判断手机是否安装微信
        try {
            // getPackageInfo throws NameNotFoundException when the WeChat package is absent, so
            // the catch block covers the usual not-installed case.
            PackageInfo info = getPackageManager().getPackageInfo("com.tencent.mm", 0);
            if (info == null) {
                ToastUtils.showShort(R.string.userlogin_install_noapp);
            } else {
                platfomLogin(Wechat.NAME, "5");
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.userlogin_install_noapp);
        }
    }

    private void platfomLogin(String platformName, String type) {
        // The dialog is shown only when the window has focus, while authorisation is requested
        // either way. Touching outside closes the dialog only.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        //触发第三方授权
        presenter.authorPlatform(platformName, type);
    }

    @Override
    public void sendCodeSuccess(String message) {
    }

    @Override
    public void canfinduser(String str) {

    }

    @Override
    public void canotfinduser(String str) {

    }

    @Override
    public void showCode(String str) {
    }

    //授权成功回调  需要跳转
    @Override
    public void successed() {
        //关闭进度框
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        // Pairing the class name with this app's package limits the target to this app's
        // activities. The bundle is forwarded under the same key it arrived with.
        if (tragetName != null && !"".equals(tragetName)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), tragetName));
            intent.putExtra("tragetBundle", tragetBundle);
            startActivity(intent);
        }

        // Runs whether or not a target activity was started.
        finish();
    }

    //授权失败
    @Override
    public void failed(String message) {
        //关闭进度框
        if (mProgressDialog != null)
            mProgressDialog.dismiss();

        // Null or empty messages are dropped, so a failure may only close the dialog.
        if (message != null && !"".equals(message))
            ToastUtils.showShort(message);
    }

}
