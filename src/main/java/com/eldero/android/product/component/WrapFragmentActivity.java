/*
 * Hosts one fragment in the wrap_fl container, chosen by which bundle the launching intent
 * carries: a column resource, a channel, or a topic id with name, type and from tag. The static
 * start methods build those intents, and initView reads the bundles and runs the matching loader.
 * Each loader sets the top bar title and adds its fragment only when the container is still empty.
 * Back presses go first to the video player, and a topic opened from a push also starts the home
 * activity before this one finishes.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.config.AppConstants;

public class WrapFragmentActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    /**
     * Set in initView from the intent; each is null when its extra is absent.
     */
    private Bundle columnBundle;
    private Bundle channelBundle;
    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public static final String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";
    public static final String CHANNEL_ENTITY = "CHANNEL_ENTITY";

    public static final String TYPE = "TYPE";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String ZT_ID = "ZT_ID";
    public static final String FROM = "FROM";

    /**
     * Only loadZt sets this, so the push handling in onBackPressed applies to topic launches
     * alone.
     */
    private String from;

    public static void startColumn(Activity mActivity, ResourceBean bean){
        Bundle mBundle = new Bundle();
        // The resource travels as a Parcelable inside the BUNDLE_COLUMN extra, where initView
        // looks for it.
        mBundle.putParcelable(COLUMN_ENTITY,bean);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_COLUMN, mBundle);
        intent.setClass(mActivity, WrapFragmentActivity.class);
        mActivity.startActivity(intent);
    }
    private void loadChannel(){
        ChannelBean channel= channelBundle.getParcelable(CHANNEL_ENTITY);
        if(channel==null){
            return;
        }
        mTopToolBar.setTitle(channel.getName());
        Fragment wrapFragment= FragmentFactory.createFragment(channel);
        // Checking the container first keeps a second fragment from being added, for example when
        // the activity is recreated and the fragment manager has already restored the earlier one.
        if(wrapFragment !=null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.wrap_fl, wrapFragment);
            ft.commit();
        }
    }

    private void loadColumn() {
        ResourceBean bean = columnBundle.getParcelable(COLUMN_ENTITY);
        if(bean==null){
            return;
        }
        mTopToolBar.setTitle(bean.getResourceName());
        Fragment wrapFragment= FragmentFactory.createFragment(bean);
        if(wrapFragment !=null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.wrap_fl, wrapFragment);
            ft.commit();
        }
    }

    private void loadZt() {
        int type = ztBundle.getInt(TYPE);
        String ztId=ztBundle.getString(ZT_ID,"");
        mTopToolBar.setTitle(ztBundle.getString(ZT_NAME, ""));
        from = ztBundle.getString(FROM, "");

        // Declared with the common parent type so either factory result fits; a type other than 1
        // or 2 leaves it null and nothing is added.
        com.trello.rxlifecycle2.components.support.RxFragment ztFragment=null;
        switch (type){
            case 1:
                ztFragment=ColumnScrollFragment.newInstance(ztId, "",false);
                break;
            case 2:
                ztFragment=InfoListNewFragment.newZtInstance(ztId, "",0);
                break;
        }
        if(ztFragment !=null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.wrap_fl, ztFragment);
            ft.commit();
        }
    }
    private AttachSideButton attachSideButton;
    @Override
    protected void initView() {
        attachSideButton=findViewById(R.id.asBtn_debug);
        // The floating button opens a fixed web page in a web view and ignores taps that
        // ClickUtils reports as too fast.
        attachSideButton.setOnClickListener(v->{
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
            String url="https://app.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID";
            SmartLuWebviewActivity.start(this,url,"");
                }
        );
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        // Loaders run in the order column, channel, topic. If an intent carried more than one
        // bundle, the first loader to add a fragment keeps the container, while a later one can
        // still overwrite the title.
        if (columnBundle != null) {
            loadColumn();
        }
        if (channelBundle != null) {
            loadChannel();
        }
        if (ztBundle != null) {
            loadZt();
        }

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void onBackPressed() {
        // 判断Jzvideo是否处于全屏状态
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // Before finishing, a push-launched topic starts the home activity by the class name in
        // AppConstants, inside this app's package.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(this.getPackageName(), AppConstants.homeActivityClassName);
            intent.setComponent(cn);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {

    }

    private Bundle ztBundle;
    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static void startZt(Context mContext,String ztId,String ztName,int type,String from) {
        Bundle mBundle = new Bundle();
        mBundle.putString(ZT_ID,ztId);
        mBundle.putString(ZT_NAME, ztName);
        // The literal TYPE matches the TYPE constant that loadZt reads.
        mBundle.putInt("TYPE", type);
        mBundle.putString(FROM, from);
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_ZT, mBundle);
        intent.setClass(mContext, WrapFragmentActivity.class);
        // Push launches add NEW_TASK, which Android requires when the context is not an Activity,
        // along with CLEAR_TOP.
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mContext.startActivity(intent);
    }

}
