/*
 * Runs a two-step password reset screen. On step one (nowPage 1) the submit button moves to step
 * two only after a mobile number, an SMS code obtained through the presenter, a completed slider
 * drag and the agreement tick. Step two asks for the new password twice and sends it through
 * requestForgotPwd. The presenter answers through UserContract.View callbacks, mainly
 * sendCodeSuccess, which stores the returned code and runs an RxCountDown of 120 on the send
 * button. The fields huadong, type, phoneCode, codePhone and nowPage carry the state the submit
 * handler checks.
 */
package com.eldero.android.product.component.user.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserContract;
import com.eldero.android.product.component.user.UserPresenter;
import com.eldero.android.product.utils.RxCountDown;
import com.eldero.android.product.utils.XWatcherUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 忘记密码页面
 */
public class UserCommonForgotPass extends BaseActivity<UserPresenter> implements UserContract.View, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;

    @BindView(R.id.user_register_email)
    EditTextWithDelete phoneEdit;
    @BindView(R.id.register_send_code_btn)
    Button bt_sendcode;
    @BindView(R.id.user_register_confirm_password)
    EditTextWithDelete confirmEdit;//验证码
    @BindView(R.id.user_register_submit)
    Button submitBtn;
    @BindView(R.id.drag_sb)
    SeekBar sb;
    @BindView(R.id.tv_xy2)
    TextView tv_xy2;
    @BindView(R.id.drag_tv_tips2)
    TextView drag_tv_tips2;
    @BindView(R.id.im_yuan)
    ImageView im_yuan;
    @BindView(R.id.xieyi_rl)
    RelativeLayout xieyi_rl;
    @BindView(R.id.user_register_scan)
    Button user_register_scan;

    /**
     * Set to 1 only in onStopTrackingTouch when the slider reaches the end; cleared on moving to
     * page two and on returning to page one, so each submit of page one needs a fresh drag.
     */
    private int huadong = 0;//0不正确，1正确
    /**
     * Toggled between 0 and 1 by taps on im_yuan; submit from page one is refused while it is 0.
     */
    private int type = 0;//0不同意
    /**
     * Filled by sendCodeSuccess and cleared on each send, so a code from an earlier request cannot
     * be matched.
     */
    private String phoneCode = "";//发送后得到的验证码
    /**
     * The trimmed number the last code was requested for; submit compares the current number
     * against it, so a code stops matching once the number is edited.
     */
    private String codePhone = "";
    private Handler handler = new Handler();
    /**
     * 1 for the phone and code page, 2 for the new-password page; drives both the submit handler
     * and onBackPressed.
     */
    private int nowPage = 1;//目前在第几页
    @BindView(R.id.first_page)
    LinearLayout first_page;
    @BindView(R.id.second_page)
    LinearLayout second_page;
    @BindView(R.id.new_pwd)
    EditTextWithDelete new_pwd;//密码
    @BindView(R.id.new_pwd2)
    EditTextWithDelete new_pwd2;//确认密码

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_common_forgot_pass;
    }

    @Override
    protected void initView() {
        // Both watchers are attached before the phone field is prefilled, so that setText also
        // passes through them and updates the submit button's state.
        addTextWatcher();
        setTextWatcher();
        phoneEdit.setText(getIntent().getStringExtra("phoneStr"));
        im_yuan.setBackgroundResource(R.mipmap.corner_kong);
        // The toolbar's back arrow goes through the same onBackPressed, so it also steps from page
        // two back to page one.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        //发送验证码
        bt_sendcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap, so one press does not request two codes.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String account = phoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!StringUtils.isMobileSimple(account)) {
                    ToastUtils.showShort("手机号格式不正确");
                    return;
                }
                // Stays disabled until the countdown in sendCodeSuccess completes or toastMessage
                // re-enables it.
                bt_sendcode.setEnabled(false);
                phoneCode = "";
                codePhone = account;
                presenter.sendCodeSuccess(account, "0");

            }
        });

        sb.setOnSeekBarChangeListener(this);

        im_yuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    type = 1;
                    im_yuan.setBackgroundResource(R.mipmap.corner_shi);
                } else {
                    type = 0;
                    im_yuan.setBackgroundResource(R.mipmap.corner_kong);
                }
            }
        });
        tv_xy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.intentActivity(UserCommonForgotPass.this, "http://app.example/jmportalnew/view/appointmentDo.html", "相关协议", "0", "0");
            }
        });

        submitBtn.setOnClickListener(view -> {
            if (nowPage == 1) {
                if (huadong == 0) {
                    ToastUtils.showShort("请拖动滑块解锁");
                    return;
                }
                if (type == 0) {
                    ToastUtils.showShort("请阅读并同意相关协议");
                    return;
                }
                // Compares exactly with the received code; because the button is only enabled with
                // a non-empty code, nothing matches while phoneCode is still "" after a send.
                if (!confirmEdit.getText().toString().equals(phoneCode) || !phoneEdit.getText().toString().trim().equals(codePhone)) {
                    ToastUtils.showShort("验证码不正确");
                    return;
                }
                huadong = 0;
                nowPage = 2;
                first_page.setVisibility(View.GONE);
                second_page.setVisibility(View.VISIBLE);
                xieyi_rl.setVisibility(View.GONE);
                user_register_scan.setVisibility(View.GONE);
                submitBtn.setText("确定");
            } else if (nowPage == 2) {
                // Only equality of the two entries is checked before the request is made.
                if (new_pwd.getText().toString().equals(new_pwd2.getText().toString())) {
                    presenter.requestForgotPwd(phoneEdit.getText().toString(), new_pwd2.getText().toString());
                } else {
                    ToastUtils.showShort("两次密码不一致");
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void addTextWatcher() {
        TextWatcher phoneWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, phoneEdit);
        TextWatcher codeWatcher = XWatcherUtils.ExamineTextWatcher.newInstance(3, confirmEdit);
        phoneEdit.addTextChangedListener(phoneWatcher);
        confirmEdit.addTextChangedListener(codeWatcher);
    }

    /**
     * 两个信息不为空按钮才可点
     */
    @SuppressLint("CheckResult")
    private void setTextWatcher() {
        // textChanges emits the current text on subscribe and on each edit, and combineLatest
        // re-evaluates once both fields have emitted; e.g. a filled phone with an empty code
        // yields false and disables submit.
        Observable
                .combineLatest(RxTextView.textChanges(phoneEdit), RxTextView.textChanges(confirmEdit),
                               (CharSequence phone, CharSequence code) -> {
                                   boolean hasPhone = phone.length() > 0;
                                   boolean hasCode = code.length() > 0;
                                   return hasPhone && hasCode;
                               })
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    submitBtn.setEnabled(aBoolean);//设置按钮是否可以点击
                    submitBtn.setBackgroundResource(aBoolean ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
                });
    }

    @Override
    public void setPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Besides showing the message, re-enables the send button that the send click disabled.
        ToastUtils.showShort(msg);
        bt_sendcode.setEnabled(true);
    }

    @Override
    public void firstwechat(String code) {

    }

    @Override
    public String getAccount() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public void showInputError() {
        ToastUtils.showShort(R.string.user_email_error);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void canfinduser(String msg) {

    }

    @Override
    public void canotfinduser(String msg) {

    }

    @Override
    public void successed() {

    }

    @Override
    public void failed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void sendCodeSuccess(String phoneCode) {
        // Keeps the returned code for the local comparison made on submit.
        this.phoneCode = phoneCode;
        ToastUtils.showShort("发送成功，请注意查收");
        bt_sendcode.setEnabled(false);
        // bindUntilEvent(DESTROY) stops updates once the activity is destroyed; doOnSubscribe
        // writes 120 into the label before any value is emitted.
        RxCountDown.countDown(120).compose(bindUntilEvent(ActivityEvent.DESTROY))
                   .doOnSubscribe(disposable -> bt_sendcode.setText(String.format(getString(R.string.user_code_countdown), 120)))
                   .subscribe(new Observer<Integer>() {
                       @Override
                       public void onSubscribe(Disposable d) {

                       }

                       @Override
                       public void onNext(Integer integer) {
                           bt_sendcode.setText(String.format(getString(R.string.user_code_countdown), integer));
                       }

                       @Override
                       public void onError(Throwable e) {

                       }

                       @Override
                       public void onComplete() {
                           // Once the countdown completes, the button is restored so another code
                           // can be requested.
                           bt_sendcode.setText("发送验证码");
                           bt_sendcode.setEnabled(true);
                       }
                   });
    }

    @Override
    public void showCode(String code) {

    }

    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Hides the hint text as soon as a drag starts; resetRun or reset shows it again.
        tips2ShowAnime(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int noEndProgress = seekBar.getProgress();
        int maxProgress = seekBar.getMax();
        // endProgress is the fraction of the track left uncovered: with max 100, progress 99 gives
        // 0.01 and passes the 0.012 limit, while progress 98 gives 0.02 and fails.
        float endProgress = 1 - noEndProgress * 1.0f / maxProgress;
        if (endProgress > 0.012) {
            ToastUtils.showShort(" 请重新拖动滑块解锁");
            // Disabled during the 1.5-second pause, so no new drag is possible until resetRun
            // re-enables and rewinds it.
            sb.setEnabled(false);
            handler.postDelayed(resetRun, 1500);
        } else {
            ToastUtils.showShort("滑动认证成功");
            huadong = 1;
            // After a success the slider is also rewound after 1.5 seconds, but huadong keeps its
            // value of 1.
            handler.postDelayed(resetRun, 1500);
        }

    }

    private void tips2ShowAnime(boolean isShow) {
        // Returns early when the hint is already in the requested state, so repeated calls do not
        // restart the fade.
        if ((drag_tv_tips2.getVisibility() == View.VISIBLE) == isShow) {
            return;
        }
        // Fades from 1 to 0 when hiding and from 0 to 1 when showing, over 333 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f);
        alphaAnimation.setDuration(333);
        drag_tv_tips2.setAnimation(alphaAnimation);
        drag_tv_tips2.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the hint again, re-enables the slider and animates its progress back to 0 over 333 ms
     * by scaling the starting value with a factor that falls from 1 to 0; e.g. from 100 it passes
     * 50 halfway.
     */
    private Runnable resetRun = new Runnable() {
        @Override
        public void run() {
            tips2ShowAnime(true);
            sb.setEnabled(true);
            int position = sb.getProgress();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
            valueAnimator.setDuration(333).start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    sb.setProgress((int) (position * cVal));
                }
            });
        }
    };

    /**
     * Same rewind as resetRun but callable directly; it skips the animation when the slider is
     * already at 0.
     */
    public void reset() {
        int position = sb.getProgress();
        if (position != 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
            valueAnimator.setDuration(333).start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    sb.setProgress((int) (position * cVal));
                }
            });
        }
        tips2ShowAnime(true);
        sb.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending resetRun, so it does not touch views after the activity is destroyed.
        handler.removeCallbacks(resetRun);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On page two, back returns to page one instead of closing the screen.
        if (nowPage == 1) {
            super.onBackPressed();
        } else if (nowPage == 2) {
            returnPage1();
        }
    }

    public void returnPage1() {
        nowPage = 1;
        // The entered phone number and code stay in place; only the slider must be dragged again.
        huadong = 0;
        submitBtn.setText("下一步");
        first_page.setVisibility(View.VISIBLE);
        second_page.setVisibility(View.GONE);
        xieyi_rl.setVisibility(View.VISIBLE);
        user_register_scan.setVisibility(View.VISIBLE);
    }

}
