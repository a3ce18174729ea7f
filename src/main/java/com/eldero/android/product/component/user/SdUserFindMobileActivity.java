/*
 * Lets a user replace the account's phone number. Tapping the send button validates the number and
 * asks the presenter for a code. The presenter answers through sendCodeSuccess, which stores the
 * code locally and starts a resend countdown. Submit is enabled only while both fields have text,
 * and it goes through only if the typed code matches the stored one for the same number, after
 * which requestFindMobile is sent with the "token" intent extra. successed writes the new number
 * into the saved user info and closes the screen.
 */
package com.eldero.android.product.component.user;

import android.annotation.SuppressLint;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.RxCountDown;
import com.eldero.android.product.utils.XWatcherUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SdUserFindMobileActivity extends BaseActivity<UserPresenter> implements UserContract.View, View.OnClickListener {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.user_register_email)
    EditTextWithDelete phoneEdit;
    @BindView(R.id.register_send_code_btn)
    Button bt_sendcode;
    @BindView(R.id.user_register_confirm_password)
    EditTextWithDelete confirmEdit;
    @BindView(R.id.user_register_submit)
    Button submitBtn;

    private String phoneStr;
    private String codeStr;
    /**
     * Holds the code received for codePhone. Both start empty, so a submit before any code arrives
     * never matches: the validated, non-empty number cannot equal an empty codePhone.
     */
    private String phoneCode = "";
    private String codePhone = "";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_sd_user_find_mobile;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        addTextWatcher();
        setTextWatcher();
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        bt_sendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String phone = phoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // Disabled before the request so repeated taps cannot send again; toastMessage
                // re-enables it, and so does the countdown's completion.
                bt_sendcode.setEnabled(false);
                // Clearing the old code means an earlier code stops matching while the new one is
                // pending.
                phoneCode = "";
                codePhone = phone;
                presenter.sendCodeSuccess(phone,"0");
            }
        });

        submitBtn.setOnClickListener(v -> {
            phoneStr = phoneEdit.getText().toString().trim();
            codeStr = confirmEdit.getText().toString().trim();
            if (StringUtils.isEmpty(phoneStr)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (!StringUtils.isMobileSimple(phoneStr)) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            // Checking the number as well as the code rejects a code obtained for a different
            // number, for example when the phone field is edited after the code was sent.
            if (!phoneCode.equals(codeStr) || !phoneStr.equals(codePhone)) {
                ToastUtils.showShort("验证码不正确");
            } else {
                presenter.requestFindMobile(getIntent().getStringExtra("token"), phoneStr);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    private void addTextWatcher() {

        TextWatcher phoneWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, phoneEdit);

        TextWatcher codeWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, confirmEdit);

        phoneEdit.addTextChangedListener(phoneWatcher);
        confirmEdit.addTextChangedListener(codeWatcher);
    }

    /**
     * combineLatest emits only once both fields have emitted; RxBinding's textChanges emits the
     * current text on subscription, so the button state is set right away, and bindToLifecycle
     * stops the stream with the activity.
     */
    @SuppressLint("CheckResult")
    private void setTextWatcher() {
        //两个输入框都不为空时才可提交
        Observable.combineLatest(RxTextView.textChanges(phoneEdit),
                        RxTextView.textChanges(confirmEdit),
                        (charSequence, charSequence2) ->
                                charSequence.length() > 0 && charSequence2.length() > 0)
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    submitBtn.setEnabled(aBoolean);
                    submitBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    @Override
    public void setPresenter() {
        this.presenter = new UserPresenter();
    }

    @Override
    public String getAccount() {
        // Returns the untrimmed text, unlike the trimmed values used in the click handlers.
        return phoneEdit.getText().toString();
    }

    @Override
    public void showCode(String code) {

    }

    @Override
    public void showInputError() {
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void successed() {
        ToastUtils.showShort("修改成功");
        // Loads the stored user, replaces only the mobile with the number that was submitted, and
        // saves it back.
        UserInfoBean userInfoBean = new UserModel().getUserInfo();
        userInfoBean.setMobile(phoneStr);
        new UserModel().saveUserInfo(userInfoBean);
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
        // A failure also closes the screen, so the user must reopen it to try again.
        finish();
    }

    @Override
    public String getNickname() {
        // This screen collects no nickname, password or code for the presenter, so these return
        // null.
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

    @Override
    public void canfinduser(String camefrom) {

    }

    @Override
    public void firstwechat(String token) {

    }

    @Override
    public void canotfinduser(String camefrom) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
        // Re-enables sending after any message from the presenter, undoing the disable done on
        // tap.
        bt_sendcode.setEnabled(true);
    }

    @Override
    public void sendCodeSuccess(String code) {
        phoneCode  = code;
        ToastUtils.showShort("发送成功，请注意查收");
        bt_sendcode.setEnabled(false);
        // Binding to DESTROY stops the countdown from touching the button once the activity is
        // destroyed; doOnSubscribe shows 120 before the first value is emitted.
        RxCountDown.countDown(120).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> bt_sendcode.setText(String.format(getString(R.string.user_code_countdown), 120)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Integer integer) {
                        // Each emitted value replaces the number shown in the countdown label.
                        bt_sendcode.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores the label and allows a new request once the countdown
                        // completes.
                        bt_sendcode.setText("发送验证码");
                        bt_sendcode.setEnabled(true);
                    }
                });
    }
}
