/*
 * Shows a pass or no-pass result for a QR-code check. initView reads four strings from the intent
 * and picks the state. If all four are empty, it shows the no-pass text, icon and color and hides
 * the detail rows. Otherwise it shows the pass state and fills the name, gender, age and code id
 * rows in bold.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.minecertificate;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class QrcodeFinishActivity extends BaseActivity {
    @BindView(R.id.tv_pass_no)
    TextView tv_pass_no;
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_codeId)
    TextView tv_codeId;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_old)
    LinearLayout ll_old;
    @BindView(R.id.ll_codeId)
    LinearLayout ll_codeId;
    /**
     * Copied from the intent extras with the same key names, and they stay null when there is no
     * intent or no such extra.
     */
    private String oldName;
    private String oldGender;
    private String oldAge;
    private String oldCodeId;

    @Override
    public void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_finish;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        top_toolbar.setOnLeftClickListener(() ->
                finish()
        );
        if (getIntent() != null) {
            oldName = getIntent().getStringExtra("oldName");
            oldGender = getIntent().getStringExtra("oldGender");
            oldAge = getIntent().getStringExtra("oldAge");
            oldCodeId = getIntent().getStringExtra("oldCodeId");
        }
        // The no-pass state needs all four values to be empty. A single non-empty one, say only
        // oldName, is enough for the pass branch, and the other rows then show empty text.
        if (StringUtils.isEmpty(oldName) && StringUtils.isEmpty(oldGender) && StringUtils.isEmpty
                (oldAge) && StringUtils.isEmpty(oldCodeId)) {
            tv_pass.setText("认证不通过");
            tv_pass.setTextColor(getResources().getColor(R.color.qrcode_bg_yellow));
            iv_icon.setBackground(getResources().getDrawable(R.drawable.qrcode_no_pass));
            // tv_pass_no is visible only in the no-pass state.
            tv_pass_no.setVisibility(View.VISIBLE);
            // The name row is GONE and gives up its space, while the other three rows are
            // INVISIBLE and keep their space in the layout.
            ll_name.setVisibility(View.GONE);
            ll_old.setVisibility(View.INVISIBLE);
            ll_sex.setVisibility(View.INVISIBLE);
            ll_codeId.setVisibility(View.INVISIBLE);
        } else {
            tv_pass.setText("认证通过");
            tv_pass.setTextColor(getResources().getColor(R.color.qrcode_bg_green));
            iv_icon.setBackground(getResources().getDrawable(R.drawable.qrcode_pass));
            // Each view the no-pass branch changes is set again here, so each branch alone sets
            // the full screen state.
            tv_pass_no.setVisibility(View.GONE);
            ll_name.setVisibility(View.VISIBLE);
            ll_old.setVisibility(View.VISIBLE);
            ll_sex.setVisibility(View.VISIBLE);
            ll_codeId.setVisibility(View.VISIBLE);
            tv_name.setText(oldName);
            tv_gender.setText(oldGender);
            tv_age.setText(oldAge);
            tv_codeId.setText(oldCodeId);
            // Bold is applied only to the four value fields, and only in the pass branch.
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_gender.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_age.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_codeId.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    protected void initData() {

    }


}
