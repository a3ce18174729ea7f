/*
 * Account login screen. It offers phone-number login plus QQ and WeChat sign-in through
 * UserPresenter, and links to password reset and registration. The click handlers are public
 * methods taking a View, and this class itself does not wire them to any view. A ProgressDialog
 * kept in mProgressDialog is shown before a login request. successed, failed, showInputError and
 * onResume dismiss it. initData subscribes to the "login" RxBus tag, so this screen closes when
 * another screen reports a login.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.utils.RxBus;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * 账号登录
 */
public class UserGroupLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.user_login_account)
    EditTextWithDelete accountEdit;
    @BindView(R.id.user_login_password)
    EditTextWithDelete passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.user_group_login;
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        setTextWatcher();
    }

    @SuppressLint("CheckResult")
    private void setTextWatcher() {
        // The login button is enabled only when the account has exactly 11 characters and the
        // password is non-empty. For example, a 10-digit entry keeps the button disabled whatever
        // the password.
        Observable.combineLatest(
                RxTextView.textChanges(accountEdit),
                RxTextView.textChanges(passwordEdit),
                (account, password) -> account.length() == 11 && password.length() > 0)
                .compose(bindToLifecycle())
                .subscribe(b -> {
                    loginBtn.setEnabled(b);
                    loginBtn.setBackgroundResource(b ? R.drawable.general_btn_selector :
                            R.drawable.user_btn_unclickable_selector);
                });
    }


    public void loginClick(View view) {
        // Shows the dialog without the focus check that platfomLogin makes, then requests login
        // type "1". The presenter reads the inputs through getAccount and getPassword.
        mProgressDialog = ProgressDialog.show(UserGroupLogin.this, "", getString(R.string.please_wait));
        mProgressDialog.setCanceledOnTouchOutside(true);
        presenter.requestLogin("1");
    }

    // QQ登录
    public void qqClick(View view) {
        platfomLogin(QQ.NAME, "2");
    }

    // 微信登录
    public void wechatClick(View view) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // the catch gives the same toast as the null check.
            android.content.pm.PackageInfo info = this.getPackageManager()
                    .getPackageInfo("com.tencent.mm", 0);
            if (info == null) {
                ToastUtils.showShort(R.string.userlogin_install_noapp);
            } else {
                platfomLogin(Wechat.NAME, "5");
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.userlogin_install_noapp);
        }
    }

    private void platfomLogin(String platformName, String logintype) {
        // The dialog appears only while the window has focus, but the authorization is requested
        // either way.
        if (hasWindowFocus()) {
            mProgressDialog = ProgressDialog.show(UserGroupLogin.this, "", getString(R.string.please_wait));
            mProgressDialog.setCanceledOnTouchOutside(true);
        }
        presenter.authorPlatform(platformName, logintype);
    }

    // 修改密码
    public void updatepassClick(View view) {
        // Password reset needs an exact mobile number, which is passed to UserCommonForgotPass
        // under the extra "phoneStr".
        if (!StringUtils.isMobileExact(getAccount())) {
            showInputError();
        } else {
            startActivity(new Intent(UserGroupLogin.this, UserCommonForgotPass.class)
                    .putExtra("phoneStr", getAccount()));
        }
    }

    // 去注册
    public void registerClick(View view) {
        startActivity(new Intent(UserGroupLogin.this, UserCommonRegister.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen clears any dialog a login attempt left open, even when no
        // presenter callback has arrived.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        RxBus.getInstace().toObservable("login")
                .compose(bindToLifecycle())
                .subscribe(msg -> finish());
    }


    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getCode() {
        // This login sends no code or nickname, so both getters return null.
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public void toastMessage(String result) {

    }

    @Override
    public void canfinduser(String oldaccount) {

    }

    @Override
    public void canotfinduser(String account) {

    }

    @Override
    public void firstwechat(String account) {

    }

    @Override
    public void showInputError() {
        // Closes the dialog before the toast, because this is also reached from updatepassClick
        // when no dialog was opened.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void showCode(String message) {

    }

    @Override
    public void sendCodeSuccess(String message) {

    }

    @Override
    public void successed() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void failed(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // A null or empty message only closes the dialog and shows nothing.
        if (message == null || "".equals(message)) {
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showEmptyView() {

    }
}
