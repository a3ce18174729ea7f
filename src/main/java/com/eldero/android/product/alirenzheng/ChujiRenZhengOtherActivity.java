/*
 * Runs the primary identity check for a document other than the resident ID card. intentActivity
 * passes the document's index, display name and type code as extras. initView shows the name as
 * the title, and on submit it requires all three inputs before passing them, with the login name
 * and the type code, to RenZhengPresenter.submitwaiji. The presenter answers through the View
 * callbacks. updateUserInfo returns result code 2 with a success extra and closes the screen,
 * while showMessage, showEmptyView and toastMessage stop the progress wheel that submit started.
 */
package com.eldero.android.product.alirenzheng;

import android.app.Activity;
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
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

/**
 * 其他证件的初级认证：证件名称在标题上，填写姓名、证件号码和国籍（地区），以该证件的类型代码提交
 */
public class ChujiRenZhengOtherActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View {

    /**
     * Extra keys written by intentActivity and read back through getIntent() in initView.
     */
    private static final String TYPE = "type";
    private static final String NAME = "name";
    private static final String CODE = "code";

    /**
     * Bound by id from the chujirenzheng_other layout. et_tt1, et_tt2 and et_tt3 hold the name,
     * the document number and the nationality, in the order submitwaiji receives them.
     */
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
     * @param type 证件序号
     * @param name 证件名称
     * @param code 证件类型代码（提交时的 idType）
     */
    public static void intentActivity(Activity activity, String type, String name, String code) {
        // getStringExtra returns null for a missing extra, so a null name gives an empty title and
        // a null code is passed to submitwaiji as it is.
        Intent intent = new Intent(activity, ChujiRenZhengOtherActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(NAME, name);
        intent.putExtra(CODE, code);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter() {
        presenter = new RenZhengPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.chujirenzheng_other;
    }

    @Override
    protected void initView() {
        // The title comes from the NAME extra, so one layout serves every document kind the caller
        // can pass.
        tv_title.setText(getIntent().getStringExtra(NAME));
        im_top_back.setOnClickListener(v -> finish());
        bt_submit.setOnClickListener(v -> {
            // Each input is trimmed, so a field holding only spaces counts as empty and is
            // rejected before any request is made.
            String name = et_tt1.getText().toString().trim();
            String number = et_tt2.getText().toString().trim();
            String nation = et_tt3.getText().toString().trim();
            if ("".equals(name) || "".equals(number) || "".equals(nation)) {
                ToastUtils.showShort("提交信息不能为空");
                return;
            }
            // A missing logged-in user does not block the call; an empty login name is sent in its
            // place.
            UserInfoBean user = new UserModel().getUserInfo();
            // The wheel starts before the request. Only the message and failure callbacks stop it;
            // otherwise it keeps spinning until updateUserInfo finishes the screen.
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            presenter.submitwaiji(user == null ? "" : user.getLoginname(), name, number, getIntent().getStringExtra(CODE), nation);
        });
    }

    /**
     * This screen needs only the submit outcome, so user-info loads and the face-verification
     * start are ignored.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        ToastUtils.showShort("更新成功");
        Intent intent = new Intent();
        intent.putExtra("success", "success");
        // Result code 2 with the "success" extra is what a caller waiting for a result receives
        // before this screen closes.
        setResult(2, intent);
        finish();
    }

    @Override
    public void startFaceUnique(String data, String certifyId) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        // The success text "认证成功" leaves the wheel spinning, and any other message stops it.
        if (!"认证成功".equals(message)) {
            stopProgress();
        }
    }

    @Override
    public void showProgress() {
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void showEmptyView() {
        stopProgress();
    }

    /**
     * Like showEmptyView, this only stops the progress wheel; the tip itself is not shown.
     */
    @Override
    public void toastMessage(String tip) {
        stopProgress();
    }

    /**
     * Hides and stops the wheel started by submit or showProgress. It is shared by every path that
     * ends a request without success.
     */
    private void stopProgress() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }
}
