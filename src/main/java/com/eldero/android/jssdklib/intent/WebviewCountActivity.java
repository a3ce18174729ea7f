/*
 * Shows a web page in a Cordova activity with a configurable top bar, an error overlay, an
 * optional share button and fullscreen video, and sends usage statistics about the visit. start
 * packs the options into intent extras, and initView reads them, loads the page and calls
 * requestJssdkKey. The key and secret returned by that request gate all reporting: once both
 * arrive, location permission is requested, and either LocationHandler or the denied branch sends
 * one event report. The web view and chrome clients share state with the activity: isError,
 * reloadUrl, num and the one-shot 404/500 flags. onDestroy sends the page-view report.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.event.EventBus;
import com.huawei.hms.ml.scan.HmsScan;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {

    /**
     * Intent extra keys: start writes them and initView reads them back. For TOP_TYOE, "1" hides
     * the top row, "2" hides it and shows jmTopBar instead, and any other value keeps the top row.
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
     * Set in makeWebView before createViews attaches the clients, so the clients and the click
     * handlers can use it directly.
     */
    private SystemWebView webView;
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;

    private TextView titleText;
    private ImageView closeButton;
    private RelativeLayout errorLayout;
    private RelativeLayout topRl;
    private JmTopBar jmTopBar;
    private Disposable disposable;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Set by the web view client's onReceivedError and read once in onPageFinished, which resets
     * it. The refresh button also clears it.
     */
    private boolean isError = false;
    private FrameLayout frameLayout;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private LocationUtil locationUtil;
    private String jssdkkey;
    private String jssdksercret;
    private StatisticsReporter countModel;
    private String netType;
    private String providersNet;

    /**
     * Taken in initView and sent with both the event report and the page-view report, so both
     * measure from the same moment.
     */
    private long startTime;

    /**
     * Holds the last URL that failed to load. When it is set, the refresh button loads it instead
     * of calling reload.
     */
    private String reloadUrl;
    private String loginname = "";
    /**
     * Starts at 1 for the first page and grows by one on each navigation that
     * shouldOverrideUrlLoading sees. It is reported as the page count in onDestroy.
     */
    private int num = 1;

    /**
     * One-shot flags, so each of the 404 and 500 error kinds is reported at most once per activity
     * instance, whether it is detected by status code or by page title.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;
    private LocationHandler locationHandler;
    /**
     * Assigned in onCreate after init. onActivityResult dereferences it without a null check.
     */
    private com.eldero.android.utils.AndroidBug5497Workaround androidBug5497Workaround = null;

    /**
     * Receives LocationUtil's messages and holds the activity weakly, so a late message cannot
     * keep a finished activity alive. Once the activity is collected, messages are dropped.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<WebviewCountActivity> activityRef;

        private LocationHandler(WebviewCountActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // A timeout only stops location, so no event report is sent on that path. Only a
            // successful fix reports.
            switch (msg.what) {
                case LocationUtil.MSG_TIMEOUT:
                    // 停止定位
                    if (activity.locationUtil != null) {
                        activity.locationUtil.stopLocation();
                    }
                    break;
                case LocationUtil.MSG_LOCATED:
                    if (activity.locationUtil != null) {
                        activity.locationUtil.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city", "");
                    if (!"".equals(city) && city.contains("")) {
                        city = city.replace("", "");
                    }
                    // The key and secret may still be empty here, and the report is skipped unless
                    // both are set. The fixed "0" and startTime go with the city, the network type
                    // and the operator.
                    if (!TextUtils.isEmpty(activity.jssdkkey) && !TextUtils.isEmpty(activity.jssdksercret)) {
                        activity.countModel.reportEvent(activity.jssdkkey, activity.jssdksercret, activity.loginname,
                                city, activity.netType, activity.providersNet, "0", activity.startTime);
                    }
                    break;
            }
        }
    }

    /**
     * Cordova's init calls this, so setContentView must come first, because the web view is looked
     * up in that layout. The settings below apply before the engine wraps the view.
     */
    @Override
    protected CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);// 设置webview自适应屏幕大小
        webView.getSettings().setSavePassword(false);//去掉保存密码的弹框
        webView.getSettings().setTextZoom(100);//设置字体大小不跟随系统字体大小变化
        // One-shot cache clear: the flag is reset right after clearing, so only the next opening
        // after someone sets it clears the cache.
        if(SPUtils.getInstance().get("toclearwebview",false)){
            webView.clearCache(true);
            SPUtils.getInstance().put("toclearwebview",false);
        }
        // 安卓5.0之后，默认不允许加载http与https混合内容，设为兼容模式：不混合加载http脚本
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }


    /**
     * Runs after makeWebView, so appView and webView both exist. It replaces the engine's default
     * clients with the subclasses below and adds a download listener.
     */
    @Override
    protected void createViews() {

        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new CustomWebViewClient((SystemWebViewEngine)appView.getEngine()));
        webView.setWebChromeClient(new CustomWebChromeClient((SystemWebViewEngine)appView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    /**
     * Extends the shared base client with error tracking, close-button visibility, title fallback,
     * Referer handling for certain hosts and HTTP-error reporting.
     */
    private class CustomWebViewClient extends BaseWebViewClient {
        /**
         * Filled from the decoded refer parameter of an earlier navigation. The second hard-coded
         * host branch later prefers it as the Referer header.
         */
        String referer = "";
        CustomWebViewClient(SystemWebViewEngine engine) {
            super(engine,WebviewCountActivity.this);
        }
        @Override
        protected void startIntent(Intent mIntent){
            startActivity(mIntent);
        }

        /**
         * The error overlay reflects whether any error arrived since the previous finish. isError
         * is then reset, so the next clean load hides the overlay again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            isError = false;
            if (view == null) {
                return;
            }
            // 根据当前浏览记录是否可返回 设置能否关闭
            if (view.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.INVISIBLE);
            }
            // A title passed in the intent wins. The page's own title is used only when none was
            // given.
            if(TextUtils.isEmpty(title)){
                titleText.setText(view.getTitle());
                if(null != jmTopBar) {
                    jmTopBar.setTitle(view.getTitle());
                }
            }
            //获取cookie
            String cookie = CookieManager.getInstance().getCookie(url);
            if (!StringUtils.isEmpty(cookie)) {
                if (cookie.contains("")) {
                    String cookieValue;
                    HashMap<String, String> cookieMap = StringUtils.parseCookie(cookie);
                    if (cookieMap != null) {
                        cookieValue = cookieMap.get("");
                    } else {
                        cookieValue = "";
                    }
                    SPUtils.getInstance().put("", cookieValue);
                }
            }
        }

        /**
         * Only records state here: the URL for the refresh button and the flag that onPageFinished
         * turns into the overlay.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
        }

        /**
         * num counts every navigation offered here, including those that later fall through to the
         * base class.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            num++;
            // This branch only decodes the URL and keeps its refer parameter. It does not load
            // anything itself, so it ends at the base class call below.
            if (url.contains("&refer")) {
                try {
                    // Decoding comes first so that encoded separators inside the URL are split
                    // correctly by parseUrlParams.
                    url = URLDecoder.decode(url, "utf-8");
                    referer = StringUtils.parseUrlParams(url).get("refer");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("")) {
                if (preferences != null) {
                    preferences.set("AppendUserAgent", "");
                }
                final Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "");
                webView.loadUrl(url, extraHeaders);
                return true;
            } else if (url.contains("https://mp.weixin.qq.com")) {
                final Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://mp.weixin.qq.com");
                if (preferences != null) {
                    preferences.set("AppendUserAgent", "");
                }
                webView.loadUrl(url, extraHeaders);
                return true;
            } else if (url.contains("https://wx.tenpay.com")) {
                String param = "";
                final Map<String, String> extraHeaders = new HashMap<>();
                // Without a redirect_url parameter this branch loads nothing itself and falls
                // through to the base class.
                if (url.contains("redirect_url")) {
                    try {
                        param = StringUtils.parseUrlParams(URLDecoder.decode(url, "utf-8")).get("redirect_url");
                        // 只保留 redirect_url 的协议和主机部分
                        if (!StringUtils.isNullOrEmpty(param)) {
                            if (param.startsWith("http://")) {
                                if (param.split("http://").length > 1) {
                                    param = "http://" + param.split("http://")[1].split("/")[0];
                                }
                            } else if (param.startsWith("https://")) {
                                if (param.split("https://").length > 1) {
                                    param = "https://" + param.split("https://")[1].split("/")[0];
                                }
                            }
                        }
                        LogUtils.log("", "url==" + param);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } finally {
                        // 无论解析是否成功都带上 Referer 加载
                        if (!StringUtils.isNullOrEmpty(referer)) {
                            extraHeaders.put("Referer", referer);
                        } else {
                            extraHeaders.put("Referer", param);
                        }
                        webView.loadUrl(url, extraHeaders);
                        return true;
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);

        }

        /**
         * Delivered only from API 23. Errors for sub-resources are ignored, so only a failing main
         * page counts. 404 is reported with kind 1 and 500 with kind 2.
         */
        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (!request.isForMainFrame()) {
                return;
            }
            int statusCode = errorResponse.getStatusCode();
            if (!is404Request && jssdkkey != null && !"".equals(jssdkkey) && statusCode == 404) {
                countModel.reportError(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "");
                is404Request = true;
            }
            if (!is500Request && jssdkkey != null && !"".equals(jssdkkey) && statusCode == 500) {
                countModel.reportError(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "");
                is500Request = true;
            }
        }

        /**
         * Called by the base client when the page asks to close; it finishes this activity.
         */
        @Override
        protected void closePage() {
            finish();
        }
    }

    /**
     * Handles fullscreen video: while a custom view is shown, the web view and the top row are
     * hidden and the screen turns to landscape.
     */
    private class CustomWebChromeClient extends SystemWebChromeClient {
        private CustomWebChromeClient(SystemWebViewEngine engine) {
            super(engine);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (customView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
            topRl.setVisibility(View.VISIBLE);
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    countModel.reportError(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "");
                    is404Request = true;
                }
                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey) && title.contains("500")) {
                    countModel.reportError(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "");
                    is500Request = true;
                }
            }
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (WebviewCountActivity.this == null || frameLayout == null || webView == null || topRl == null) {
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            frameLayout.setBackgroundColor(Color.BLACK);
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            topRl.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
    }

    /**
     * The keyboard layout is restored first for any result. Request 1 posts the scanned text as
     * "qrcode_result", and request 10 posts the whole intent as "cloudPayResult". Any other
     * request only reaches the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //输入法
        if(androidBug5497Workaround.frameLayoutParams.height!= FrameLayout.LayoutParams.MATCH_PARENT){
            androidBug5497Workaround.possiblyResizeChildOfContent();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            HmsScan obj = intent.getParcelableExtra("SCAN_RESULT");// 返回为HmsScan
            if (obj == null) {
                return;
            }
            EventBus.getInstance().post("qrcode_result", obj.originalValue);
        }else if (requestCode == 10 && resultCode == RESULT_OK) {

            EventBus.getInstance().post("cloudPayResult", intent);
        }
    }


    /**
     * Called only after the key and secret arrive. If permission is granted, location runs
     * asynchronously and LocationHandler reports. If it is denied, the event is reported at once
     * with an empty city. The subscription is kept so onDestroy can dispose it.
     */
    private void requestLocationPermission() {
        disposable = new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        locationUtil = new LocationUtil(locationHandler);
                        locationUtil.startLocation();
                    } else {
                        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                            countModel.reportEvent(jssdkkey, jssdksercret, loginname, "", netType,
                                    providersNet, "0", startTime);
                        }
                    }
                });
    }

    /**
     * Landscape, set while video is fullscreen, hides the status bar. Portrait brings back the
     * normal colored status bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtils.setTransparent(this, true);
                break;
            case Configuration.ORIENTATION_PORTRAIT:// 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.jssdk_layout_top), true);
                break;
        }

    }

    /**
     * A local image path is preferred whenever it is non-empty; otherwise the image URL is used.
     * shareUrl serves as both the title link and the shared link.
     */
    private void share() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(this);
    }

    /**
     * The user agent suffix is set before init builds the web view, and setContentView must also
     * precede init. The keyboard workaround needs the content view, and initView needs the views
     * created by init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences.set("AppendUserAgent", "asd_example_1.4.2");
        setContentView(getLayoutId());
        init();
        //输入法
        androidBug5497Workaround = com.eldero.android.utils.AndroidBug5497Workaround.assistActivity(this);
        PushAgent.getInstance(this).onAppStart();
        initView();
    }

    /**
     * Disposes the permission request, releases location, and sends the page view with the
     * navigation count, the start time and the current time. It is skipped if the key never
     * arrived.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (locationUtil != null) {
            locationUtil.destroy();
        }
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            countModel.reportPageView(jssdkkey, jssdksercret, "", "0", num, startTime,
                    System.currentTimeMillis());
        }
    }

    /**
     * Cordova's page-level error: if an errorUrl preference is configured, that page is shown on
     * the UI thread. The inequality check stops a loop when the error page itself fails.
     */
    @Override
    public void onReceivedError(final int errorCode, final String description,
                                final String failingUrl) {
        final String errorUrl = preferences.getString("errorUrl", null);
        if (errorUrl != null && !failingUrl.equals(errorUrl)) {
            if (appView != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appView.showWebPage(errorUrl, false, true, null);
                    }
                });
            }
        }
    }

    /**
     * The same Date supplies uniquecode and tokenuuid, so the two match. For example, time
     * 1700000000000 with UDID "u1" sends that number and encrypt("1700000000000u1").
     */
    private void requestJssdkKey() {
        Date date = new Date();
        Map<String, String> map = new HashMap<>();
        map.put("appUrl", url);
        map.put("udid", AppConfig.UDID);
        map.put("uniquecode", "" + date.getTime());
        map.put("tokenuuid", CryptoUtil.encrypt(date.getTime() + "" + AppConfig.UDID));
        ApiClient.request("", "",map, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The key and secret come from the "data" object and default to empty.
                    // Permission and reporting start only when both are present.
                    JSONObject object = new JSONObject(result).optJSONObject("data");
                    jssdkkey = object.optString("key", "");
                    jssdksercret = object.optString("secret", "");
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        requestLocationPermission();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                loadUrl(url);
            }
        });
    }

    /**
     * Intent extras keep their field defaults only when there is no intent. A missing string extra
     * becomes null, and null topType or isgoback fall to the default branches below.
     */
    public void initView() {

        countModel = new StatisticsReporter();
        locationHandler = new LocationHandler(this);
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

            SPUtils.getInstance().put("", url);
        }
        startTime = System.currentTimeMillis();
        loginname = DeviceUtils.getLoginName();
        // 获取网络状态、运营商
        netType = NetworkUtils.getNetworkType();
        providersNet = OperatorUtils.getOperatorName();
        errorLayout = (RelativeLayout) findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);

        frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        jmTopBar = (JmTopBar) findViewById(R.id.top_toolbar);
        topRl = (RelativeLayout) findViewById(R.id.top_rl);
        // Type "1" or "2" hides the top row. Only "2" shows jmTopBar, whose left button closes the
        // page.
        topRl.setVisibility(("1".equals(topType) || "2".equals(topType)) ? View.GONE : View.VISIBLE);
        if(null != jmTopBar) {
            jmTopBar.setTitle(title);
            jmTopBar.setVisibility(("2".equals(topType)) ? View.VISIBLE : View.GONE);
            jmTopBar.setOnLeftClickListener(() -> { finish(); });
        }

        findViewById(R.id.asBtn_debug).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isFastClick ignores rapid repeat taps, so the other activity does not open
                // twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SmartLuWebviewActivity.start(
                        WebviewCountActivity.this,
                        "https://robot.example/api-gateway/jpaas-robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID",
                        "");
            }
        });

        // Type "2" gets a transparent status bar under jmTopBar. Otherwise the status bar takes
        // the top color, and setColor is also told whether that color is white.
        if ("2".equals(topType)) {
            StatusBarUtils.setTransparent(this, true);
        } else {
            int topColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);
            StatusBarUtils.setColor(this, topColor, topColor == Color.WHITE);
        }
        closeButton = (ImageView) findViewById(R.id.top_close_iv);
        ImageView shareIV = (ImageView) findViewById(R.id.top_share_iv);
        titleText = (TextView) findViewById(R.id.webview_title);
        titleText.setText(title);
        titleText.setTextColor(Color.WHITE);
        closeButton.setOnClickListener(view -> finish());
        // Refresh clears the error flag first. It reloads the current page unless a failing URL
        // was recorded, in which case it loads that URL.
        findViewById(R.id.top_refresh_iv).setOnClickListener(view -> {
            isError = false;
            if (reloadUrl == null || "".equals(reloadUrl)) {
                webView.reload();
            } else {
                loadPage(reloadUrl);
            }
        });
        // ISGOBACK "1" always closes the page. Otherwise the button steps back through the web
        // history and closes only when there is none.
        findViewById(R.id.top_back_iv).setOnClickListener(view -> {
            if ("1".equals(isgoback)) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        if (hasShare) {
            shareIV.setVisibility(View.VISIBLE);
            shareIV.setOnClickListener(view -> share());
        }
        if(!StringUtils.isEmpty(SPUtils.getInstance().get("",""))){
            SPUtils.getInstance().put("","");
        }
        // The page starts loading before the key request, so the page never waits on that network
        // call.
        loadPage(url);
        requestJssdkKey();
    }

    /**
     * Convenience overload: no share button, and every share field empty.
     */
    public static void start(Activity activity, String url, String title, String isGoBack,String topType) {
        start(activity, url, title, isGoBack, topType, false, "",  "",  "",  "",  "");
    }



    public static void start(Activity activity, String url, String title, String isGoBack,String topType, boolean hasShare,
                             String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isGoBack);
        intent.putExtra(TOP_TYOE,topType);

        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    /**
     * Any replacement layout must provide every id looked up in makeWebView and initView, or those
     * lookups return null.
     */
    public int getLayoutId() {
        return R.layout.jssdk_webview;
    }



    /**
     * 加载url
     */
    private void loadPage(String url) {
        if (url.contains("")) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "");
            webView.loadUrl(url, extraHeaders);
        } else {
            loadUrl(url);
        }
    }

}
