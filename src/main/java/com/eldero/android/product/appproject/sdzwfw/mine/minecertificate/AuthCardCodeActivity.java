/*
 * Shows the result of a card-code query as a success or failure screen. Callers open it through
 * startAuthCard, which packs an int status and a message into the intent. initData reads them back
 * and picks the image, colors and status text, and the top bar's left button closes the screen.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.minecertificate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AuthCardCodeActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar topBar;
    @BindView(R.id.img_status_bg)
    ImageView img_status_bg;
    @BindView(R.id.txt_auth_status)
    TextView txt_auth_status;
    @BindView(R.id.txt_auth_message)
    TextView txt_auth_message;
    @BindView(R.id.view_bottom_bg)
    View view_bottom_bg;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_auth_card_code;
    }
    /**
     * The STATUS and MESSAGE keys must match the ones initData reads, or the screen falls back to
     * its defaults.
     */
    public static void startAuthCard(Activity activity, int status, String message) {
        Intent intent=new Intent(activity,AuthCardCodeActivity.class);
        intent.putExtra("STATUS",status);
        intent.putExtra("MESSAGE",message);
        activity.startActivity(intent);
    }
    @Override
    protected void initView() {
        topBar.setOnLeftClickListener(() ->
            finish()
        );

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // A missing STATUS extra reads as 0, so it lands on the success branch.
        int status=intent.getIntExtra("STATUS",0);
        String message=intent.getStringExtra("MESSAGE");
        // Only 0 counts as success. Any other value, such as 1 or -1, shows the failure image,
        // colors and text.
        if(status==0){
            img_status_bg.setImageResource(R.drawable.img_auth_card_code_success);
            txt_auth_status.setTextColor(Color.parseColor("#2FBE68"));
            view_bottom_bg.setBackgroundColor(Color.parseColor("#30bf69"));
            txt_auth_status.setText("查询成功!");
        }else{
            img_status_bg.setImageResource(R.drawable.img_auth_card_code_fail);
            txt_auth_status.setTextColor(Color.parseColor("#E8A31A"));
            view_bottom_bg.setBackgroundColor(Color.parseColor("#ec6011"));
            txt_auth_status.setText("查询失败!");
        }
        // Set in both branches, and a missing MESSAGE extra leaves the text empty.
        txt_auth_message.setText(message);
    }

    @Override
    public void initListener() {

    }
}
