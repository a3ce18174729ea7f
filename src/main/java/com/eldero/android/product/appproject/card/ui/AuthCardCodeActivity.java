/*
 * Shows the outcome of a card code query passed in through intentActivity as an int status and a
 * message text. initData reads STATUS and MESSAGE. Status 0 picks the success image, green status
 * text, a green bottom bar and a success title; any other value picks the failure image, orange
 * tones and a failure title. The back bar only calls onBackPressed.
 */
package com.eldero.android.product.appproject.card.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;

public class AuthCardCodeActivity extends BaseActivity {

    @BindView(R.id.back_rl)
    RelativeLayout rl_back;

    @BindView(R.id.img_status_bg)
    ImageView img_status_bg;

    @BindView(R.id.txt_auth_status)
    TextView txt_auth_status;

    @BindView(R.id.txt_auth_message)
    TextView txt_auth_message;

    @BindView(R.id.view_bottom_bg)
    View view_bottom_bg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_card_code;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String msg) {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    protected void initView() {
        rl_back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing STATUS extra counts as 0 and so renders as success; a missing MESSAGE is null
        // and leaves the message text empty.
        int status = intent.getIntExtra("STATUS", 0);
        String msg = intent.getStringExtra("MESSAGE");

        if(status == 0){
            img_status_bg.setImageResource(R.drawable.img_auth_card_code_success);
            txt_auth_status.setTextColor(Color.parseColor("#2FBE68"));
            view_bottom_bg.setBackgroundColor(Color.parseColor("#30bf69"));
            txt_auth_status.setText("查询成功!");
        } else {
            img_status_bg.setImageResource(R.drawable.img_auth_card_code_fail);
            txt_auth_status.setTextColor(Color.parseColor("#E8A31A"));
            view_bottom_bg.setBackgroundColor(Color.parseColor("#ec6011"));
            txt_auth_status.setText("查询失败!");
        }
        txt_auth_message.setText(msg);

    }

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void intentActivity(Activity activity, int status, String msg ){
        Intent intent = new Intent(activity, AuthCardCodeActivity.class);
        intent.putExtra("STATUS", status);
        intent.putExtra("MESSAGE", msg);
        activity.startActivity(intent);
    }

}
