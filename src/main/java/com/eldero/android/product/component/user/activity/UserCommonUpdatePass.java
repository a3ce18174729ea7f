/*
 * Lets a user reset a password with an email code. It prefills the address passed in the intent,
 * requests a code, and submits the new password through UserPresenter, which reads the inputs back
 * through the UserContract.View getters. A combineLatest over the four fields enables the submit
 * button. A 60-second CountDownTimer made in initData drives the resend button once showCode
 * reports a sent code. On success it posts "login" on RxBus and finishes, so any screen subscribed
 * to that tag closes too. Several View callbacks are left empty here.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.widget.Button;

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
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

/**
 * 修改密码
 */
public class UserCommonUpdatePass extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.user_loginname)
    EditTextWithDelete accountEdit;
    @BindView(R.id.user_register_code)
    EditTextWithDelete codeEdit;
    @BindView(R.id.user_register_password)
    EditTextWithDelete passwordEdit;
    @BindView(R.id.user_register_common_confirm_password)
    EditTextWithDelete passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.user_register_submit)
    Button submitBtn;
    /**
     * Set in initData and used by showCode and onDestroy. showCode starts it, and its onFinish
     * gives the button back.
     */
    private MyCount myCount;
    private String loginEmail;

    @Override
    protected void initView() {
        String email = getIntent().getStringExtra("loginEmail");
        // Trims the extra so spaces around the address do not reach the field. A missing extra
        // stays null, and the field then shows empty text.
        loginEmail = email != null ? email.trim() : null;
        accountEdit.setText(loginEmail);
        if (loginEmail != null) {
            // Moves the cursor after the prefilled text. It is skipped when nothing was passed,
            // because length() cannot be called on null.
            accountEdit.setSelection(loginEmail.length());
        }
        setTextWatcher();
        addTextWatcher();
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        // 发送验证码
        sendCodeBtn.setOnClickListener(view -> {
            // The button is disabled before the request so repeated taps cannot send several
            // codes. showCode enables it again through changeState, either on failure or when the
            // countdown ends.
            if (StringUtils.isEmail(accountEdit.getText())) {
                sendCodeBtn.setEnabled(false);
                presenter.requestEmailCode();

            } else {
                ToastUtils.showShort(R.string.user_email_error);
            }

        });
        // 注册
        submitBtn.setOnClickListener(view -> {
            // The checks run in order and stop at the first failure: a blank or emoji password,
            // then fewer than 6 characters, then a mismatch with the confirm field. For example,
            // "abc12" passes the first check and fails the length check, so the length message
            // shows.
            if (StringUtils.isTrimEmpty(getPassword()) || StringUtils.containsEmoji(getPassword())) {
                ToastUtils.showShort(R.string.user_common_updatepass_error);
            } else if (getPassword().length() < 6) {
                ToastUtils.showShort(R.string.user_common_updatepass_error_length);
            } else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
                ToastUtils.showShort(R.string.user_confirm_password_fail);
            } else {
                // Passes fixed arguments. The presenter takes the account, code and password from
                // the getters below.
                presenter.requestRegister("0", false);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_common_update_pass;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick does not keep writing to the button after the activity is
        // destroyed.
        myCount.cancel();
    }

    @SuppressLint("CheckResult")
    private void setTextWatcher() {
        // combineLatest emits only after each of the four text streams has emitted once.
        // textChanges emits the current text on subscribe, so the button state is set at once. The
        // code must be exactly 6 characters, and the other fields need any non-empty text.
        // bindToLifecycle ends the subscription along with the activity.
        Observable.combineLatest(
                RxTextView.textChanges(accountEdit),
                RxTextView.textChanges(codeEdit),
                RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(passwordConfirmEdit),
                (username, verifyCode, password, confirmPassword) ->
                        username.length() > 0 && verifyCode.length() == 6 && password.length() > 0 && confirmPassword.length() > 0)
                .compose(bindToLifecycle())
                .subscribe(b -> {
                    submitBtn.setEnabled(b);
                    submitBtn.setBackgroundResource(b ? R.drawable.general_btn_selector :
                            R.drawable.user_btn_unclickable_selector);
                });
    }

    private TextWatcher accountTextWatcher;
    private TextWatcher codeTextWatcher;
    private TextWatcher passwordTextWatcher;
    private TextWatcher passwordConfirmTextWatcher;

    private void addTextWatcher() {
        // Each field gets its own XWatcherUtils watcher. The account field is given 1 and the
        // other three fields are given 3.
        accountTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(1, accountEdit);
        codeTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, codeEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordEdit);
        passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordConfirmEdit);

        accountEdit.addTextChangedListener(accountTextWatcher);
        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);

    }

    @Override
    protected void initData() {
        // 验证码倒计时60s
        myCount = new MyCount(60 * 1000, 1000);
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        // Returns the field's current text, so edits to the prefilled address are used here.
        return accountEdit.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public void toastMessage(String oldaccount) {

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

    }

    @Override
    public void showCode(String message) {
        // A null or empty message means the code was sent, so the countdown starts and the button
        // is locked. Any other text is treated as an error: the button is restored and the message
        // is shown as a toast.
        if (message == null || "".equals(message)) {
            // 倒计时
            myCount.start();
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
        } else {
            changeState();
            failed(message);
        }
    }

    @Override
    public void sendCodeSuccess(String message) {

    }

    @Override
    public void successed() {
        // Posting on the "login" tag closes every screen subscribed to it, such as the login
        // activities, before this screen finishes.
        RxBus.getInstace().post("login", null);
        finish();
    }

    @Override
    public void failed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showEmptyView() {

    }


    private class MyCount extends CountDownTimer {

        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Gives the button its resend state back when the 60 seconds run out.
            changeState();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so with 59 500 ms left the button reads 59.
            sendCodeBtn.setText((millisUntilFinished / 1000) + " 秒后重发 ");
        }

    }

    private void changeState() {
        // Colors pair with states by index: white while pressed and the theme color otherwise. The
        // empty state set matches any state, so it must come last or it would hide the pressed
        // color.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        // default
        states[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        sendCodeBtn.setTextColor(colorStateList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
}
