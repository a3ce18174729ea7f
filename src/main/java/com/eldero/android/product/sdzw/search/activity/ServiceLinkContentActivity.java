/*
 * Hosts a web-view fragment for a service item. onCreate sets the frame layout and a
 * theme-coloured status bar, copies selected intent extras into a new argument bundle, and adds an
 * ArticleLinkWebView into the main_fram container. The extra "webapplyurl" reaches the fragment
 * under the key "hudongurl". The feedback-related extras are forwarded only when isshowTS is true.
 * The other overridden hooks are empty, so all setup happens in onCreate.
 */
package com.eldero.android.product.sdzw.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.article.ArticleLinkWebView;

/**
 * @ClassName ServiceLinkContentActivity
 * @Description 服务事项的内容页，用 ArticleLinkWebView 直接加载网页
 */
public class ServiceLinkContentActivity extends BanshiBaseActivity {

    @Override
    protected int getContentViewId() {
        // Returns 0 because onCreate calls setContentView directly with the frame layout.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slidingmenu_frame_center);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_theme_color), false);
        Fragment articlecontentFragment = new ArticleLinkWebView();
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        // With no intent the fragment still gets an empty bundle, so it sees each key as absent
        // and falls back to its own defaults.
        if (intent != null) {
            boolean isshowTS = intent.getBooleanExtra("isshowTS", false);
            boolean withshare = intent.getBooleanExtra("withshare", false);//是否可分享  默认否
            boolean isshowbottom = intent.getBooleanExtra("isshowbottom", true);//是否显示底部  默认显示
            bundle.putBoolean("isshowTS", isshowTS);//是否显示提示反馈
            bundle.putBoolean("isshowbottom", isshowbottom);
            bundle.putBoolean("withshare", withshare);
            bundle.putString("title", intent.getStringExtra("title"));
            bundle.putString("hudongurl", intent.getStringExtra("webapplyurl"));//互动地址
            if (isshowTS) {//显示反馈的话  传递反馈的相关信息
                bundle.putSerializable("userEntity", intent.getSerializableExtra("userEntity"));
                bundle.putString("projid", intent.getStringExtra("projid"));
                bundle.putString("deptid", intent.getStringExtra("deptid"));
                bundle.putString("itemname", intent.getStringExtra("itemname"));
                bundle.putString("itemcode", intent.getStringExtra("itemcode"));
                bundle.putString("projectname", intent.getStringExtra("projectname"));
            }

        }
        articlecontentFragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // savedInstanceState is null avoids stacking a second copy in main_fram. In that case the
        // newly built fragment and bundle are simply dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fram, articlecontentFragment).commit();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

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
}
