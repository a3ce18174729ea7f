/*
 * Collects a name and an ID number, and asks RenZhengPresenter for face-verification data once the
 * slider drag has succeeded. startFaceUnique takes the returned url and certifyId, packs them into
 * a JSON object and starts the verify SDK's service. The SDK's resultStatus either shows a toast
 * or switches the screen from first_page to second_page. The slider logic mirrors the register
 * screen but resets after 1500 ms, and onDestroy cancels a pending reset.
 */
package com.eldero.android.product.component.user.activity;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.alirenzheng.RenZhengContract;
import com.eldero.android.product.alirenzheng.RenZhengPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.widget.EditTextWithDelete;

import java.util.Map;

import org.json.JSONException;

//输入身份信息页面
public class UserCommonScanPwd extends BaseActivity<RenZhengPresenter> implements  SeekBar.OnSeekBarChangeListener, RenZhengContract.View{

    @BindView(R.id.user_name)
    EditTextWithDelete user_name;

    @BindView(R.id.user_idcard)
    EditTextWithDelete user_idcard;

    @BindView(R.id.drag_sb)
    SeekBar sb;
    @BindView(R.id.drag_tv_tips2)
    TextView drag_tv_tips2;
    @BindView(R.id.user_register_submit)
    Button user_register_submit;
    @BindView(R.id.first_page)
    LinearLayout first_page;
    @BindView(R.id.second_page)
    LinearLayout second_page;
    /**
     * Becomes 1 after a successful drag and is never set back, so the submit button stays usable
     * afterwards.
     */
    private int huadong  = 0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_common_scan_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        sb.setOnSeekBarChangeListener(this);
        user_register_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a successful drag, the click only shows a toast and no request is made.
                if (huadong != 1) {
                    ToastUtils.showShort("请先完成滑动认证");
                    return;
                }
                startrenlian();
            }
        });
    }
    /**
     * Sends the field texts as typed, untrimmed, to the presenter.
     */
    public void startrenlian(){
        presenter.requestSaoLianUrl( user_name.getText().toString(),user_idcard.getText().toString());
    }

    public void reset(){
        // Skips the return animation when progress is already 0, then shows the hint and
        // re-enables the slider.
        final int p = sb.getProgress();
        if(p != 0){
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

    private void tips2ShowAnime(boolean show){
        if(((drag_tv_tips2.getVisibility() == View.VISIBLE) == show)){
            return;
        }
        // Fades between alpha 0 and 1 over 333 ms. When hidden, the hint is set to GONE, so it
        // takes no layout space.
        AlphaAnimation alphaAnimation = new AlphaAnimation(show ? 0 : 1, show ? 1 : 0);
        alphaAnimation.setDuration(333);
        drag_tv_tips2.setAnimation(alphaAnimation);
        drag_tv_tips2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tips2ShowAnime(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Passes only when progress is at least 98.8% of max. For example, with max 100, progress
        // 98 fails and 99 passes. Both branches post resetRun after 1500 ms, and a failure also
        // disables the slider until then.
        if( 1 - seekBar.getProgress()*1.0f/seekBar.getMax() > 0.012 ){
            ToastUtils.showShort(" 请重新拖动滑块解锁");
            sb.setEnabled(false);
            handler.postDelayed(resetRun,1500);
        }else{
            ToastUtils.showShort("滑动认证成功");
            huadong=1;
            handler.postDelayed(resetRun,1500);
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the activity, where resetRun therefore
     * runs.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops a resetRun still waiting in its 1500 ms delay, so it does not touch views after
        // destroy.
        handler.removeCallbacks(resetRun);
        super.onDestroy();
    }
    /**
     * Shows the hint and re-enables the slider, then animates progress from its current value to 0
     * over 333 ms. huadong is left unchanged.
     */
    private Runnable resetRun = new Runnable() {
        @Override
        public void run() {
            UserCommonScanPwd.this.tips2ShowAnime(true);
            UserCommonScanPwd.this.sb.setEnabled(true);
            final int p = UserCommonScanPwd.this.sb.getProgress();
            ValueAnimator contractAnimator = ValueAnimator.ofFloat(1, 0);
            contractAnimator.setDuration(333).start();
            contractAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    UserCommonScanPwd.this.sb.setProgress((int) (p * ratio));
                }
            });
        }
    };

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }

    /**
     * Messages delivered to this view are not shown. This and the following stubs leave those
     * contract callbacks without effect.
     */
    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void updateUserInfo(UserInfoBean userInfo) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void startFaceUnique(String url, String CertifyId) throws JSONException {
        //支付宝的人脸实人认证
        JSONObject jsonObject = new JSONObject();
        // The SDK receives exactly two keys, url and certifyId, taken unchanged from the
        // arguments.
        jsonObject.put("url",url);
        jsonObject.put("certifyId",CertifyId);
        ServiceFactory.build().startService(UserCommonScanPwd.this,
                jsonObject, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> response) {
                        // Only "9000" moves the screen on: it relabels the submit button, hides
                        // first_page and shows second_page. "6001", "6002" and "4000" each show a
                        // toast, and any other status does nothing.
                        switch (response.get("resultStatus")) {
                            case "6001":
                                ToastUtils.showShort("您已取消扫脸");
                                break;
                            case "6002":
                                ToastUtils.showShort("网络异常");
                                break;
                            case "9000":
                                user_register_submit.setText("确定");
                                first_page.setVisibility(View.GONE);
                                second_page.setVisibility(View.VISIBLE);
                                break;
                            case "4000":
                                ToastUtils.showShort("系统异常");
                                break;
                        }
                    }
                });
    }
}
