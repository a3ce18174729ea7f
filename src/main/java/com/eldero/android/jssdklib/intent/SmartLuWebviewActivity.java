/*
 * Hosts a Cordova web view that loads a URL passed through the start intent, with a title bar, a
 * loading dialog, an error layout and full-screen landscape video. makeWebView binds the layout's
 * SystemWebView to a Cordova engine, createViews attaches custom web and chrome clients, and
 * initViews reads the intent and loads the URL. The clients share activity fields: WebClient
 * tracks load errors, counts navigations and reports HTTP 404/500 once each. ChromeClient does the
 * same from the page title on older systems. onDestroy sends a page-view record with the
 * navigation count and the load start time.
 */
package com.eldero.android.jssdklib.intent;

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

import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * @Description 自定义webview 可以跟h5交互
 */
public class SmartLuWebviewActivity extends CordovaActivity {

    private String url = "";
    private String title = "";
    private JmTopBar topBar;
    /**
     * Set by onReceivedError and read in onPageFinished, which shows or hides the error layout and
     * then clears the flag for the next load.
     */
    private boolean hasError = false;
    private SystemWebView webView;
    private RelativeLayout errorLayout;
    private LoadingDialog loadingDialog;
    private String errorMessage;

    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * customView is non-null exactly while a video is full screen, and customViewCallback is the
     * callback to notify when it is hidden.
     */
    private View customView;
    private Disposable disposable;

    // 点位相关
    private StatisticsReporter statistics;
    private LocationUtil locationHelper;
    private long loadStartTime;
    private String statKey;
    private String statDeviceId = "";
    private String statNetType;
    private String statOperator;
    private String statSecret;
    /**
     * Starts at 1 for the initial page and gains one per shouldOverrideUrlLoading call; it is sent
     * with the page view in onDestroy.
     */
    private int navigationCount = 1;
    private boolean reported404 = false;//用于判断上报404
    private boolean reported500 = false;//用于判断上报500

    @Override
    protected void createViews() {
        // Overrides the base version, which would replace the content with the bare web view, so
        // the layout set in onCreate stays. webView is already assigned by makeWebView at this
        // point.
        this.appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new WebClient((SystemWebViewEngine) this.appView.getEngine()));
        webView.setWebChromeClient(new ChromeClient((SystemWebViewEngine) this.appView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    @Override
    protected CordovaWebView makeWebView() {
        // webView comes from the layout set in onCreate, so setContentView must run before
        // super.init().
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setSavePassword(false);
        //按标记清除缓存
        if (SPUtils.getInstance().getBoolean("toclearwebview", false)) {
            webView.clearCache(true);
            SPUtils.getInstance().putBoolean("toclearwebview", false);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容模式：不混合加载http脚本
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the window, the top bar and a white status bar. Landscape only makes
        // the window full screen; the top bar is hidden by ChromeClient when a video goes full
        // screen.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                topBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtils.setTransparent(this, true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给app设定userAgent
        preferences.set("AppendUserAgent", "asd_eldero_1.4.2");
        // setContentView precedes super.init() because makeWebView looks up the web view in this
        // layout. The user-agent preference set just above is likewise in place before init builds
        // the engine.
        setContentView(getLayoutId());
        super.init();
        com.eldero.android.utils.AndroidBug5497Workaround.assistActivity(this);
        PushAgent.getInstance(this).onAppStart();
        // initViews ends by loading the page, after init has created the web view.
        initViews();
    }

    private class WebClient extends BaseWebViewClient {

        WebClient(SystemWebViewEngine engine) {
            super(engine, SmartLuWebviewActivity.this);
        }

        @Override
        protected void onStartActivity(Intent intent) {
            SmartLuWebviewActivity.this.startActivity(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each finished load closes the loading dialog. It shows the error layout only if
            // onReceivedError fired during that load, then clears hasError for the next load.
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            if (hasError) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
            }
            hasError = false;

            if (view == null) {
                return;
            }

            // The page's own title fills the bar only when the intent supplied none.
            if (TextUtils.isEmpty(title) && topBar != null) {
                topBar.setTitle(view.getTitle());
            }
        }

        @Override
        protected void onClosePage() {
            SmartLuWebviewActivity.this.finish();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failing URL and the error flag are picked up when onPageFinished runs for this
            // load.
            errorMessage = failingUrl;
            hasError = true;
        }

        @Override
        @TargetApi(23)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only main-frame responses count; errors from sub-resources such as images or scripts
            // are ignored.
            if (!request.isForMainFrame()) {
                return;
            }
            int error = errorResponse.getStatusCode();

            // Each status is reported at most once per activity, and only when a statistics key is
            // set. Type 1 is used for 404 and 2 for 500.
            if (!reported404 && statKey != null && !"".equals(statKey) && error == 404) {//根据errorCode判断错误码
                statistics.reportError(statKey, statSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                reported404 = true;
            }
            if (!reported500 && statKey != null && !"".equals(statKey) && error == 500) {//根据errorCode判断错误码
                statistics.reportError(statKey, statSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                reported500 = true;
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //用于点位的跳转计数
            navigationCount += 1;
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * 自定义全屏事件（出现视频全屏播放按钮）
     */
    private class ChromeClient extends SystemWebChromeClient {
        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second show request while a video is already full screen is refused by hiding the
            // new one at once through its callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // If any needed view is missing, the request is dropped without calling the callback.
            if (SmartLuWebviewActivity.this == null || fullscreenContainer == null || webView == null || topBar == null) {
                return;
            }
            customView = view;
            customView.setVisibility(View.VISIBLE);
            fullscreenContainer.setBackgroundColor(Color.parseColor("#000000"));
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            // The orientation stays locked to landscape until onHideCustomView restores portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            super.onHideCustomView();
            // Without a shown video there is nothing to restore.
            if (customView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            fullscreenContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            // The callback is told before customView is cleared, and a new show request is
            // accepted only after this point.
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Below API 23 the page title is checked instead. A title containing "404", or "error"
            // in any case, counts as 404, and one containing "500" counts as 500. The same flags
            // limit each to one report per activity. For example, "500 Internal Server Error"
            // contains both "error" and "500", so it sends both type 1 and type 2.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                if (!reported404 && statKey != null && !"".equals(statKey) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    statistics.reportError(statKey, statSecret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    reported404 = true;
                }
                if (!reported500 && statKey != null && !"".equals(statKey) && title.contains("500")) {
                    statistics.reportError(statKey, statSecret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    reported500 = true;
                }
            }
        }

        private ChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a finishing
        // window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        // The page view covers the whole time from loadStartTime until destruction and is sent
        // only with both statKey and statSecret set.
        if (!TextUtils.isEmpty(statKey) && !TextUtils.isEmpty(statSecret)) {
            statistics.reportPageView(statKey, statSecret, "", "0", navigationCount, loadStartTime, System.currentTimeMillis());
        }
    }

    /**
     * 初始化布局
     */

    public void initViews() {

        LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(this);
        //在此处定义dialog显示的文字以及样式
        loadingBuilder.setIconType(1);
        loadingBuilder.setMessage("加载中...");
        loadingDialog = loadingBuilder.create(false);
        StatusBarUtils.setTransparent(this, true);
        // The dialog stays up until onPageFinished cancels it.
        loadingDialog.show();

        statistics = new StatisticsReporter();
        new LocationHandler(this);

        Intent intent = getIntent();
        if (null != intent) {
            // URL and TITLE come from start(); either is null when the activity is opened without
            // those extras.
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
        }
        loadStartTime = System.currentTimeMillis();//用于点位记录webview开始加载的时间
        statDeviceId = DeviceUtils.getDeviceId();
        statNetType = NetworkUtils.getNetworkType();//用于点位记录网络类型
        statOperator = OperatorUtils.getOperatorName();//用于点位记录运营商
        errorLayout = (RelativeLayout) findViewById(R.id.error_rl);
        // The error view is inflated into errorLayout once, and onPageFinished only toggles that
        // layout's visibility.
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(view);

        fullscreenContainer = (FrameLayout) findViewById(R.id.framelayout);
        topBar = (JmTopBar) findViewById(R.id.top_toolbar);

        if (null != topBar) {
            topBar.setTitle(title);
            topBar.setOnLeftClickListener(() -> finish());
        }

        loadUrl(Backend.url(url));
    }

    /**
     * Entry point for other screens: the URL and title travel as the URL and TITLE extras that
     * initViews reads.
     */
    public static void start(Activity context, String urlWithParams, String title) {
        Intent intent = new Intent();
        intent.setClass(context, SmartLuWebviewActivity.class);
        intent.putExtra("URL", urlWithParams);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    /**
     * The layout must contain cordova_webview, error_rl, framelayout and top_toolbar, which this
     * activity looks up by id.
     */
    public int getLayoutId() {
        return R.layout.smartlu_webview;
    }

    /**
     * Holds the activity through a WeakReference so a pending message does not keep a destroyed
     * activity alive.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<SmartLuWebviewActivity> activityRef;

        private LocationHandler(SmartLuWebviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmartLuWebviewActivity activity = activityRef.get();
            switch (msg.what) {
                // Message 456 carries a Bundle with a city. The helper is stopped and every 市
                // character is removed from the city before the event is reported.
                case 456:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stop();
                    }
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city", "");
                    if (!"".equals(city) && city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    // An event is reported only when both statKey and statSecret are non-empty.
                    if (!TextUtils.isEmpty(activity.statKey) && !TextUtils.isEmpty(activity.statSecret)) {
                        activity.statistics.reportEvent(activity.statKey, activity.statSecret, activity.statDeviceId, city, activity.statNetType, activity.statOperator, "0", activity.loadStartTime);
                    }
                    break;
                // Message 123 only stops the helper; nothing is reported.
                case 123:
                    if (activity.locationHelper != null) {
                        activity.locationHelper.stop();
                    }
                    break;
            }
        }
    }
}
