/*
 * Hosts one content fragment in R.id.wrap_fl, chosen by which bundle the launching intent carries.
 * A column bundle gives an SdSecondFragment, a channel bundle gives a fragment from
 * FragmentFactory, and a topic bundle gives a fragment picked by its template type. The three
 * static intent methods are the matching ways to start it. A topic opened with from "push" starts
 * in a new task, and on back it also starts the home screen, because nothing in the app may be
 * below it.
 */
package com.eldero.android.product.appproject.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.home.SdSecondFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListFragment;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.TopToolBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 *应用专题频道
 */
public class HomeWrapFragmentActivity extends BaseActivity implements ColumnScrollFragment.HandleHomeListener {

    /**
     * Intent extra key for the column bundle; each source uses its own extra key, which is how
     * initView tells them apart.
     */
    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";
    public static final String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public static final String CHANNEL_ENTITY = "CHANNEL_ENTITY";
    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String TYPE = "TYPE";
    public static final String ZT_ID = "ZT_ID";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String FROM = "FROM";

    /**
     * Each of these three is null unless the launching intent carried that extra.
     */
    private Bundle columnBundle;
    private Bundle channelBundle;
    private Bundle ztBundle;

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;

    public static void intent(Activity acitivty,ResourceBean bean){
        Bundle bundle = new Bundle();
        bundle.putParcelable(COLUMN_ENTITY,bean);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN,bundle);
        intent.setClass(acitivty,HomeWrapFragmentActivity.class);
        acitivty.startActivity(intent);
    }

    public static void intent(Activity activity, ChannelBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_ENTITY, bean);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_CHANNEL, bundle);
        intent.setClass(activity, HomeWrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Topic entry point; it takes a Context so it can be started from outside an activity.
     * Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which the "push" branch
     * adds.
     */
    public static void intent(Context context, String ztId, String ztName, int templetType, String from) {
        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID, ztId);
        bundle.putString(ZT_NAME, ztName);
        bundle.putInt(TYPE, templetType);
        bundle.putString(FROM, from);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_ZT, bundle);
        intent.setClass(context, HomeWrapFragmentActivity.class);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_wrap_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        // Each bundle is checked on its own; the container check inside each add method stops a
        // second fragment from being placed in R.id.wrap_fl.
        if(columnBundle != null){
            addFragmentByColumn();
        }
        if(channelBundle != null){
            addFragmentByChannel();
        }
        if (ztBundle != null) {
            addZtFragment();
        }
        // Back from the toolbar takes the same path as the system back key, including the video
        // player and push handling.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mTopToolBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setFragment(ColumnScrollFragment fragment) {

    }

    private void addFragmentByChannel(){
        ChannelBean channelBean = channelBundle.getParcelable(CHANNEL_ENTITY);
        if(channelBean == null){
            return;
        }
        mTopToolBar.setTitle(channelBean.getName());
        Fragment fragment = FragmentFactory.createFragment(channelBean);
        // After recreation the fragment manager has already restored the fragment, so adding only
        // when the container is empty avoids stacking a duplicate.
        if(fragment != null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null){
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl,fragment).commit();
        }
    }

    private void addFragmentByColumn() {
        ResourceBean resourceBean = columnBundle.getParcelable(COLUMN_ENTITY);
        if (resourceBean == null) {
            return;
        }
        mTopToolBar.setTitle(resourceBean.getResourceName());
        SdSecondFragment fragment = SdSecondFragment.newInstance(resourceBean.getResourceId(),resourceBean.getResourceName());
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    /**
     * Template type 1 shows a ColumnScrollFragment and 2 an InfoListFragment; any other value,
     * including 0 when TYPE is absent, adds nothing.
     */
    private void addZtFragment() {
        int templetType = ztBundle.getInt(TYPE);
        String ztId = ztBundle.getString(ZT_ID, "");
        mTopToolBar.setTitle(ztBundle.getString(ZT_NAME, ""));
        // Saved for onBackPressed; it stays null unless a topic bundle was given, and a null value
        // never matches "push".
        from = ztBundle.getString(FROM, "");
        RxFragment fragment = null;
        switch (templetType) {
            case 1:
                fragment = ColumnScrollFragment.newInstance(ztId, "", false);
                break;
            case 2:
                fragment = InfoListFragment.newInstance(ztId,"",0);
                break;
        }
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    /**
     * Set only by addZtFragment.
     */
    private String from;

    @Override
    public void toastMessage(String str) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showBottomView() {

    }

    @Override
    public void hideBottomView() {

    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the activity stays open.
        if (JZVideoPlayer.backPress()){
            return;
        }
        // A push launch has no home screen below it, so home is started explicitly before this
        // activity finishes.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
