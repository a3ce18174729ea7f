/*
 * Shows the About screen: the top bar gets its title and a back action, and the version label
 * reads "V" followed by the installed versionName from PackageManager.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * 关于我们：应用名称与当前版本号
 */
public class AboutUsActivity extends BaseActivity {

    private JmTopBar topBar;
    private TextView versionTv;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_toolbar);
        versionTv = findViewById(R.id.about_version_tv);
        topBar.setTitle("关于我们");
        // The bar's left button acts like the system back key.
        topBar.setOnLeftClickListener(this::onBackPressed);
        try {
            // If the package lookup throws, the label keeps whatever text the layout gave it and
            // the trace is only printed.
            versionTv.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
