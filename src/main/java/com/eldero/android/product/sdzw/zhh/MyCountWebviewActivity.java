/*
 * Shows a web page in a Cordova web view under a title bar with back, close, refresh and optional
 * share buttons, all set up from the intent extras that intentActivity writes. initView reads
 * those extras and loads the page at once, unless an ISFROM extra is given or the URL contains
 * "jmopen"; in the "jmopen" case it first requests a key and secret and loads only on success.
 * MyWebViewClient sets isError and reloadUrl, and the refresh controls and the error view read
 * them. Once the key arrives, location() asks for location permission, and a usage report goes out
 * through CountModel.
 */
package com.eldero.android.product.sdzw.zhh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.jssdklib.intent.CountModel;
import com.eldero.android.jssdklib.intent.FileDownloadListener;
import com.eldero.android.product.R;
import com.eldero.android.util.CommonUtils;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.AndroidBug5497Workaround;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JSSDKModel;
import com.eldero.android.widget.expection.LimitExpection;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCountWebviewActivity extends CordovaActivity {
    /**
     * Time in milliseconds taken in initView, sent with every usage report as the page start time.
     */
    private long startthetimes;
    protected SystemWebView webView;
    private TextView title_txt;
    private ImageView close_r1;
    private String url = "",loginname = "";
    private String title = "";
    private String isgoback ="";
    /**
     * URL of the last failed load. The refresh controls load it in place of the current page when
     * it is non-empty.
     */
    private String reloadUrl;
    private String topType="";
    /**
     * Key and secret from the app-secret response; usage reports are sent only when both are
     * non-empty.
     */
    private String jssdkkey;
    private String jssdksercret;
    //分享相关参数
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    private LocationHandler mHandler;
    /**
     * Network type and SIM operator code are read once in initView and reused in each usage
     * report.
     */
    private String net;
    private String providersnet;
    /**
     * Copy of url that the load paths and the app-secret request use.
     */
    private String murl;
    private FrameLayout frameLayout;
    private AMapLocationUtils getLocationUtil;//JSSDK用的定位
    private CountModel mCountModel;
    /**
     * Set by onReceivedError or by a failed secret request; onPageFinished shows the error view
     * while it is set and then clears it.
     */
    private boolean isError = false;
    private LimitExpection limitExpection;
    private RelativeLayout errorRl;
    private String isFrom = "";
    /**
     * Intent extra keys written by intentActivity and read in initView; TOP_TYOE is spelled the
     * same way on both sides, so the two must stay in step.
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

    /**
     * Opens the page with sharing off and every share field empty.
     */
    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType) {
        intentActivity(context, url, title, isgoback, topType, false
                , "", "", "", "", "");
    }

    public static void intentActivity(Activity context, String url, String title, String isgoback
            , String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl
            , String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(context, MyCountWebviewActivity.class);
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
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init(), which builds the engine from these preferences.
        preferences.set("AppendUserAgent", "asd_eldero_1.4.2");
        // The layout has to be in place before init(), because makeWebView looks up the web view
        // and the frame layout in it.
        setContentView(getContentViewId());
        AndroidBug5497Workaround.assistActivity(this);
        super.init();

        int statusBarColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        BarUtils.setStatusBarColor(this, statusBarColor, statusBarColor == Color.WHITE);
        initView();
    }

    /**
     * Called after init() in onCreate, so webView is already assigned when a load starts here.
     */
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);//两种退出方式，"1"为直接退出，否则为webview后退
            topType = intent.getStringExtra(TOP_TYOE);//topType=1为隐藏头部layout，其他则不隐藏
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
            isFrom = intent.getStringExtra("ISFROM");
        }
        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);
        //page启动时间
        startthetimes = System.currentTimeMillis();
        loginname = ElderoJSSDKUtil.getLoginName();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        murl = url;

        // When ISFROM is given, nothing is loaded here. A "jmopen" URL waits for getAppSecretNew,
        // a "yaoyaoyanzheng" URL is loaded with a fixed Referer header, and any other URL goes
        // through Cordova's loadUrl.
        if (StringUtils.isSpace(isFrom)) {
            if (murl.contains("jmopen")) {
                getAppSecretNew();
            } else if (murl.contains("yaoyaoyanzheng")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "https://yaoyaotest.cebbank.com");
                webView.loadUrl(murl, extraHeaders);
            } else {
                loadUrl(murl);
            }
        }

        errorRl = findViewById(R.id.error_rl);
        // The error layout is inflated into error_rl; the refresh listener and the visibility
        // switching act on the expection_limit view.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout top_rl = (RelativeLayout) findViewById(R.id.top_rl);
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);

        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView share_r1 = findViewById(R.id.top_share_iv);
        close_r1.setOnClickListener(v -> finish());
        ImageView shuaxin = findViewById(R.id.top_refresh_iv);
        limitExpection = findViewById(R.id.expection_limit);
        // Both refresh controls clear isError first, so the next onPageFinished hides the error
        // view unless a new error arrives. They retry the recorded failing URL if there is one and
        // otherwise reload the current page.
        limitExpection.setOnRefreshListener(() -> {

            isError = false;
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });
        shuaxin.setVisibility(View.VISIBLE);
        shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }

            }
        });

        // With isgoback "1" back always closes the screen; otherwise it steps back through web
        // history and closes only when there is none.
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            if ("1".equals(isgoback)) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // The share button is made visible and wired only when hasShare is true.
        if (hasShare) {
            share_r1.setVisibility(View.VISIBLE);
            share_r1.setOnClickListener(v -> onMenuShare());
        }
    }

    /**
     * Builds a share sheet from the share extras. A non-empty local imagePath is used in place of
     * imageUrl, and shareUrl serves as both the title link and the target URL.
     */
    private void onMenuShare() {
        OnekeyShare oks = new OnekeyShare();

        // 1、标题
        oks.setTitle(shareTitle);

        // 2、分享内容跳转URL
        oks.setTitleUrl(shareUrl);

        // 3、文字
        oks.setText(shareText);

        // 4、配图，优先使用本地图片
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        //5、分享跳转地址
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        // 启动分享
        oks.show(this);
    }

    /**
     * Cordova's init calls this to get its web view. It reuses the SystemWebView from the layout,
     * so setContentView must run first. It removes three named JavaScript interfaces, turns off
     * saved passwords, file access and geolocation, and turns JavaScript on before wrapping the
     * view in a CordovaWebViewImpl.
     */
    @Override
    protected CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        frameLayout = findViewById(R.id.framelayout);
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= 7) {
            webSettings.setLoadWithOverviewMode(true);
        }

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 5) {
            webSettings.setGeolocationEnabled(false);
        }

        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * Cordova's init calls this after makeWebView; it puts MyWebViewClient and a download listener
     * on the same web view.
     */
    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(this));

    }

    /**
     * Extends Cordova's client so that page loads also drive the error view, the close button and
     * the title.
     */
    private class MyWebViewClient extends SystemWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Map and payment app schemes are handed to another app, with a message if that app is
            // missing, and are never loaded in the page.
            if (url.startsWith("androidamap://")) {
                CommonUtils.openThird(MyCountWebviewActivity.this, url, "未检测到高德地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("baidumap://")) {
                CommonUtils.openThird(MyCountWebviewActivity.this, url, "未检测到百度地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("alipay")) {
                CommonUtils.openThird(MyCountWebviewActivity.this, url, "未检测到支付宝客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    new AlertDialog.Builder(MyCountWebviewActivity.this).setTitle("是否下载此附件？")//设置对话框标题
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                getOuterActivity().startActivity(new Intent(
                                        Intent.ACTION_VIEW, Uri.parse(url)));
                            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();

                    return true;
                } else if (url.endsWith("/back")) {
                    finish();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                // Any other scheme is consumed: nothing opens and the page stays where it is.
                return true;
            }
        }

        /**
         * Shows the error view only if an error was recorded during this load, then resets the
         * flag for the next load. The close button appears once there is history to go back to,
         * and the page's own title fills the bar only when no TITLE extra was given.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isError) {
                limitExpection.setVisibility(View.VISIBLE);
            } else {
                limitExpection.setVisibility(View.GONE);
            }
            isError = false;
            if (view == null) {
                return;
            }
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        /**
         * Records the failing URL for the refresh controls and raises the flag; onPageFinished
         * then decides whether the error view shows.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
            limitExpection.setVisibility(View.GONE);
        }
        /**
         * Gives the dialog's lambda a handle on the enclosing activity.
         */
        MyCountWebviewActivity getOuterActivity() {
            return MyCountWebviewActivity.this;
        }
    }

    /**
     * Subscription to the location-permission request, disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * Asks for coarse and fine location. If granted, AMapLocationUtils reports to LocationHandler,
     * which sends the usage report with the city. If denied, the report goes out at once with an
     * empty city. Either way it is sent only when the key and secret are set.
     */
    @SuppressLint("NewApi")
    private void location() {
        //页面已销毁或正在关闭时不再定位
        if (isDestroyed() || isFinishing()) {
            return;
        }
        mDisposable =  new RxPermissions(this).request("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION").subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (mHandler == null) {
                            mHandler = new LocationHandler(MyCountWebviewActivity
                                    .this);
                        }
                        getLocationUtil = new AMapLocationUtils(mHandler);
                        getLocationUtil.startLocation();
                    } else {
                        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                            mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", net, providersnet, "0", startthetimes);
                        }
                    }
                });
    }

    /**
     * Holds the activity weakly, so a location result that arrives after the activity is gone is
     * dropped and does not keep it alive.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<MyCountWebviewActivity> mWeakReference;

        private LocationHandler(MyCountWebviewActivity activity) {
            mWeakReference = new WeakReference<MyCountWebviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyCountWebviewActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Both handled codes stop the locator first; only 456 goes on to send a report.
            switch (msg.what) {
                case 456: // 定位成功
                    if (activity.getLocationUtil != null) {
                        activity.getLocationUtil.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city", ""); //城市
                    // Removes every 市 character from the city before reporting, so 上海市 becomes 上海.
                    if (!"".equals(city) && city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    if (!TextUtils.isEmpty(activity.jssdkkey) && !TextUtils.isEmpty(activity.jssdksercret)) {
                        activity.mCountModel.countUseInfo(activity.jssdkkey, activity.jssdksercret,
                                activity.loginname, city, activity.net, activity.providersnet, "0", activity.startthetimes);
                    }
                    break;
                case 123: // 定位失败
                    if (activity.getLocationUtil != null) {
                        activity.getLocationUtil.stopLocation();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Signs a request that carries this page URL, the device UUID and the current time, then asks
     * JSSDKModel for the page's key and secret. tokenuuid is the MD5 string of the time, staticKey
     * and the UUID joined in that order. uniquecode and the signing call reuse the same time
     * value, so all three must come from the one read here.
     */
    private void getAppSecretNew() {
        long time = System.currentTimeMillis();
        String staticKey = "318qwe";
        String tokenuuid = EncryptUtils.encryptMD5ToString(time+staticKey+Constant.UUID);
        Map<String, Object> params = new HashMap<>();
        params.put("appUrl", murl);
        params.put("udid", Constant.UUID);
        params.put("uniquecode", String.valueOf(time));
        params.put("tokenuuid", tokenuuid);

        JSSDKModel jssdkModel = new JSSDKModel();
        JSONObject jsonObject = new JSONObject(params);
        String httpPostParam = jsonObject.toString();//App的参数
        jssdkModel.createSigh(ConstantNew.APP_ID, ConstantNew.APP_SECRET_ID, httpPostParam, time + "", new JSSDKModel.requestCallBackData() {
            @Override
            public void success(String value) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // Any code other than "200" is ignored, and a missing code reads as "0". In
                    // that case the page is not loaded and no error view is shown.
                    String code = jsonObject.optString("code", "0");
                    if (code.equals("200")) {
                        String data = jsonObject.optString("data", "");
                        if (!StringUtils.isSpace(data)) {
                            JSONObject item = new JSONObject(data);
                            // The data field is itself a JSON string, and its inner data object
                            // carries the key, the secret and the module lists.
                            JSONObject dataObject = item.optJSONObject("data");
                            jssdkkey = dataObject.optString("key", "");
                            jssdksercret = dataObject.optString("secret", "");
                            JSONArray modulesObject = dataObject.optJSONArray("modules");
                            for (int i = 0; modulesObject != null && i < modulesObject.length(); i++) {
                                JSONObject obj = modulesObject.getJSONObject(i);
                                obj.optString("unicodeId", "");
                                obj.optInt("isopen", 0);//1开启/0不开启
                            }
                            JSONArray appModulesObject = dataObject.optJSONArray("appModules");
                            for (int i = 0; appModulesObject != null && i < appModulesObject.length(); i++) {
                                JSONObject obj = appModulesObject.getJSONObject(i);
                                obj.optString("unicodeId", "");
                                obj.optInt("isopen", 0);//1开启/0不开启
                            }

                            // A missing isError counts as 1, meaning normal.
                            int isError = dataObject.optInt("isError", 1);//1为正常
                            String errorUrl = dataObject.optString("errorUrl", "");//错误跳转的url

                            // The error URL is used only when isError is not 1 and errorUrl is
                            // non-blank. For example, isError 0 with an empty errorUrl still loads
                            // murl.
                            if (isError == 1 || StringUtils.isSpace(errorUrl)) {
                                if (murl.contains("yaoyaoyanzheng")) {
                                    Map<String, String> extraHeaders = new HashMap<String, String>();
                                    extraHeaders.put("Referer", "https://yaoyaotest.cebbank.com");
                                    webView.loadUrl(murl, extraHeaders);
                                } else {
                                    loadUrl(murl);
                                }
                            } else {
                                loadUrl(errorUrl);
                            }

                            // Location and usage reporting start only here, after the key and
                            // secret are stored, because the report needs them.
                            location();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {
                Log.d("HC",error);
                isError = true;
                reloadUrl = murl;
                if (limitExpection != null) {
                    limitExpection.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Maps a module id to one of the global plugin switches in Constant. isopen 1 turns the switch
     * on, any other value turns it off, and an unknown id changes nothing.
     */
    private void setPluginPremission(String unicodeId, int isopen) {
        switch (unicodeId) {
            case "share":
                Constant.GOT_SHARE_PLUGIN = isopen == 1;
                break;
            case "equipment":
                Constant.GOT_DEVICE_PLUGIN = isopen == 1;
                break;
            case "media":
                Constant.GOT_MEDIA_PLUGIN = isopen == 1;
                break;
            case "pagewindow":
                Constant.GOT_WINDOW_PLUGIN = isopen == 1;
                break;
            case "pageview":
                Constant.GOT_NOTIFICATION_PLUGIN = isopen == 1;
                break;
            case "network":
                Constant.GOT_REQUEST_PLUGIN = isopen == 1;
                break;
            case "user":
                Constant.GOT_USER_PLUGIN = isopen == 1;
                break;
            default:
                break;
        }
    }

    /**
     * Layout set in onCreate; it must contain every view that makeWebView and initView look up.
     */
    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    /**
     * Cancels the permission request, stops locating, and tears the web view down. webView is null
     * afterwards, so nothing may touch it after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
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
    }

}
