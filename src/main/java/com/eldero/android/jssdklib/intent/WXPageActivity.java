/*
 * Hosts a Weex page in a full-screen activity with a title bar. The static launchers pack the
 * bundle URL, title, hide-bar flag and any extra entries into one JSON object, which travels as
 * the Intent's data Uri. onCreate parses it back, adds a stored uuid query parameter, falls back
 * to the app launch URL, loads the page, registers for EventBus and pushes itself onto
 * RouterTracker. A "loginout" event or a tap on the error view rebuilds the instance and renders
 * again. When analyticsInfo is present, a location-permission request starts CountModel tracking,
 * which onDestroy stops and reports.
 */
package com.eldero.android.jssdklib.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.navigator.RouterTracker;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.widget.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPageActivity extends AbsWeexActivity implements WXSDKInstance.NestedInstanceInterceptor {
    private static final String TAG = "WXPageActivity";
    private String mTitle;
    private boolean mHideBar;
    private LimitExpection mLimitExpection;
    private TextView titleText;
    /**
     * Parsed form of the Intent data; stays null if that text is not valid JSON, so later reads
     * check it first.
     */
    private JSONObject initData = null;
    /**
     * Created only after the Intent JSON parses, so onDestroy checks it for null before reporting.
     */
    private CountModel countModel;
    /**
     * Subscription to the location permission request; disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }


    /**
     * Hide-bar is fixed to false here.
     */
    public static void intentActivity(Activity context, String url, String title) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("WeexBundle", Uri.parse(url).toString());
            jsonObject.put("WeexTitle", title);
            jsonObject.put("WeexHideBar", false);
            Intent intent = new Intent(context, WXPageActivity.class);
            // The whole JSON text is stored as the data Uri so onCreate can rebuild it with
            // getData().toString().
            intent.setData(Uri.parse(jsonObject.toString()));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsgEvent(String msg) {
        // Any other string posted on the bus is ignored.
        if (msg.equals("loginout")) {
            createWeexInstance();
            renderPage();
        }
    }

    /**
     * Map entries are written after the three fixed keys, so an entry named "WeexTitle", say,
     * replaces the title. This is also how an "analyticsInfo" value can reach onCreate.
     */
    public static void intentActivity(Activity context, String url, String title, Boolean hideBar, Map<String, Object> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("WeexBundle", Uri.parse(url).toString());
            jsonObject.put("WeexTitle", title);
            jsonObject.put("WeexHideBar", hideBar);
            if (map != null) {
                for (Map.Entry<String, Object> item : map.entrySet()) {
                    jsonObject.put(item.getKey(), item.getValue());
                }
            }
            Intent intent = new Intent(context, WXPageActivity.class);
            intent.setData(Uri.parse(jsonObject.toString()));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void intentActivity(Activity context, String url, String title, Boolean hideBar) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("WeexBundle", Uri.parse(url).toString());
            jsonObject.put("WeexTitle", title);
            jsonObject.put("WeexHideBar", hideBar);
            Intent intent = new Intent(context, WXPageActivity.class);
            intent.setData(Uri.parse(jsonObject.toString()));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void start(Activity context, String url, String title) {
        intentActivity(context, url, title);
    }

    public static void start(Activity context, String url, String title, Map<String, String> params) {
        // The String map is copied into a HashMap of Objects to fit the launcher's signature;
        // hide-bar is false.
        intentActivity(context, url, title, false, new java.util.HashMap<String, Object>(params));
    }

    public static String getUuidUrl(String bundleUrl,String uuidStr){
        if (bundleUrl.contains("?")) {
            return bundleUrl + "&uuid=" + uuidStr;
        } else {
            return bundleUrl + "?uuid=" + uuidStr;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpage);
        mContainer = findViewById(R.id.container);
        mLimitExpection = findViewById(R.id.expection_limit);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        ImageView back = findViewById(R.id.top_back_iv);
        titleText = findViewById(R.id.weex_title);
        // Fresco is initialized before any page is loaded.
        Fresco.initialize(this);
        // setStatusBarColor needs API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
            BarUtils.setStatusBarMode(this,true);
        }
        Uri uri = this.getIntent().getData();
        if (null == uri) {
            // "{}" parses to an empty JSON object, so every lookup below returns its default and
            // mUri later falls back to the launch URL.
            uri = Uri.parse("{}");
        }
        if (uri != null) {
            try {
                initData = new JSONObject(uri.toString());
                // With a null fallback, a missing key gives null, which skips the uuid step and
                // leaves mUri unset.
                String bundleUrl = initData.optString("WeexBundle", null);
                // An empty string when no uuid has been stored.
                String uuidstr = SPUtils.init().getString("updatweex_uuid","");
                if (bundleUrl != null) {
                    bundleUrl = getUuidUrl(bundleUrl,uuidstr);
                }
                JLog.i("weex","wxpageactivity bundleUrl=="+bundleUrl);
                String title = initData.optString("WeexTitle", null);
                boolean hideBar = initData.optBoolean("WeexHideBar", false);
                if (bundleUrl != null) {
                    mUri = Uri.parse(bundleUrl);
                }
                if (title != null) {
                    mTitle = title;
                }
                mHideBar = hideBar;
                countModel = new CountModel();
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getLaunchUrl());
        }
        // Returns early on an unsupported CPU: no page load, no EventBus registration and no
        // router push. onDestroy's guards allow for this.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }

        if (mHideBar) {
            toolbar.setVisibility(View.GONE);
        }
        // Back navigation goes through RouterTracker's stack rather than finishing this activity
        // directly.
        back.setOnClickListener(view -> RouterTracker.getInstance().pop());

        // A new instance is created before rendering, the same pair the logout event runs.
        mLimitExpection.setOnRefreshListener(() -> {
            createWeexInstance();
            renderPage();
        });
        // getUrl also sets the title text as a side effect.
        String url = getUrl(mUri, mTitle);
        loadUrl(url);
        EventBus.getDefault().register(this);

        String vpath = Uri.parse(url).getPath();
        RouterTracker.getInstance().push(this, vpath);

        // analyticsInfo is itself a JSON string nested in the Intent data. Only a non-blank value
        // starts location tracking, with the current time as the start.
        String analyticsInfo = initData == null ? "" : initData.optString("analyticsInfo","");
        if(initData!=null&&!StringUtils.isTrimEmpty(analyticsInfo)){
            try {
                JSONObject jsonObject = new JSONObject(analyticsInfo);
                location(new Date().getTime(),jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }


    private String getUrl(Uri uri, String title) {
        String url = uri.toString();
        if (title != null) {
            titleText.setText(title);
        } else {
            titleText.setText(url);
        }
        String scheme = uri.getScheme();
        if (uri.isHierarchical()) {
            if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                //If it has wx_tpl, use it as the url
                String wxTpl = uri.getQueryParameter("_wx_tpl");
                if (!TextUtils.isEmpty(wxTpl)) {
                    url = wxTpl;
                }
            }
        }
        return url;
    }

    @Override
    protected void preRenderPage() {
        // The loading dialog stays up until onRenderSuccess or onException cancels it.
        LoadingUtils.show(WXPageActivity.this, "加载中");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are rebroadcast locally under the action "requestPermission",
        // carrying the request code, permissions and grant results, so receivers elsewhere can
        // pick them up.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mLimitExpection.setVisibility(View.GONE);
        LoadingUtils.cancel();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        mLimitExpection.setVisibility(View.VISIBLE);
        LoadingUtils.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingUtils.cancel();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(countModel!=null){
            countModel.stopLocation();
            // Exit is reported with the model's stored analytics info and start time, and the
            // current time as the end.
            countModel.analyticsExitInfo(countModel.analyticsInfo,"小程序应用",countModel.starttime,new Date().getTime());
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses pop RouterTracker instead of calling super.
        RouterTracker.getInstance().pop();
    }


    //申请定位权限，获准后开始定位统计
    private void location(long starttime,JSONObject jsonObject) {
        // RxPermissions emits true only when both location permissions are granted. On denial
        // nothing is tracked.
        mDisposable = new RxPermissions(this).request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {

            if (aBoolean) {
                countModel.startLoaction(starttime,jsonObject,"小程序应用");
            }

        });


    }
}
