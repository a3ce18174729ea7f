/*
 * Shows a web page in an Apache Cordova activity with a top bar, an error overlay, full-screen
 * video and page statistics. onCreate sets the layout and then calls super.init(). Cordova builds
 * the web view there through makeWebView, which configures the layout's WebView, and createViews,
 * which installs the custom web and chrome clients. initViews then reads the "URL" and "TITLE"
 * extras, records statistics fields and loads the page. Main-frame HTTP 404 and 500 errors are
 * each reported at most once per activity. A page-view report with the navigation count and time
 * span is sent on destroy when reportAppId and reportKey are non-empty.
 */
package com.eldero.android.weexlib.intent;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.JsWebViewClient;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.FileDownloadListener;
import com.eldero.android.jssdklib.intent.StatisticsReporter;
import com.umeng.message.PushAgent;

import com.eldero.android.utils.LoadingUtils;
import floating.window.side.button.SideButtonManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class SmartLuWebviewActivity extends CordovaActivity {

    /**
     * The WebView from the layout, shared by makeWebView, createViews and the custom-view
     * switching in SmartChromeClient.
     */
    private SystemWebView webView;
    private JmTopBar topBar;

    private RelativeLayout errorLayout;
    private FrameLayout videoContainer;

    /**
     * customView is non-null only while a full-screen custom view is showing, and its callback
     * must be told when that view is hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private LoadingDialog loadingDialog;
    private Disposable disposable;

    private StatisticsReporter statistics;

    private String url = "";
    /**
     * A non-empty title from the intent stays on the top bar; when it is empty, onPageFinished
     * uses the page's own title.
     */
    private String title = "";
    //错误页面链接
    private String errorDescription;

    /**
     * Set by onReceivedError and then read and reset by the next onPageFinished.
     */
    private boolean showError = false;
    //大数据属性
    private String deviceId = "",netType,operatorName;
    private String reportAppId,reportKey;
    private long startTime;
    /**
     * Starts at 1 for the first page and grows with every shouldOverrideUrlLoading call; it is
     * reported in onDestroy.
     */
    private int navigationCount = 1;
    /**
     * Shared by the HTTP-error and page-title checks, so each kind of error is reported at most
     * once per activity.
     */
    private boolean notified404 = false;
    private boolean notified500 = false;

    @Override
    protected CordovaWebView makeWebView() {
        // Relies on onCreate having set the content view before super.init(), otherwise
        // findViewById finds nothing.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // A zoom of 100 percent keeps page text at its own size whatever the system font scale is.
        webView.getSettings().setTextZoom(100);

        // 按标记清除WebView缓存
        if(SPUtils.getInstance().getBoolean("toclearwebview",false)) {
            webView.clearCache(true);
            SPUtils.getInstance().putBoolean("toclearwebview",false);
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // The mixed-content setting exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();
        // appView is the CordovaWebViewImpl that makeWebView returned, so its engine is the
        // SystemWebViewEngine, hence the casts.
        webView.setWebViewClient(new SmartWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new SmartChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, entered by onShowCustomView, goes full screen with a translucent status bar.
        // Portrait restores the window flags, shows the top bar and uses a white status bar.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtils.setTranslucent(this, true);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                topBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setColor(this, Color.parseColor("#ffffff"),true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before super.init() so the preference is in place when Cordova configures the web
        // view.
        preferences.set("AppendUserAgent","asd_acme_1.4.2");

        // The layout must exist before super.init(), because makeWebView looks the WebView up in
        // it.
        setContentView(getLayoutId());
        super.init();
        SideButtonManager.getInstance(this);
        PushAgent.getInstance(this).onAppStart();

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null){
            disposable.dispose();
        }
        if (loadingDialog != null){
            loadingDialog.release();
        }
        // Sends the page view with the navigation count and the span from startTime to now.
        if(!TextUtils.isEmpty(reportAppId) && !TextUtils.isEmpty(reportKey)) statistics.reportPageView(reportAppId,reportKey,"","0",navigationCount,startTime,System.currentTimeMillis());
    }

    private class SmartWebViewClient extends JsWebViewClient {
        SmartWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine,SmartLuWebviewActivity.this);
        }

        @Override
        protected void openIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading indicator that initViews showed.
            LoadingUtils.cancel();

            // An error recorded during this load shows the overlay, and the flag is then reset.
            // For example, an error on one page followed by a clean load of the next page hides
            // the overlay again.
            if (SmartLuWebviewActivity.this.showError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            SmartLuWebviewActivity.this.showError = false;
            if (view == null) {
                return;
            }
            if (TextUtils.isEmpty(SmartLuWebviewActivity.this.title)) {
                if (topBar != null) {
                    String webTitle = view.getTitle();

                    topBar.setTitle(webTitle);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            errorDescription = failingUrl;
            showError = true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Errors in images, scripts and other sub-resources are ignored; only the main
            // document counts.
            if (!request.isForMainFrame()) {
                return;
            }
            int statusCode = errorResponse.getStatusCode();
            //大数据统计404/500
            if(!notified404 && reportAppId != null && !"".equals(reportAppId) && statusCode == 404) {
                statistics.reportError(reportAppId,reportKey,"","0",1,System.currentTimeMillis(),"url报错404");
                notified404 = true;
            }
            if(!notified500 && reportAppId != null && !"".equals(reportAppId) && statusCode == 500) {
                statistics.reportError(reportAppId,reportKey,"","0",2,System.currentTimeMillis(),"url报错500");
                notified500 = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Counts every navigation that reaches this method, whatever the superclass decides to
            // do with it.
            navigationCount +=1;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        protected void onExit() {
            SmartLuWebviewActivity.this.finish();
        }
    }

    private class SmartChromeClient extends SystemWebChromeClient {

        private SmartChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no custom view is showing, since there is nothing to restore.
            if (customView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);

            topBar.setVisibility(View.VISIBLE);
            videoContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            // Tells the WebView the custom view is gone; clearing customView lets the next
            // onShowCustomView be accepted.
            customViewCallback.onCustomViewHidden();
            customView = null;
            //还原竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
           //大数据统计404/500,针对6.0以下
            if(Build.VERSION.SDK_INT<23) {
                if(!notified404 && reportAppId != null && !"".equals(reportAppId) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    statistics.reportError(reportAppId,reportKey,"", "0",1,System.currentTimeMillis(),"url报错404");
                    notified404 = true;
                }
                if(!notified500 && reportAppId != null && !"".equals(reportAppId) && (title.contains("500"))) {
                    statistics.reportError(reportAppId,reportKey,"", "0",2,System.currentTimeMillis(),"url报错500");
                    notified500 = true;
                }
            }
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // A second custom view while one is already showing is rejected at once by telling its
            // callback it was hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            if (SmartLuWebviewActivity.this == null || videoContainer == null || SmartLuWebviewActivity.this.webView == null || SmartLuWebviewActivity.this.topBar==null) return;
            customView = view;
            customView.setVisibility(View.VISIBLE);
            // Black backing for the video, which onHideCustomView sets back to white.
            videoContainer.setBackgroundColor(Color.parseColor("#000000"));
            customViewCallback = callback;

            webView.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);

            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep it alive.
     * Message 123 hides the loading dialog. Message 456 also hides it, reads "city" from the data
     * bundle, removes every "市" character from it and sends an event report.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<SmartLuWebviewActivity> activityRef;

        private ActivityHandler(SmartLuWebviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmartLuWebviewActivity activity = activityRef.get();

            switch (msg.what) {

                case 123:
                    if(activity.loadingDialog != null){
                        activity.loadingDialog.hide();
                    }
                    break;
                case 456:
                    if(activity.loadingDialog != null){
                        activity.loadingDialog.hide();
                    }
                    String city = msg.getData().getString("city","");
                    if(!"".equals(city) && city.contains("市")){
                        city = city.replace("市","");
                    }

                    if(!TextUtils.isEmpty(activity.reportAppId) && !TextUtils.isEmpty(activity.reportKey)) activity.statistics.reportEvent(activity.reportAppId,activity.reportKey,activity.deviceId,city,activity.netType,activity.operatorName,"0",activity.startTime);
                    break;
                default:
                    break;
            }
        }
    }

    public void initViews() {
        StatusBarUtils.setTranslucent(this,true);
        LoadingUtils.show(this, "加载中...");
        statistics = new StatisticsReporter();
        new ActivityHandler(this);

        Intent intent = getIntent();
        if(intent!=null){
            // When an extra is absent, getStringExtra returns null; a null title counts as empty
            // in onPageFinished.
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
        }
        //统计
        startTime = System.currentTimeMillis();
        deviceId = DeviceUtils.getDeviceId();
        netType = NetworkUtils.getNetworkType();
        operatorName = OperatorUtils.getOperatorName();

        errorLayout = findViewById(R.id.error_rl);
        // The error view stays inside errorLayout, and onPageFinished switches only that layout's
        // visibility.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout,false);
        errorLayout.addView(errorView);

        videoContainer = findViewById(R.id.framelayout);
        topBar = findViewById(R.id.top_toolbar);
        if (topBar != null){
            topBar.setTitle(title);
            topBar.setOnLeftClickListener(() -> {
                finish();
            });
        }
        // Loads the page through CordovaActivity once the views and statistics fields are ready.
        loadUrl(url);
    }

    /**
     * Puts the URL and title under the "URL" and "TITLE" keys that initViews reads back.
     */
    public static void start(Activity activity, String url, String title){
        Intent intent = new Intent();
        intent.setClass(activity,SmartLuWebviewActivity.class);
        intent.putExtra("URL",url);
        intent.putExtra("TITLE",title);
        activity.startActivity(intent);
    }

    public int getLayoutId() {
        return R.layout.smartlu_webview;
    }

}
