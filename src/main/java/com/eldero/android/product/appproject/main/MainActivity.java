/*
 * Hosts the home screen fragment in the main_fram container and passes activity results on to it.
 * initView adds one HomeCenterFragment built from the launch intent's extras, and onActivityResult
 * hands every result to the HomeCenterFragment found in that container, if there is one.
 */
package com.eldero.android.product.appproject.main;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;

/**
 * 首页：在 main_fram 中承载 HomeCenterFragment（频道标签页），启动参数（离线推送 OFFLINEMSG、URL）原样交给它
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The null check skips adding when the fragment manager already has a fragment in
        // main_fram, such as one restored after the activity was recreated, so a second copy is
        // not stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fram) == null) {
            HomeCenterFragment homeCenterFragment = new HomeCenterFragment();
            homeCenterFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.main_fram, homeCenterFragment).commit();
        }
    }

    /**
     * 扫一扫等由 Activity 发起的请求，结果交给首页 Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fram);
        if (fragment instanceof HomeCenterFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
