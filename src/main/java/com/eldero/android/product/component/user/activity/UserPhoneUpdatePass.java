/*
 * Screen for resetting a password with an SMS code. The phone number comes from the launching
 * intent, and the user enters a 6-character code and the new password twice. Submission goes to
 * the shared UserPresenter. A countdown from 120 starts as soon as data is initialised, and again
 * whenever showCode reports a successful send. It keeps the send button disabled until it
 * completes and changeState makes the button usable again. Success posts "login" on RxBus and
 * closes the screen, and failures are toasted.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.eldero.android.product.utils.RxCountDown;
import com.eldero.android.product.utils.XWatcherUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 修改密码
 */
public class UserPhoneUpdatePass extends BaseActivity<UserPresenter> implements UserContract.View {

    /**
     * UserPhoneUpdatePass_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.user_register_code)
    EditTextWithDelete codeEdit;
    @BindView(R.id.user_register_password)
    EditTextWithDelete passwordEdit;
    @BindView(R.id.user_updatepass_confirm)
    EditTextWithDelete passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.user_register_submit)
    Button submitBtn;
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;

    private TextWatcher codeTextWatcher, passwordTextWatcher, passwordConfirmTextWatcher;

    /**
     * Phone number of the account being changed, returned by getAccount. initView replaces it with
     * the "phone" extra, which is null when the intent lacks that extra.
     */
    private String phoneStr = "";

    /**
     * Handle of the running countdown, kept so a new countdown can cancel the old one.
     */
    private Disposable countDownDisposable;

    @Override
    protected int getContentViewId() {
        return R.layout.user_phone_update_pass;
    }

    @Override
    protected void initView() {
        phoneStr = getIntent().getStringExtra("phone");

        addTextWatcher();
        setTextWatcher();

        // The button is disabled before the request so repeated taps cannot fire several code
        // requests. It becomes usable again only through changeState, either when showCode reports
        // an error or when the countdown ends.
        sendCodeBtn.setOnClickListener(view -> {
            sendCodeBtn.setEnabled(false);
            presenter.requestPhoneCode();
        });

        submitBtn.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure: emoji or blank password, then
            // fewer than 6 characters, then a mismatch with the confirmation. For example "abc12"
            // passes the first check and is rejected for length.
            if (StringUtils.containsEmoji(getPassword()) || StringUtils.isTrimEmpty(getPassword())) {
                ToastUtils.showShort(R.string.user_phone_updatepass_error);
            } else if (getPassword().length() < 6) {
                ToastUtils.showShort(R.string.user_phone_updatepass_error_length);
            } else if (!getPassword().equals(passwordConfirmEdit.getText().toString())) {
                ToastUtils.showShort(R.string.user_confirm_password_fail);
            } else {
                // Only reached when all three checks pass.
                presenter.requestRegister("1", false);
            }

        });

        // The toolbar's left button behaves like the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * 添加输入监听
     */
    private void addTextWatcher() {
        codeTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, codeEdit);
        passwordTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordEdit);
        passwordConfirmTextWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, passwordConfirmEdit);

        codeEdit.addTextChangedListener(codeTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        passwordConfirmEdit.addTextChangedListener(passwordConfirmTextWatcher);
    }

    @SuppressLint("CheckResult")
    private void setTextWatcher() {

        // Recomputes whether submit is allowed on every edit of any of the three fields.
        // RxTextView emits the current text on subscribe, so combineLatest produces a value at
        // once and the button state is set immediately. Example: code "12345" keeps submit
        // disabled whatever the passwords are. A sixth character enables it once both password
        // fields are non-empty and the confirmation is not blank.
        Observable.combineLatest(
                RxTextView.textChanges(codeEdit),
                RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(passwordConfirmEdit),
                (code, password, confirm) -> code.length() == 6 && password.length() > 0 && confirm.length() > 0 && !StringUtils.isTrimEmpty(confirm.toString()))
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    // The background swaps together with the enabled flag so the look matches the
                    // state.
                    submitBtn.setEnabled(aBoolean);
                    submitBtn.setBackgroundResource(aBoolean ?
                            R.drawable.general_btn_selector :
                            R.drawable.user_btn_unclickable_selector);
                });
    }

    @Override
    protected void initData() {
        // The countdown starts when the screen opens, so the send button shows the timer before
        // any tap.
        countDownTimer();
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
    public void successed() {
        // Posted before finishing so RxBus subscribers to "login" learn of the change.
        RxBus.getInstace().post("login", null);
        finish();
    }

    @Override
    public void failed(String message) {
        ToastUtils.showShort(message);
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
        return phoneStr;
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
        // A null or empty str means the code request succeeded: the button is greyed, kept
        // disabled and the countdown restarts. Any other value is an error message, which is
        // toasted before the button becomes usable again.
        if (str == null || "".equals(str)) {
            sendCodeBtn.setTextColor(Color.parseColor("#C8CED4"));
            sendCodeBtn.setEnabled(false);
            sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_unclickable_selector);
            countDownTimer();
        } else {
            failed(str);
            changeState();
        }
    }

    private void countDownTimer() {
        // Disposing a still-running countdown first stops two timers from writing alternating
        // numbers into the button.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        int time = 120;
        // doOnSubscribe writes the starting value, 120, at once so the button does not keep its
        // old label until the first tick.
        RxCountDown.countDown(time)
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), time)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next call to countDownTimer can cancel this subscription.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // When the countdown finishes, the send button becomes clickable again
                        // with the regain-code label.
                        changeState();
                    }
                });
    }

    /**
     * 更改按钮状态
     */
    private void changeState() {
        // ColorStateList uses the first state set that matches. The pressed entry therefore comes
        // first and the empty set, which matches any state, comes last: white text while pressed,
        // theme colour otherwise.
        int[] colors = new int[]{Color.parseColor("#ffffff"), ContextCompat.getColor(this, R.color.app_theme_color)};
        int states[][] = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{}
        };
        ColorStateList stateList = new ColorStateList(states, colors);
        sendCodeBtn.setTextColor(stateList);
        sendCodeBtn.setText(R.string.user_phone_register_regain_code);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setBackgroundResource(R.drawable.user_sendcode_btn_selector);
    }
}
