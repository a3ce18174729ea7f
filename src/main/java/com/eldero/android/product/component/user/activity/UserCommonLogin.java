/*
 * Password login screen. The login button shows the spinner and asks the presenter to log in with
 * type "1". The eye icon toggles whether the password is readable, the update text opens
 * UserCommonUpdatePass, and the WeChat icon starts platform authorisation with type "5". The
 * UserContract.View methods below hand out the entered account and password and receive the
 * outcomes. Each callback that ends a request hides the spinner, and only successed closes the
 * screen.
 */
package com.eldero.android.product.component.user.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.widget.TopToolBar;

/**
 * 账号密码登录：也可转到修改密码或微信登录
 */
public class UserCommonLogin extends BaseActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.user_login_account)
    EditText accountEdit;
    @BindView(R.id.user_login_password)
    EditText passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    @BindView(R.id.user_register_btn)
    TextView registerBtn;
    @BindView(R.id.user_updatepass_txt)
    TextView updateBtn;
    @BindView(R.id.im_smlogin_ali)
    ImageView im_smlogin_ali;
    @BindView(R.id.im_smlogin_wechat)
    ImageView im_smlogin_wechat;
    @BindView(R.id.im_pwd_show)
    ImageView im_pwd_show;
    @BindView(R.id.register_send_code_btn)
    Button register_send_code_btn;
    @BindView(R.id.logintype)
    TextView tv_logintype;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;

    /**
     * Starts false, matching a password field that is shown masked; each tap on im_pwd_show flips
     * it.
     */
    private boolean passwordShown;

    @Override
    protected int getLayoutId() {
        return R.layout.user_common_login;
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void initView() {
        // The toolbar's left button behaves like the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        loginBtn.setOnClickListener(v -> {
            // The spinner is shown before the request so it stays visible until a result callback
            // hides it.
            showProgress(true);
            presenter.requestLogin("1");
        });
        im_pwd_show.setOnClickListener(v -> {
            passwordShown = !passwordShown;
            passwordEdit.setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Changing the transformation method can move the cursor, so it is put back after the
            // last character.
            passwordEdit.setSelection(passwordEdit.getText().length());
        });
        updateBtn.setOnClickListener(v -> startActivity(new Intent(this, UserCommonUpdatePass.class)));
        im_smlogin_wechat.setOnClickListener(v -> {
            showProgress(true);
            presenter.authorPlatform(Wechat.NAME, "5");
        });
    }

    private void showProgress(boolean show) {
        progressbar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            progressbar.spin();
        } else {
            progressbar.stopSpinning();
        }
    }

    @Override
    public String getAccount() {
        // Trimmed, so an account typed with surrounding spaces is returned without them. The
        // password below is returned exactly as typed, spaces included.
        return accountEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getNickname() {
        // This screen has no nickname or code input, so both of these return null.
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void showCode(String code) {
    }

    @Override
    public void showInputError() {
        showProgress(false);
        ToastUtils.showShort("请输入账号和密码");
    }

    @Override
    public void successed() {
        showProgress(false);
        finish();
    }

    @Override
    public void failed(String msg) {
        showProgress(false);
        // A null or empty message only hides the spinner and shows no toast.
        if (msg != null && !"".equals(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void firstwechat(String token) {
        // Only stops the spinner; the token is not used on this screen.
        showProgress(false);
    }

    @Override
    public void canfinduser(String camefrom) {
    }

    @Override
    public void canotfinduser(String camefrom) {
    }

    @Override
    public void sendCodeSuccess(String code) {
    }
}
