/*
 * Hosts one map fragment that shows driving directions to a target point passed in through intent
 * extras, under a top bar with a back action and a side button that opens an assistant web page.
 * Callers go through launch, which writes the extras that initView reads back by the same keys and
 * hands to LBSMapFragment.newInstance. The from extra is kept in a field so onBackPressed can tell
 * a launch marked "push" apart from others.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.config.AppConstants;

public class LBSMapActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;
    String from;
    @Override
    protected void initView() {
        String userLat = getIntent().getStringExtra("LATITUDE");
        String userLontitude = getIntent().getStringExtra("LONGITUDE");
        String userAddress =  getIntent().getStringExtra("ADDRESS");
        // Kept in a field because onBackPressed reads it later; it is null when the caller set no
        // from extra, which counts as not "push".
        from = getIntent().getStringExtra("from");
        LBSMapFragment mapFragment = LBSMapFragment.newInstance(userLat, userLontitude, userAddress);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=manager.beginTransaction();
        // replace puts the fragment into the wrap_fl container of wrap_activity and drops any
        // fragment already there.
        fragmentTransaction.replace(R.id.wrap_fl,mapFragment);
        fragmentTransaction.commit();
        mTopToolBar.setTitle("地图导航");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        attachSideButton.setOnClickListener(view -> {
            // Any tap that ClickUtils.isFastClick() flags returns here and opens nothing.
            if (ClickUtils.isFastClick()) return;
            // 打开智能助手页面
            SmartLuWebviewActivity.start(this, "https://assistant.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID","");
        });
    }

    @Override
    public void initPage() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // For a "push" launch the home activity is started by class name before the normal back
        // handling finishes this one, so leaving the map lands on home.
        if("push".equals(from)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConstants.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /*** 启动地图页面
     * @param context
     * @param lat 纬度
     * @param lontitude 经度
     * @param address 地址
     */
    public static void launch(Context context,String lat,String lontitude,String address,String from){
        Intent intent = new Intent();
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("LONGITUDE", lontitude);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("from", from);
        intent.setClass(context, LBSMapActivity.class);
        // NEW_TASK lets the start succeed from a Context that is not an Activity, and CLEAR_TOP
        // closes activities above an existing LBSMapActivity in its task.
        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
