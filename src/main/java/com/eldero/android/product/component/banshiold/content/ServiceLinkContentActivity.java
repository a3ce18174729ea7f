/*
 * Hosts an ArticleLinkWebView fragment and passes the launching intent's extras on to it as
 * fragment arguments. The extra "webapplyurl" is handed on under the key "hudongurl". The flags
 * default to false for isshowTS and withshare and to true for isshowbottom, and the project and
 * item extras are copied only when isshowTS is true.
 */
package com.eldero.android.product.component.banshiold.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.article.ArticleLinkWebView;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;

public class ServiceLinkContentActivity extends BanshiBaseActivity {

    @Override
    protected int getContentViewId() {
        // Returns 0 because onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slidingmenu_frame_center);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_theme_color),false);
        Fragment fragment = new ArticleLinkWebView();
        Bundle arg = new Bundle();
        Intent mintent = getIntent();
        // With no intent, the fragment gets an empty Bundle and its own defaults apply.
        if (mintent != null) {
            boolean isshowTS = mintent.getBooleanExtra("isshowTS", false);
            boolean showshare = mintent.getBooleanExtra("withshare", false);
            // isshowbottom defaults to true, unlike the other two flags, so the bottom bar shows
            // unless the caller turns it off.
            boolean showbottom = mintent.getBooleanExtra("isshowbottom", true);
            arg.putBoolean("isshowTS", isshowTS);
            arg.putBoolean("isshowbottom", showbottom);
            arg.putBoolean("withshare", showshare);
            arg.putString("title", mintent.getStringExtra("title"));
            arg.putString("hudongurl", mintent.getStringExtra("webapplyurl"));
            // When isshowTS is false, these user and project keys are left out of the Bundle
            // entirely rather than set to null.
            if (isshowTS) {
                arg.putSerializable("userEntity", mintent.getSerializableExtra("userEntity"));
                arg.putString("projid", mintent.getStringExtra("projid"));
                arg.putString("deptid", mintent.getStringExtra("deptid"));
                arg.putString("itemname", mintent.getStringExtra("itemname"));
                arg.putString("itemcode", mintent.getStringExtra("itemcode"));
                arg.putString("projectname", mintent.getStringExtra("projectname"));
            }

        }
        fragment.setArguments(arg);
        // After a restart the fragment manager restores the earlier fragment, so adding a new one
        // here would stack two copies in main_fram.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
        }

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
