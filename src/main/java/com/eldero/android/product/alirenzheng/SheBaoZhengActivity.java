/*
 * Social security certification form that collects a real name, card id and a third typed value,
 * then submits them through the presenter. If a real name or card id is already stored, initView
 * shows it masked and disables that field. The fields realName and cardId keep the unmasked values
 * for submission. Submitting starts the progress wheel, and presenter callbacks stop it again
 * except on the success message. updateUserInfo sets result code 3 with a "success" extra and
 * closes.
 */
package com.eldero.android.product.alirenzheng;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

public class SheBaoZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {
    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void showEmptyView() {
        // The wheel is both hidden and stopped here, as in toastMessage and showMessage.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }


    @Override
    public void toastMessage(String message) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    private UserInfoBean userInfoBean;

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.et_tt1)
    EditText et_tt1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt3)
    EditText et_tt3;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * realName and cardId hold the real values, because the disabled fields show only masked text.
     */
    private String realName, cardId, code;


    @Override
    protected int getContentViewId() {
        return R.layout.shebaorenzheng;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This local variable is used only to prefill the first two fields.
        UserInfoBean userInfoBean = new UserModel().getUserInfo();
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_tt1.setOnClickListener(this);
        et_tt1.setOnClickListener(this);
        et_tt2.setOnClickListener(this);
        et_tt3.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // A stored name is shown masked and locked, so the submit path keeps the stored value.
        // Otherwise the field is editable and realName starts as "".
        if (userInfoBean != null && !"".equals(userInfoBean.getRealname())) {
            realName = userInfoBean.getRealname();
            et_tt1.setText(changeName(userInfoBean.getRealname()));
            et_tt1.setEnabled(false);
        } else {
            realName = "";
            et_tt1.setEnabled(true);
        }

        // Card id follows the same rule as the name, using changeCardid for masking.
        if (userInfoBean != null && !"".equals(userInfoBean.getCardid())) {
            cardId = userInfoBean.getCardid();
            et_tt2.setText(changeCardid(userInfoBean.getCardid()));
            et_tt2.setEnabled(false);
        } else {
            cardId = "";
            et_tt2.setEnabled(true);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        ToastUtils.showShort("更新成功");
        // Callers of setResult receive result code 3 with extra "success" mapped to "success".
        Intent intent = new Intent();
        intent.putExtra("success", "success");
        setResult(3, intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);

        // The "认证成功" message leaves the wheel spinning and adds a second toast; any other message
        // stops the wheel.
        if ("认证成功".equals(message)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }


    }

    @Override
    public void showProgress() {
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Only the uuid is taken from this fresh read of user info.
                UserInfoBean nuserInfoBeans = new UserModel().getUserInfo();
                // 提交用户数据
                if (!"".equals(et_tt1.getText().toString()) && !"".equals(et_tt2.getText().toString()) && !"".equals(et_tt3.getText().toString())) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                    // Only editable fields overwrite the stored values. A disabled field holds
                    // masked text like "*ang", which must not be submitted.
                    if (et_tt1.isEnabled()) {
                        realName = et_tt1.getText().toString();
                    }
                    if (et_tt2.isEnabled()) {
                        cardId = et_tt2.getText().toString();
                    }
                    // The third field is trimmed. The first two are passed exactly as typed.
                    presenter.submitshebao(realName, cardId, et_tt3.getText().toString().trim(), nuserInfoBeans.getUuid());

                } else {
                    ToastUtils.showShort("提交信息不能为空");
                }

                break;

            default:
                break;
        }
    }

    /**
     * Replaces the first character with "*" unless it already is one; e.g. "Wang" becomes "*ang",
     * while "*ang" is returned unchanged. Needs at least one character.
     */
    public String changeName(String name) {
        String code = name.substring(0, 1);
        if (!"*".equals(code)) {

            name = "*" + name.substring(1);

        }

        return name;
    }

    /**
     * Keeps the first and last four characters around "****"; e.g. "123456789012345678" becomes
     * "1234****5678". Needs at least four characters.
     */
    public String changeCardid(String cardid) {
        String cardid1 = cardid.substring(0, 4) + "****" + cardid.substring(cardid.length() - 4, cardid.length());
        return cardid1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Left empty because this form does no face scan.
     */
    @Override
    public void startFaceUnique(String url, String certifyId) {

    }
}
