/*
 * Shows a prompt when it opens, then either hands the link and app details from its starting
 * intent to AppWebviewActivity or just closes. initView copies the intent extras into fields,
 * opens a dialog over the screen and sets the two click listeners; only the yes listener uses the
 * copied fields. A static reference to the current instance is kept and released in onDestroy.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.search.SearchPresenter;

public class LightAppActivity extends BaseActivity<SearchPresenter> {

    /**
     * Set in initView to the instance created most recently. It is cleared when that activity
     * is destroyed.
     */
    public static  Activity instance;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_no)
    TextView tv_no;

    /**
     * Each of these fields holds the intent extra with the same key, or null when that extra is
     * absent. They are read only when tv_yes is clicked.
     */
    private String url;//链接
    private String name;//名称
    private String appid;
    private String appname;
    private String iconpath;
    private String level;
    private String applevel;
    private String serverdepartment;

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.lightapp;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        instance = this;
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        appid = getIntent().getStringExtra("appid");
        appname = getIntent().getStringExtra("appname");
        serverdepartment = getIntent().getStringExtra("serverdepartment");
        level = getIntent().getStringExtra("level");
        applevel = getIntent().getStringExtra("applevel");
        iconpath = getIntent().getStringExtra("iconpath");
        showEditDialog();
        tv_yes.setOnClickListener(view ->  {
            // The call is positional: name goes second, appname seventh, and the empty strings
            // fill the other slots. Reordering the arguments here changes what the web activity
            // receives.
            AppWebviewActivity.intentActivity(this, url, name, "", "", appid,
                    appname, "", serverdepartment, iconpath, level, applevel);
            // Finishing after the launch removes this prompt from the back stack, so pressing back
            // in the web view does not return to it.
            finish();
        });
        tv_no.setOnClickListener(view -> { finish();});



    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this activity, so destroying
        // an older instance does not wipe a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public void showEditDialog() {
        // The dialog's confirm button only dismisses the dialog; the activity stays open with its
        // own yes and no views.
        View outerView = LayoutInflater.from(this).inflate(R.layout.mydialog, null);
        TextView button= outerView.findViewById(R.id.dialog_btn_comfirm);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(outerView);
        // Makes the window background transparent so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置监听函数
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Both sizes come from the screen width. On a 1080-pixel-wide screen, the dialog is 756
        // pixels wide and 864 high.
        p.width = (int) (0.7 * mScreenWidth); //宽度
        p.height = (int) (mScreenWidth *0.8);   //高度
        // Touches outside the dialog do not close it. It closes through the confirm button, or the
        // back key, which a Dialog still honours by default.
        dialog.setCanceledOnTouchOutside(false);//外部点击不消失
        // The size is applied after show(), by writing the changed attributes back to the window
        // that is already showing.
        dialog.getWindow().setAttributes(p);     //设置生效
    }
}
