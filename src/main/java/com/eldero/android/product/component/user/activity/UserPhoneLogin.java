/*
 * Phone-number login screen. It checks the two input fields and enables the login button through
 * combineLatest. Button clicks arrive as Rx streams and go to UserPresenter, to registration or to
 * password reset. bindToLifecycle ties each subscription to the activity. A ProgressDialog is kept
 * in mProgressDialog from the login click until the presenter calls successed, failed or
 * showInputError. initData listens on the "login" RxBus tag and finishes this screen when another
 * screen posts it.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.utils.RxBus;
import com.eldero.android.product.utils.XWatcherUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * 手机号登录
 */
public class UserPhoneLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.user_login_account)
    EditTextWithDelete accountEdit;
    @BindView(R.id.user_login_password)
    EditTextWithDelete passwordEdit;
    @BindView(R.id.user_updatepass_txt)
    TextView updatePassBtn;
    @BindView(R.id.user_register_txt)
    TextView registerBtn;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_login;
    }

    @Override
    protected void initView() {
        addTextWatcher();
        setTextWatcher();
        setClicks();
    }

    private TextWatcher accountTextWatcher;
    private TextWatcher passwordTextWatcher;

    private void addTextWatcher() {
        // Both fields get the same XWatcherUtils watcher argument, 3.
        accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, accountEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordEdit);

        accountEdit.addTextChangedListener(accountTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
    }

    @SuppressLint("CheckResult")
    private void setTextWatcher() {
        // Login is enabled only with exactly 11 account characters and a non-empty password.
        // textChanges emits the starting text, so empty fields leave the button disabled from the
        // start.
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

    @SuppressLint("CheckResult")
    private void setClicks() {
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        RxView.clicks(loginBtn)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // The dialog is skipped when the window lacks focus, but the request is still
                    // sent. That is why each callback checks the dialog for null before dismissing
                    // it.
                    if (hasWindowFocus()) {
                        mProgressDialog = ProgressDialog.show(UserPhoneLogin.this, "", getString(R.string.please_wait));
                        mProgressDialog.setCanceledOnTouchOutside(true);
                    }
                    presenter.requestLogin("1");
                });
        RxView.clicks(registerBtn)
                .compose(bindToLifecycle())
                .subscribe(o -> startActivity(new Intent(UserPhoneLogin.this, UserCommonRegister.class)));
        RxView.clicks(updatePassBtn)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Reset needs getAccount to be an exact mobile number, which is passed to
                    // UserCommonForgotPass as "phoneStr". Otherwise showInputError shows the phone
                    // error toast.
                    if (!StringUtils.isMobileExact(getAccount())) {
                        showInputError();
                    } else {
                        startActivity(new Intent(UserPhoneLogin.this, UserCommonForgotPass.class)
                                .putExtra("phoneStr", getAccount()));
                    }
                });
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
        // Returns empty strings rather than null for the values this login does not use.
        return "";
    }

    @Override
    public String getNickname() {
        return "";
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
        // Unlike UserGroupLogin, the message goes to the toast without first checking for null or
        // empty.
        ToastUtils.showShort(message);
    }

    @Override
    public void showEmptyView() {

    }
}
