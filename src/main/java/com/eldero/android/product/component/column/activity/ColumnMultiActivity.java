/*
 * Shows a column page: launch packs a category id, a parent id and a resource name into the
 * Intent, and initView reads them back. The name becomes the toolbar title, and the two ids go to
 * the ColumnMultiFragment that is placed in wrap_fl. The toolbar's left button goes back, and the
 * side button opens a fixed web page in SmartLuWebviewActivity. createPresenter and initPage do
 * nothing, so all setup happens in initView, which relies on the bound view fields being filled
 * before it runs.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;

public class ColumnMultiActivity extends BaseActivity {
    /**
     * Extra keys shared by launch and initView: CATES_ID and PARID pass unchanged to
     * ColumnMultiFragment.newInstance, and RESOURCE_NAME becomes the title.
     */
    public static final String CATES_ID = "CATES_ID";
    public static final String PARID = "PARID";
    public static final String RESOURCE_NAME = "RESOURCE_NAME";

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    @Override
    public void createPresenter() {

    }

    /**
     * Any of the three strings may be null; getStringExtra then simply returns null in initView.
     */
    public static void launch(Activity activity, String cateId, String parid, String resourceName) {
        Intent intent = new Intent();
        intent.putExtra(CATES_ID, cateId);
        intent.putExtra(PARID, parid);
        intent.putExtra(RESOURCE_NAME, resourceName);
        intent.setClass(activity, ColumnMultiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initPage() {

    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(getIntent().getStringExtra(RESOURCE_NAME));
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // Taps that ClickUtils.isFastClick flags are dropped, so a quick repeat does not start
        // SmartLuWebviewActivity a second time.
        attachSideButton.setOnClickListener(view -> {
            if(ClickUtils.isFastClick()){
                return;
            }
            SmartLuWebviewActivity.start(this, "https://robot.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID", "");
        });

        // After a configuration change the fragment manager restores the earlier fragment into
        // wrap_fl, so a new one is added only when the container is empty; otherwise two fragments
        // would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            ColumnMultiFragment fragment = ColumnMultiFragment.newInstance(getIntent().getStringExtra(CATES_ID), getIntent().getStringExtra(PARID));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.wrap_fl,fragment);
            fragmentTransaction.commit();
        }
    }


}
