/*
 * Registers a user by phone number once several checks pass on the device. The code delivered to
 * sendCodeSuccess must match the entered code for the same phone, the slider must have been
 * dragged to its end, and the agreement toggle must be on. initView wires the send-code, toggle,
 * agreement-link and submit listeners. The UserContract.View methods below carry presenter results
 * back into this screen. The slider runs through onStartTrackingTouch, onStopTrackingTouch and a
 * delayed resetRun on a Handler, which onDestroy cancels.
 */
package com.eldero.android.product.component.user.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.alirenzheng.ChujiRenZhengPassActivity;
import com.eldero.android.product.component.sdhome.SdHomeFragment;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.utils.RxBus;
import com.eldero.android.product.utils.RxCountDown;
import com.eldero.android.product.utils.XWatcherUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserCommonRegister extends BaseActivity<UserPresenter> implements UserContract.View, SeekBar.OnSeekBarChangeListener{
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
    @BindView(R.id.drag_sb)
    SeekBar sb;
    /**
     * Starts at 0 and becomes 1 when a drag ends near the right edge. Nothing sets it back to 0,
     * so one successful drag counts for the rest of the activity. Submit requires 1.
     */
    private int huadong  = 0;
    /**
     * The agreement toggle flipped by im_yuan: 0 means unchecked and 1 means checked. Submit
     * requires 1.
     */
    private int type  = 0;
    /**
     * Holds the code given to sendCodeSuccess. It is emptied on every send request, so submit
     * reports that no code was sent until a fresh code arrives.
     */
    private String phoneCode = "";
    /**
     * The trimmed number the latest code was requested for. Submit compares it with the current
     * field, so a code cannot be reused after the number is edited.
     */
    private String codePhone = "";
    @BindView(R.id.drag_tv_tips2)
    TextView drag_tv_tips2;
    @BindView(R.id.im_yuan)
    ImageView im_yuan;
    @BindView(R.id.tv_xy2)
    TextView tv_xy2;
    @Override
    protected int getContentViewId() {
        return R.layout.user_common_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        addTextWatcher();
        setTextWatcher();
        im_yuan.setBackgroundResource(R.mipmap.corner_kong);
        // The toolbar's left button behaves like the system back action.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        bt_sendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that DoubleClickUtils reports as repeats are dropped before any validation
                // or request.
                if(DoubleClickUtils.isDoubleClick()){return;}
                String phone = phoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // The button stays disabled until toastMessage is called, or until the countdown
                // that sendCodeSuccess starts completes.
                bt_sendcode.setEnabled(false);
                phoneCode = "";
                codePhone = phone;
                presenter.sendCodeSuccess(phone,"0");
            }
        });

        sb.setOnSeekBarChangeListener(this);
        im_yuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips type between 0 and 1 and swaps the drawable to match. The initial
                // drawable set in initView corresponds to 0.
                if (type==0){
                    type=1;
                    im_yuan.setBackgroundResource(R.mipmap.corner_shi);
                }else {
                    type = 0;
                    im_yuan.setBackgroundResource(R.mipmap.corner_kong);
                }
            }
        });
        tv_xy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewActivity.intentActivity(UserCommonRegister.this, "http://isdapp.shandong.gov.cn/jmportalnew/view/appointmentDo.html", "相关协议", "0", "0");
            }
        });
        // Checks run in a fixed order and stop at the first failure with a toast. The order is:
        // empty phone, no code received yet, bad phone format, code or phone mismatch, slider not
        // passed, agreement unchecked. Only when all pass is registration requested from the
        // presenter.
        submitBtn.setOnClickListener(view -> {
            String phone = phoneEdit.getText().toString().trim();
            String code = confirmEdit.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if(phoneCode.isEmpty()){
                ToastUtils.showShort("请发验证码");
                return;
            }
            if (!StringUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("手机号格式不正确");
                return;
            }
            // The entered code is compared here on the device. If a code was requested for one
            // number and the field then holds another, phone.equals(codePhone) is false and submit
            // is refused even when the code is right.
            if (!phoneCode.equals(code) || !phone.equals(codePhone)) {
                ToastUtils.showShort("验证码不正确");
                return;
            }
            if(huadong!=1){
                ToastUtils.showShort("请拖动滑块解锁");
                return;
            }
            if (type!=1) {
                ToastUtils.showShort("未勾选相关协议");
                return;
            }
            presenter.requestRegister(phone,true);
        });
    }


    private void addTextWatcher() {
        TextWatcher accountWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3,phoneEdit);
        TextWatcher confirmWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3,confirmEdit);
        phoneEdit.addTextChangedListener(accountWatcher);
        confirmEdit.addTextChangedListener(confirmWatcher);
    }

    @SuppressLint("CheckResult")
    private void setTextWatcher() {
        // combineLatest emits only after both fields have emitted. RxTextView.textChanges emits
        // the current text on subscription, so the button state is set at once: disabled whenever
        // either field is empty. bindToLifecycle ends the subscription at the matching lifecycle
        // event.
        Observable.combineLatest(RxTextView.textChanges(phoneEdit), RxTextView.textChanges(confirmEdit),
                (textChangeAccount, textChangeConfirm) -> textChangeAccount.length() > 0
                        && textChangeConfirm.length() > 0)
                .compose(bindToLifecycle())
                .subscribe(isEnable -> {
                    submitBtn.setEnabled(isEnable);
                    submitBtn.setBackgroundResource(isEnable
                            ? R.drawable.general_btn_selector
                            : R.drawable.user_btn_unclickable_selector);
                });
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
        // Besides showing the message, this re-enables the send button, so the user can request a
        // code again after such a message.
        bt_sendcode.setEnabled(true);
    }

    @Override
    public String getAccount() {
        // Unlike the click handlers, this returns the text untrimmed.
        return phoneEdit.getText().toString();
    }

    @Override
    public void showInputError() {
        ToastUtils.showShort(R.string.user_phone_error);
    }

    @Override
    public void successed() {
        // Four events go out on RxBus, each with the value "1", followed by the static login flag.
        // finish removes this screen, so going back from the next activity does not return to the
        // form.
        RxBus.getInstace().post("registersuccess","1");
        RxBus.getInstace().post("changesb","1");
        RxBus.getInstace().post("changegjj","1");
        RxBus.getInstace().post("changeorder","1");
        SdHomeFragment.islogin=true;
        ToastUtils.showShort("注册成功");

        // 开启初级认证弹窗
        Intent intent = new Intent(UserCommonRegister.this, ChujiRenZhengPassActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void firstwechat(String s) {

    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public void showCode(String img) {

    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public void sendCodeSuccess(String code) {
        // The code kept here is what the submit handler compares against the entered code.
        phoneCode = code;
        ToastUtils.showShort("发送成功，请注意查收");
        bt_sendcode.setEnabled(false);
        // Counts down from 120. doOnSubscribe shows 120 before the first value arrives, and each
        // onNext writes the emitted number into the countdown string. onComplete restores the
        // label and re-enables the button. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so the button is not updated after that.
        RxCountDown.countDown(120)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> bt_sendcode.setText(String.format(getString(R.string.user_code_countdown), 120)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        bt_sendcode.setText(String.format(getString(R.string.user_code_countdown), integer));
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        bt_sendcode.setText("发送验证码");
                        bt_sendcode.setEnabled(true);
                    }
                });
    }

    @Override
    public void canfinduser(String username) {

    }

    @Override
    public void canotfinduser(String msg) {

    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public void showEmptyView() {

    }

    private void tips2ShowAnime(boolean show){
        // Does nothing when the hint's visibility already matches show. Otherwise it fades the
        // hint over 333 ms and sets it to VISIBLE or GONE.
        if(((drag_tv_tips2.getVisibility() == View.VISIBLE) == show)){
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
        alphaAnimation.setDuration(333);
        drag_tv_tips2.setAnimation(alphaAnimation);
        drag_tv_tips2.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Created while the activity is constructed, so it posts to that thread's Looper, and resetRun
     * runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Removes a resetRun still waiting in its 3000 ms delay, so it does not touch the views
        // after destroy.
        handler.removeCallbacks(resetRun);
        super.onDestroy();
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tips2ShowAnime(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // A drag passes only if progress reaches at least 98.8% of max. With max 100, progress 98
        // gives 1 - 0.98 = 0.02, which is above 0.012, so it fails. Progress 99 gives 0.01, so it
        // passes. A failure also disables the slider. Both branches schedule resetRun after 3000
        // ms to slide it back.
        if( 1 - seekBar.getProgress()*1.0f/seekBar.getMax() > 0.012 ){
            ToastUtils.showShort(" 请重新拖动滑块解锁");
            sb.setEnabled(false);
            handler.postDelayed(resetRun,3000);
        }else{
            ToastUtils.showShort("滑动认证成功");
            huadong=1;
            handler.postDelayed(resetRun,3000);
        }
    }

    /**
     * Same result as resetRun, but the return animation is skipped when progress is already 0. The
     * hint and enabling are applied after the animation starts.
     */
    public void reset(){
        final int p = sb.getProgress();
        if(p != 0){
            // Animates a ratio from 1 to 0 over 333 ms, and each frame sets progress to p times
            // ratio, truncated. For example, p = 100 at ratio 0.5 gives 50, ending at 0.
            ValueAnimator contractAnimator = ValueAnimator.ofFloat(1, 0);
            contractAnimator.setDuration(333).start();
            contractAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    sb.setProgress((int) (p * ratio));
                }
            });
        }
        tips2ShowAnime(true);
        sb.setEnabled(true);
    }

    /**
     * Shows the hint, re-enables the slider (which a failed drag disabled), and animates progress
     * from its current value back to 0. It does not change huadong.
     */
    private Runnable resetRun = new Runnable() {
        @Override
        public void run() {
            UserCommonRegister.this.tips2ShowAnime(true);
            UserCommonRegister.this.sb.setEnabled(true);
            final int p = UserCommonRegister.this.sb.getProgress();
            ValueAnimator contractAnimator = ValueAnimator.ofFloat(1, 0);
            contractAnimator.setDuration(333).start();
            contractAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    UserCommonRegister.this.sb.setProgress((int) (p * ratio));
                }
            });
        }
    };
}
