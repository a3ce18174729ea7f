/*
 * Shows the details of one LetterEntity passed in the launching intent: project id, item name,
 * project name, applicant name, the date part of the receive time and a text label for the case
 * state. intentActivity puts the entity under "ENTITY" and initData reads it back. When the extra
 * is missing, nothing is filled in and the text views keep their layout text.
 */
package com.eldero.android.product.appproject.minetab;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;

public class MineDothingContentActivity extends BaseActivity {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.txt_01)
    TextView txt_01;
    @BindView(R.id.txt_02)
    TextView txt_02;
    @BindView(R.id.txt_03)
    TextView txt_03;
    @BindView(R.id.txt_04)
    TextView txt_04;
    @BindView(R.id.txt_05)
    TextView txt_05;
    @BindView(R.id.txt_06)
    TextView txt_06;

    @Override
    protected void initView() {
        top_back_rl.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        LetterEntity info = (LetterEntity) getIntent().getSerializableExtra("ENTITY");
        if (info != null) {
            txt_01.setText(info.getProjid());
            txt_02.setText(info.getItemname());
            txt_03.setText(info.getProjectname());
            txt_04.setText(info.getApplyname());
            // A blank receive time, or one under ten characters, is shown as it is, because
            // substring(0, 10) would throw on it; a longer one is cut to its first ten characters.
            if (StringUtils.isTrimEmpty(info.getReceivetime()) || info.getReceivetime().length() < 10) {
                txt_05.setText(info.getReceivetime());
            } else {
                txt_05.setText(info.getReceivetime().substring(0, 10));
            }
            txt_06.setText(getState(info.getProstate()));
        }
    }

    /**
     * Maps the two-digit state codes "01" to "15" to their labels; for example "05" gives 受理
     * (accepted) and "10" gives 办结 (completed). Any other code, including one without the leading
     * zero such as "5", yields an empty string. ProState must not be null, since equals is called
     * on it.
     */
    public String getState(String ProState) {
        String state = "";
        if (ProState.equals("01")) {
            state = "草稿";
        } else if (ProState.equals("02")) {
            state = "收件";
        } else if (ProState.equals("03")) {
            state = "预受理";
        } else if (ProState.equals("04")) {
            state = "预受理退回";
        } else if (ProState.equals("05")) {
            state = "受理";
        } else if (ProState.equals("06")) {
            state = "补齐补正";
        } else if (ProState.equals("07")) {
            state = "不予受理";
        } else if (ProState.equals("08")) {
            state = "在办";
        } else if (ProState.equals("09")) {
            state = "挂起";
        } else if (ProState.equals("10")) {
            state = "办结";
        } else if (ProState.equals("11")) {
            state = "转报办结";
        } else if (ProState.equals("12")) {
            state = "作废办结";
        } else if (ProState.equals("13")) {
            state = "退件";
        } else if (ProState.equals("14")) {
            state = "撤回";
        } else if (ProState.equals("15")) {
            state = "不予许可";
        }
        return state;
    }

    public static void intentActivity(Activity activity, LetterEntity entity) {

        Intent intent = new Intent(activity, MineDothingContentActivity.class);
        // The key must match the one initData reads back with getSerializableExtra.
        intent.putExtra("ENTITY", entity);
        activity.startActivity(intent);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.sd_activity_dothing_content;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
