/*
 * Hosts a web page in a Cordova web view, with a native top bar, a retry overlay and usage
 * reporting. A caller starts it through intentActivity, whose extras initView reads. onCreate must
 * set the layout before super.init() builds the web view from it in makeWebView and createViews.
 * For an ordinary address, initView requests a key and secret from a server, loads the page, then
 * asks for location so that a usage record can carry the city. The web view client and both retry
 * controls share isError, reloadUrl and isFileLoad to decide when the overlay shows, and onDestroy
 * sends the exit record built in initView.
 */
package com.eldero.android.product.component.lightapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.jssdklib.intent.CountModel;
import com.eldero.android.jssdklib.intent.MyWebChromeClient;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.util.CommonUtils;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.AndroidBug5497Workaround;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JPaaSRequest;
import com.eldero.android.utils.JSSDKModel;
import com.eldero.android.utils.RxBus;
import com.eldero.android.widget.expection.LimitExpection;
import com.huawei.hms.ml.scan.HmsScan;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class AppWebviewNewActivity extends CordovaActivity {
    /**
     * Assigned in makeWebView during super.init(), so it is null before that call and set back to
     * null in onDestroy.
     */
    protected SystemWebView webView;

    private RelativeLayout errorRl;
    /**
     * Retry overlay: onPageFinished shows it when isError is set, and its refresh listener reloads
     * the page.
     */
    private LimitExpection limitExpection;

    private CountModel mCountModel;
    /**
     * Open time taken in initView and passed with every usage count.
     */
    private long startthetimes;
    /**
     * Built in analyticeInfo; onDestroy sends the exit report only when this is non-null.
     */
    private JSONObject analyticsInfo;
    /**
     * Set only when coarse location is granted in analyticeInfo; otherwise it stays 0 and is
     * passed as is to the exit report.
     */
    private long starttime = 0;
    /**
     * A new helper is made on each location grant; it is stopped by LocationHandler on either
     * message and in onDestroy.
     */
    private AMapLocationUtils getLocationUtil;

    private String loginname = "";
    private String net;
    private String providersnet;
    /**
     * Extra keys written by intentActivity and read by initView; a renamed key must change in both
     * places.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String APP_ID = "APP_ID";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Read from the "ISFROM" extra, which neither intentActivity overload writes; when it is not
     * blank, initView loads nothing itself.
     */
    private String isFrom = "";
    private String appId;

    /**打开轻应用页面（不带分享信息）
     * @param activity
     * @param url
     * @param title
     * @param isgoback
     * @param topType
     * @param appId
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType, String appId) {
        // Delegates with sharing off and every share field as an empty string.
        intentActivity(activity, url, title, isgoback, topType, false,"","","","","",appId);
    }
    /**打开轻应用页面
     * @param activity
     * @param url
     * @param title
     * @param isgoback
     * @param topType
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType,boolean hasShare,String shareTitle,String shareText,String shareUrl,String imagePath,String imageUrl,String appId) {
        Intent intent = new Intent();
        intent.setClass(activity, AppWebviewNewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        intent.putExtra(APP_ID, appId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appends a marker to the user agent through Cordova preferences, set before super.init()
        // so the engine built there reads it.
        preferences.set("AppendUserAgent","asd_eldero_1.4.2");
        // The layout must be in place before super.init(), because makeWebView looks up the web
        // view and frame layout by id.
        setContentView(getContentViewId());
        //解决输入法无法出现的问题
        AndroidBug5497Workaround.assistActivity(this);
        // Builds appView through makeWebView and createViews; initView runs after it because it
        // loads into webView.
        super.init();
        int colorInt = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last argument is true only when the bar color is exactly white.
        BarUtils.setStatusBarColor(this, colorInt, colorInt==Color.WHITE);
        initView();
    }

    /**
     * Any layout returned here must still contain every id that makeWebView and initView look up.
     */
    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }
    private RxPermissions rxPermissions;
    private FrameLayout frameLayout;
    private TextView title_txt;
    private ImageView close_r1;

    /**
     * Reads the launch extras, records the open time, network type and operator code for usage
     * counts, starts the load, then wires the top bar and retry controls. It ends by building the
     * analytics record, and it needs webView, so it must run after super.init().
     */
    public void initView() {
        mCountModel=new CountModel();
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
            isFrom = intent.getStringExtra("ISFROM");
            appId = intent.getStringExtra("APP_ID");
        }
        //记录打开时间
        startthetimes = System.currentTimeMillis();
        loginname= ElderoJSSDKUtil.getLoginName();
        //获取网络类型
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        // Only a blank ISFROM starts a load here. An address containing "yaoyaoyanzheng" is loaded
        // directly with a Referer header and skips the key request, so no location lookup or usage
        // count follows on that path.
        if (StringUtils.isSpace(isFrom)) {
            //摇摇验证校验时的处理
            if (url.contains("yaoyaoyanzheng")) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://verify-host.example");
                if (Build.VERSION.SDK_INT >= 8) {
                    webView.loadUrl(url, extraHeaders);
                }
            } else {
                // Asynchronous: the page is loaded from the request callback, not here.
                getAppSecretNew();
            }
            //记录当前加载的完整url
            SPUtils.init().put("webviewurl",url);
        }
        //用来放置网络加载出错时放置的界面
        errorRl= (RelativeLayout) findViewById(R.id.error_rl);
        View inflate = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(inflate);
        RelativeLayout top_rl= (RelativeLayout) findViewById(R.id.top_rl);
        // topType "1" hides the whole top bar; any other value, including null, keeps it visible.
        top_rl.setVisibility("1".equals(topType)?View.GONE :View.VISIBLE);
        //关闭按钮
        close_r1 = (ImageView) findViewById(R.id.top_close_iv);
        //顶部标题
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView top_share= (ImageView) findViewById(R.id.top_share_iv);

        // Close ends the screen whatever the web history; onPageFinished shows the button only
        // when the page can go back.
        close_r1.setOnClickListener(v->{
            finish();
        });
        ImageView top_refresh= (ImageView) findViewById(R.id.top_refresh_iv);
        limitExpection= (LimitExpection) findViewById(R.id.expection_limit);
        // Clearing isError first lets onPageFinished hide the overlay if the retry succeeds.
        // reloadUrl is never reset in this class, so after any failure every retry loads the last
        // failing address rather than the current page.
        limitExpection.setOnRefreshListener(()->{
            isError=false;
            if(reloadUrl!=null&&!"".equals(reloadUrl)){
                webView.loadUrl(reloadUrl);
            }else{
                webView.reload();
            }
        });
        top_refresh.setVisibility(View.VISIBLE);
        // Follows the same reload rule as the overlay's retry.
        top_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                isError=false;
                String webUrl=webView.getCordovaWebView().getUrl();
                if(reloadUrl!=null&&!"".equals(reloadUrl)){
                    webView.loadUrl(reloadUrl);
                }else{
                    webView.reload();
                }
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener( v ->{
            //防止网络加载不出来插件无法调接口
            if("1".equals(isgoback)){
                finish();
            }else{
                if(webView.canGoBack()){
                    webView.goBack();
                    return;
                }
                finish();
            }
        });
        if(hasShare){
            top_share.setVisibility(View.VISIBLE);
            top_share.setOnClickListener(v->{
                onMenuShare();
            });
        }
        // Makes a coarse-location permission request; location() requests again later and
        // overwrites rxPermissions.
        analyticeInfo();
    }



    @Override
    protected CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        // Removes interface names that older system WebViews inject into pages, so pages cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setLoadWithOverviewMode(true);
        }
        webView.getSettings().setSavePassword(false);
        // Page script gets no file access, no saved passwords and no geolocation; JavaScript stays
        // on because the page and the Cordova bridge need it.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            webView.getSettings().setGeolocationEnabled(false);
        }
        // One-shot flag: when set, the cache is cleared for the next screen opened and the flag is
        // reset, so later screens keep their cache.
        boolean toclearwewview= SPUtils.init().getBoolean("toclearwebview", false);
        if(toclearwewview){
            webView.clearCache(true);
            SPUtils.init().putBoolean("toclearwebview",false);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }


    /**
     * 屏幕翻转时全屏显示
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JLog.i("zhh","newConfig=="+newConfig.orientation);
        // Landscape clears the force-not-fullscreen flag and hides the status bar; portrait
        // restores it with a white bar; other orientations leave the window unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                BarUtils.hideStatusBar(this,true);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                BarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), true);
                break;
            default:
        }
    }

    @Override
    protected void createViews() {
        //用来加载vue网页
        appView.getView().requestFocusFromTouch();
        MyWebChromeClient webchromeclient =new MyWebChromeClient((SystemWebViewEngine) appView.getEngine(),this, webView);

        webView.setWebChromeClient(webchromeclient);
        // Each client gets the Cordova engine, so its super calls keep Cordova's own handling.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));

    }

    /**
     * 加载错误的url，防止重复加载
     *
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    @Override
    public void onReceivedError(final int errorCode, String description, final String failingUrl) {

        // Shows the "errorUrl" preference page, if one is set, on the UI thread; the inequality
        // check keeps a failing error page from being loaded again in a loop.
        final String errorUrl = this.preferences.getString("errorUrl", null);
        if ((errorUrl != null) && (!failingUrl.equals(errorUrl)) && (appView != null)) {
            runOnUiThread(new Runnable() {
                public void run() {
                    appView.showWebPage(errorUrl, false, true, null);
                }

            });
        }
    }

    /**
     * Set by the client's onReceivedError for page failures and cleared by both retry controls;
     * onPageFinished turns it into the overlay's visibility.
     */
    private boolean isError=false;
    /**
     * The last failing address recorded by the client's onReceivedError.
     */
    private String reloadUrl;

    // 扫码结果返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; the scan's raw text is posted on RxBus
        // under "qrcode_result", and a missing result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 从 data 中取得扫描返回值
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (null==obj) {
                return;
            }
            RxBus.getInstace().post("qrcode_result", obj.originalValue);
        }
    }

    @Override
    public void onDestroy() {
        // Cordova tears down its view first; then location updates stop and the web view is
        // cleared and destroyed, leaving webView null.
        super.onDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.stopLocation();
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        //统计使用信息  - 结束


        if(analyticsInfo!=null){
            mCountModel.analyticsExitInfo(analyticsInfo,"H5应用",starttime,new Date().getTime());
        }
    }
    private void onMenuShare() {
    }

    private void getAppSecretNew() {

        long time = System.currentTimeMillis();
        // tokenuuid is the MD5 of the current millis, a fixed salt and the device UUID, and
        // uniquecode sends the same millis; for example, time 1234 gives uniquecode "1234" and
        // hashes "1234" + salt + UUID.
        String tokenuuid = EncryptUtils.encryptMD5ToString(time + "TOKEN_SALT_PLACEHOLDER" + Constant.UUID);
        Map<String, String> params = new HashMap<>();
        params.put("appUrl", url);
        params.put("udid", Constant.UUID);
        params.put("uniquecode", String.valueOf(time));
        params.put("tokenuuid", tokenuuid);
        JSSDKModel jssdkModel = new JSSDKModel();
        String body = new JSONObject(params).toString();
        // Posts the params map with the app and secret ids from ConstantNew; the page is loaded
        // only from onSuccess.
        JPaaSRequest.post(ConstantNew.APP_ID, ConstantNew.APP_SECRET_ID, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A missing "data" object leaves json null; the optString call then
                            // throws, the catch below handles it, and the launch address is loaded
                            // anyway.
                            JSONObject json = new JSONObject(s).optJSONObject("data");
                            jssdkkey = json.optString("key", "");
                            jssdksercret = json.optString("secret", "");
                            // An empty key or secret returns before the page is loaded or location
                            // starts.
                            if (TextUtils.isEmpty(jssdkkey) || TextUtils.isEmpty(jssdksercret)) {
                                return;
                            }
                            String errurl = json.optString("errorUrl", "");
                            // A non-empty "errorUrl" in the response replaces url, so that address
                            // is loaded instead.
                            if (!"".equals(errurl)) {
                                url = errurl;
                            }
                            loadUrl(url);
                            // Location starts only after the key and secret are stored, because
                            // the usage count needs both.
                            location();
                        } catch (Exception e) {
                            // A parse failure still loads the current address but skips location,
                            // so no usage count is sent.
                            loadUrl(url);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }

    public void showCollect(String javascriptMethod) {

    }

    public void hideCollect() {

    }

    /**
     * Hands downloads to an external app instead of the WebView.
     */
    private class MyDownLoadListener implements DownloadListener {
        private Activity mActivity;

        public MyDownLoadListener(Activity activity) {
            this.mActivity = activity;
        }

        @SuppressLint("NewApi")
        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {
            // Marks a file load, so a WebView error for this download does not raise the overlay.
            isFileLoad=true;
            Uri webUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
            // BROWSABLE with a null component and selector limits the intent to activities that
            // accept browsable links, not a named target.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can open this download
            }
        }
    }

    /**
     * True from a download or attachment prompt until the next navigation or page finish; while it
     * is true, onReceivedError leaves isError false.
     */
    private boolean isFileLoad=false;

    private String jssdksercret;
    /**
     * Set only when the key request succeeds; both usage-count paths check it together with
     * jssdksercret.
     */
    private String jssdkkey;
    private LocationHandler mHandler;
    /**
     * Holds the activity weakly, so queued messages do not keep a finished screen alive; if the
     * activity has been collected, each message does nothing.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<AppWebviewNewActivity> mWeakReference;
        private LocationHandler(AppWebviewNewActivity activity) {
            mWeakReference = new WeakReference<AppWebviewNewActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppWebviewNewActivity baseActivity = mWeakReference.get();
            if (baseActivity == null) {
                return;
            }
            switch (msg.what) {
                // Message 456 carries a Bundle with "city": location stops, then one usage count
                // is sent with that city, provided the key and secret exist.
                case 456:
                    if(baseActivity.getLocationUtil!=null){
                        baseActivity.getLocationUtil.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    JLog.i("zhh","bundle.toString =="+bundle.toString());
                    String city= "";
                    // Bundle.getString with a default value needs API 12; below that, city stays
                    // "".
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR1) {
                        city = bundle.getString("city","");
                    }
                    if(!"".equals(city)){
                            // replace removes every 市 in the name, so "广州市" becomes "广州".
                            if(city.contains("市")){
                                city = city.replace("市","");
                            }
                    }
                    if(TextUtils.isEmpty(baseActivity.jssdkkey)||TextUtils.isEmpty(baseActivity.jssdksercret)){
                        return;
                    }
                    JLog.i("countUseInfo","handleMessage");
                    baseActivity.mCountModel.countUseInfo(baseActivity.jssdkkey,baseActivity.jssdksercret,baseActivity.loginname, city,baseActivity.net,baseActivity.providersnet,"0",baseActivity.startthetimes);

                    break;
                // Message 123 only stops location and sends nothing.
                case 123:
                    if(baseActivity.getLocationUtil!=null){
                        baseActivity.getLocationUtil.stopLocation();
                    }
                    break;
            }
        }
    }
    @SuppressLint("CheckResult")
    private void location() {
        // Returns early on a finishing or destroyed screen, since the permission request needs a
        // live activity. If granted, one location lookup starts and its result arrives through
        // LocationHandler; if denied, the usage count is sent at once with an empty city.
        if(isDestroyed()||isFinishing()){
            return;
        }
        rxPermissions = new RxPermissions(this);
        if (rxPermissions == null) return;
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                        if (granted) {
                            // The handler is made once and reused, while a new location helper is
                            // made on each grant.
                            if(mHandler==null){
                                mHandler = new LocationHandler(AppWebviewNewActivity.this);
                            }
                            getLocationUtil= new AMapLocationUtils(mHandler);

                            getLocationUtil.startLocation();
                        }else {
                            if(TextUtils.isEmpty(jssdkkey)||TextUtils.isEmpty(jssdksercret)){
                                return;
                            }
                            JLog.i("countUseInfo","rxPermissions");
                            mCountModel.countUseInfo(jssdkkey,jssdksercret,loginname, "",net,providersnet,"0",startthetimes);
                        }
                    }
                });
    }
    @SuppressLint("CheckResult")
    public void analyticeInfo() {
        try {
            // Builds the exit-analytics record: userId is the logged-in user's UUID, or
            // BaseConfig's UUID when nobody is logged in, and categoryId is fixed at "5". When
            // coarse location is granted, the start time is stamped and the start is reported, and
            // onDestroy sends the exit with the same record.
            analyticsInfo =new JSONObject();
            UserModel model=new UserModel();
            UserInfoBean userInfoBean = model.getUserInfo();
            String userId;
            if (userInfoBean == null) {
                userId = BaseConfig.getUUID();
            } else {
                userId = userInfoBean.getUuid();
            }
            analyticsInfo.put("webid",BaseConfig.SITEID);
            analyticsInfo.put("channelId","");
            analyticsInfo.put("columnId","");
            analyticsInfo.put("categoryId","5");
            // A null or blank appId is sent as "".
            analyticsInfo.put("itemId", StringUtils.isTrimEmpty(appId)?"":appId);
            analyticsInfo.put("userId",userId);

            rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                            if (granted) {
                                // This is the only start time onDestroy passes on; it stays 0 when
                                // permission is refused.
                                starttime = new Date().getTime();
                                JLog.i("countUseInfo","analyticsInfo");
                                mCountModel.startLoaction(starttime, analyticsInfo, "H5应用");
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Routes each navigation: app schemes and non-web links go to external apps, document links
     * prompt for download, and other web links load through Cordova.
     */
    private class MyWebViewClient extends SystemWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A new navigation is not a file load until shown otherwise, so an error after it
            // counts for the overlay.
            isFileLoad=false;
            hideCollect();

            //  高德/百度客户端点击处理
            if (url.startsWith("androidamap://")) {
                CommonUtils.openThird(AppWebviewNewActivity.this,url,"未检测到高德地图客户端，请安装后重试。");
                return true;
            }else if (url.startsWith("baidumap://")) {
                CommonUtils.openThird(AppWebviewNewActivity.this,url,"未检测到百度地图客户端，请安装后重试。");
                return true;
            }
            if (url.startsWith("alipay")) {
                CommonUtils.openThird(AppWebviewNewActivity.this,url,"未检测到支付宝客户端，请安装后重试。");
                return true;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {

                // The suffix match is exact and case-sensitive: "a.pdf" matches, but "a.PDF" and
                // "a.pdf?x=1" do not and load in the page.
                if(url.endsWith(".xls")||url.endsWith(".doc")||url.endsWith(".ppt")||url.endsWith(".pdf")||
                        url.endsWith(".xlsx")||url.endsWith(".docx")||url.endsWith(".pptx")||url.endsWith(".rar")||
                        url.endsWith(".zip")){
                    isFileLoad=true;

                    //创建 AlertDialog.Builder对象
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppWebviewNewActivity.this);
                    // Confirm opens the address in an external viewer, and cancel only closes the
                    // dialog; either way the WebView itself does not load it.
                    builder.setTitle("是否下载此附件？").setPositiveButton("确定",  (dialog, which) -> {
                        //关闭dialog
                        dialog.dismiss();
                        Uri webUri = Uri.parse(url);
                        startActivity(new Intent("android.intent.action.VIEW", webUri));
                    }).setNegativeButton("取消", (dialog, which) -> {
                        //关闭dialog
                        dialog.dismiss();
                    });
                    builder.show();
                    return true;
                }else if(url.contains("jmopen")){
                    //显示收藏按钮
                    AppWebviewNewActivity.this.showCollect(url);

                }

                // Addresses containing "jmopen" also reach this point, so Cordova loads every web
                // address not handled above.
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    // 如果本地APP安装了多个，则会弹出选择窗口，没有则会直接打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            super.onPageFinished(webview, url);
            JLog.i("zhh", "onPageFinished url-==" + url);
            // A finished load ends any file state; the overlay follows isError, so a failed page
            // shows it here after onReceivedError hid it.
            isFileLoad = false;
            if(isError){
                limitExpection.setVisibility(View.VISIBLE);
            }else{
                limitExpection.setVisibility(View.GONE);
            }
            if (webview == null){
                return;
            }
            // Close shows only when there is web history; INVISIBLE keeps its space in the bar.
            if (webview.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            }else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            // A title given at launch wins; otherwise the page's title is shown after each load.
            if(TextUtils.isEmpty(title)){
                title_txt.setText(webview.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
            super.onReceivedError(view,errorCode,description,failingUrl);
            // Failures on attachment addresses or during a file load do not count as errors; any
            // other failure records its address for retry and sets isError, and the overlay
            // appears when onPageFinished follows.
            if(failingUrl.endsWith(".xls")||failingUrl.endsWith(".doc")||failingUrl.endsWith(".ppt")||failingUrl.endsWith(".pdf")||
                    failingUrl.endsWith(".xlsx")||failingUrl.endsWith(".docx")||failingUrl.endsWith(".pptx")||failingUrl.endsWith(".rar")||
                    failingUrl.endsWith(".zip")){
                isError = false;
            }else if(isFileLoad){
                isError = false;
            }else {
                reloadUrl=failingUrl;
                isError = true;
                limitExpection.setVisibility(View.GONE);
            }
        }

    }
}
