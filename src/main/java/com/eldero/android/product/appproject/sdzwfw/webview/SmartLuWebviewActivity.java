/*
 * Shows a web page in a Cordova system WebView with a title bar, a retry layout, fullscreen video
 * and usage statistics. onCreate sets the user-agent suffix and the layout, then calls
 * super.init(), which in Cordova calls makeWebView to configure the SystemWebView and createViews
 * to attach ViewClient and ChromeClient. initPage then reads the "URL" and "TITLE" extras set by
 * start, records the statistics inputs and loads the page. The two clients share the activity's
 * error flag, one-shot 404/500 flags and navigation count, and onDestroy reports the page view
 * from the count and the start time.
 */
package com.eldero.android.product.appproject.sdzwfw.webview;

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

import com.eldero.android.utils.LoadingUtils;
import floating.window.side.button.SideButtonManager;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.intent.StatisticsReporter;
import com.eldero.android.jssdklib.intent.FileDownloadListener;
import com.eldero.android.product.R;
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
 * 功能：承载显示webview页面，实现简单webview的加载
 * 使用：SmartLuWebviewActivity.start(this,url,title);
 */

public class SmartLuWebviewActivity extends CordovaActivity {

    //WebView控件
    private SystemWebView webView;
    //顶部titlebar
    private JmTopBar topBar;
    //全屏视频容器
    private FrameLayout fullscreenContainer;
    /**
     * Video view the page supplies for fullscreen play; it is non-null exactly while that view is
     * shown, which also blocks a second one.
     */
    private View customView;
    /**
     * Kept so onHideCustomView can tell the engine the fullscreen view was closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    //加载错误
    private RelativeLayout errorLayout;
    //出现加载错误
    private boolean hasLoadError = false;
    /**
     * Message code whose handling only dismisses the loading dialog.
     */
    private static final int HOSTMARK_MESSAGE = 123;
    //埋点相关
    private static final int REPORT_MESSAGE = 456;
    /**
     * Disposed in onDestroy if set.
     */
    private Disposable disposable;
    /**
     * Null-checked before each use and destroyed in onDestroy.
     */
    private LoadingDialog loadingDialog;
    //传递过来的跳转url
    private String pageUrl = "";
    //标题
    private String pageTitle = "";
    //错误信息
    private String errorMessage;

    /**
     * Handles two message codes and reaches the activity through a weak reference, so a queued
     * message does not keep the activity alive.
     */
    private static class ActivityHandler extends Handler{

        //防止activity泄漏
        private WeakReference<SmartLuWebviewActivity> activityRef;

        private ActivityHandler(SmartLuWebviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmartLuWebviewActivity activity = activityRef.get();
            switch (msg.what){
                case HOSTMARK_MESSAGE:
                    if (activity.loadingDialog != null){
                        activity.loadingDialog.dismiss();
                    }
                    break;
                //此处埋点相关信息
                case REPORT_MESSAGE:
                    if (activity.loadingDialog != null){
                        activity.loadingDialog.dismiss();
                    }
                    // REPORT messages carry the city under "city"; a missing key yields "".
                    Bundle bundle = msg.getData();
                    String cityName = bundle.getString("city", "");
                    //区域城市，去掉“市”字
                    if (!"".equals(cityName) && cityName.contains("市")) {
                        cityName = cityName.replace("市", "");
                    }
                    // A report is sent only when both the item ID and the item name are non-empty.
                    if (!TextUtils.isEmpty(activity.itemId) && !TextUtils.isEmpty(activity.itemName)){
                        activity.logger.reportEvent(activity.itemId, activity.itemName, activity.deviceId, cityName, activity.osVersion, activity.networkType, "0", activity.startTime);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in initPage; both clients and onDestroy use it, each behind a non-empty itemId
     * check.
     */
    private StatisticsReporter logger;
    private String deviceId = "";
    //记录webview停留的时间，进行埋点
    private long startTime;
    //设备系统的版本号
    private String osVersion;
    //手机的网络状态
    private String networkType;
    //页面内跳转次数
    private int navigationCount = 1;
    /**
     * Every report in this class is skipped while itemId is empty; reports send itemName along
     * with it.
     */
    private String itemId;
    private String itemName;
    //404统计以在当前页面为单位，故根据标记进行相关埋点统计
    private boolean reported404 = false;
    //500统计以在当前页面为单位，故根据标记进行相关埋点统计
    private boolean reported500 = false;


    //重写该方法，在该方法实现webview的初始化，如重写实现Client
    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();

        // webView was assigned in makeWebView, which init calls first, so it is non-null here;
        // both clients wrap the same engine so Cordova's handling stays in place.
        webView.setWebViewClient(new ViewClient((SystemWebViewEngine) appView.getEngine()));

        webView.setWebChromeClient(new ChromeClient((SystemWebViewEngine) appView.getEngine()));
        // Links that start a download are passed to FileDownloadListener.
        webView.setDownloadListener(new FileDownloadListener(this));
    }

    //创建系统内核的WebView
    @Override
    protected CordovaWebView makeWebView() {
        // The layout from getLayoutId must provide this id; the engine built below wraps this same
        // view, so these settings apply to the Cordova page.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        //设置webview自适应屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置webview无法保存表单密码
        webView.getSettings().setSavePassword(false);
        //设置文字大小不随系统变化
        webView.getSettings().setTextZoom(100);

        // One-shot flag: when "toclearwebview" is true, this opening clears the cache, disk files
        // included, and resets the flag so later openings keep their cache.
        if (SPUtils.getInstance().getBoolean("toclearwebview", false)) {
            webView.clearCache(true);
            SPUtils.getInstance().put("toclearwebview", false);
        }

        //适配LOLLIPOP，https页面按兼容模式加载http资源
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The returned object becomes appView, whose engine createViews casts back to
        // SystemWebViewEngine.
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    //支持横竖屏切换
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the status bar, the title bar and a white status bar colour; landscape
        // goes fullscreen but leaves the title bar's visibility as it is.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                topBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtils.setStatusBar(this, true);
                break;
            default:
                break;
        }


    }


    /**
     * Web client that routes intents and close requests from BaseWebViewClient to this activity
     * and records load errors and navigations.
     */
    private class ViewClient extends BaseWebViewClient {

        ViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine,SmartLuWebviewActivity.this);
        }

        @Override
        protected void startIntent(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // LoadingUtils.cancel closes the dialog shown in initPage.
            super.onPageFinished(view, url);
            LoadingUtils.cancel();
            // The error flag set in onReceivedError is used up here: the retry layout shows for
            // that page and the flag resets, so the next good load hides the layout again.
            if (SmartLuWebviewActivity.this.hasLoadError){
                SmartLuWebviewActivity.this.errorLayout.setVisibility(View.VISIBLE);
                SmartLuWebviewActivity.this.hasLoadError = false;
            }else {
                SmartLuWebviewActivity.this.errorLayout.setVisibility(View.GONE);
            }
            if (view == null){
                return;
            }
            // The document title is used only when the caller passed none; e.g. start(activity,
            // url, "") shows the page's own title.
            if (TextUtils.isEmpty(pageTitle) && SmartLuWebviewActivity.this.topBar != null){
                SmartLuWebviewActivity.this.topBar.setTitle(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the failing address is kept; the flag is acted on and cleared by the next
            // onPageFinished.
            errorMessage = failingUrl;
            hasLoadError = true;
        }

        //android6.0以后的加载失败回调方法，该方法在API 23之后才有
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Failures of sub-resources, such as a missing image, are not reported.
            if (!request.isForMainFrame()) {
                return;
            }

            //当网络请求出现错误并且404标识为假，给此次操作埋点添加相关的数据
            int statusCode = errorResponse.getStatusCode();
            // Each status is reported at most once per activity instance, because neither flag is
            // ever reset; other codes, such as 403, are not reported.
            if (!reported404 && null != itemId && !"".equals(itemId) && statusCode == 404) {
                logger.reportError(itemId, itemName, "", "0", 1, System.currentTimeMillis(), "url报错404");
                reported404 = true;
            }
            if (!reported500 && null != itemId && !"".equals(itemId) && statusCode == 500) {
                logger.reportError(itemId, itemName, "", "0", 2, System.currentTimeMillis(), "url报错500");
                reported500 = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The count starts at 1 for the first page, so after two in-page link jumps the page
            // view reports 3.
            navigationCount ++;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        protected void onClose() {
            SmartLuWebviewActivity.this.finish();
        }


    }


    //系统内核Webview的ChromeClient，处理标题与全屏视频
    private class ChromeClient extends SystemWebChromeClient {
        private ChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // On API 23 and above, HTTP errors are reported by onReceivedHttpError, so the title
            // check below runs only on older versions; a title such as "Error Page" matches the
            // 404 case through the lowercase check.
            super.onReceivedTitle(view, title);
            // android 6.0 以下通过title获取
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //404统计以在当前页面为单位，故根据标记进行相关埋点统计
                if (!reported404 && null != itemId && !"".equals(itemId) && (title.contains("404")||title.toLowerCase().contains("error"))) {
                    logger.reportError(itemId, itemName, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    reported404 = true;
                }
                //500统计以在当前页面为单位，故根据标记进行相关埋点统计
                if (!reported500 && null != itemId && !"".equals(itemId) && title.contains("500")) {
                    logger.reportError(itemId, itemName, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    reported500 = true;
                }
            }
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second fullscreen request while one is showing is refused by hiding it at once.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The container, web view and title bar found in initPage must all exist, or the
            // request is ignored.
            if (SmartLuWebviewActivity.this == null || fullscreenContainer == null || webView == null || topBar == null) {
                return;
            }

            // onHideCustomView restores exactly these views and uses the saved callback, so all of
            // them must be set here together.
            customView = view;
            customView.setVisibility(View.VISIBLE);
            fullscreenContainer.setBackgroundColor(Color.parseColor("#000000"));
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo if no video is showing.
            if (customView == null) {
                return;
            }

            webView.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
            topBar.setVisibility(View.VISIBLE);
            fullscreenContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            // customView is cleared after the engine is notified, so the next onShowCustomView can
            // go ahead.
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //页面首次进入执行的地方
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so the engine built there appends this suffix to its user agent.
        preferences.set("AppendUserAgent", "asd_acmesoft_1.4.2");

        int id = getLayoutId();
        // The layout must be in place before init, since makeWebView looks up the WebView by id.
        setContentView(id);

        super.init();
        //悬浮窗初始化
        SideButtonManager.getInstance(this);

        //友盟推送
        PushAgent.getInstance(this).onAppStart();

        // Runs after init, so the engine and both clients exist before loadUrl.
        initPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable)
            disposable.dispose();
        if (loadingDialog != null) {
            loadingDialog.destroy();
        }
        //页面结束时进行统计数据映射
        if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(itemName)) {
            // Reports the navigation count with the start time from initPage and the close time;
            // e.g. a page opened and left after one jump reports a count of 2.
            logger.reportPageView(itemId, itemName, "", "0", navigationCount, startTime, System.currentTimeMillis());
        }
    }

    //初始化页面及相关参数
    public void initPage(){
        StatusBarUtils.setStatusBar(this, true);
        //显示加载框
        LoadingUtils.show(SmartLuWebviewActivity.this,"加载中...");
        //实例化相关变量，进行埋点观察
        logger = new StatisticsReporter();
        new ActivityHandler(this);
        //获取传入的地址和标题
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra leaves null here; a null pageTitle makes onPageFinished fall back to
            // the document title.
            pageUrl = intent.getStringExtra("URL");
            pageTitle = intent.getStringExtra("TITLE");
        }

        //统计数据初始化
        startTime = System.currentTimeMillis();
        deviceId = DeviceUtils.getDeviceId();
        osVersion = NetworkUtils.getOsVersion();
        networkType = OperatorUtils.getNetworkType();
        //给当前页面的错误布局添加重试界面
        errorLayout = (RelativeLayout) findViewById(R.id.error_rl);
        // The retry view is inflated unattached and then added, so it sits inside errorLayout and
        // follows the visibility set in onPageFinished.
        View reloadView = LayoutInflater.from(SmartLuWebviewActivity.this).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(reloadView);

        //全屏视频播放时绑定的视图
        fullscreenContainer = (FrameLayout) findViewById(R.id.framelayout);

        //导航标题栏
        topBar = findViewById(R.id.top_toolbar);
        //标题栏初始化设置
        if (topBar != null) {
            //标题栏的返回，关闭页面
            topBar.setTitle(pageTitle);
            // The back arrow closes the page instead of stepping back in web history.
            topBar.setOnLeftClickListener(() -> finish());
        }

        // The caller's address goes through Backend.url before Cordova loads it.
        loadUrl(Backend.url(pageUrl));

    }

    //提供外部页面调用该类示例
    /**
     * @param activity  启动页面所在的activity
     *
     */
    public static void start(Activity activity,String pageUrl,String pageTitle){
        // Launcher whose "URL" and "TITLE" extras are exactly the keys initPage reads.
        Intent intent=new Intent();
        intent.setClass(activity,SmartLuWebviewActivity.class);
        intent.putExtra("URL",pageUrl);
        intent.putExtra("TITLE",pageTitle);
        activity.startActivity(intent);
    }

    public int getLayoutId() {
        // The layout must contain cordova_webview, error_rl, framelayout and top_toolbar, which
        // makeWebView and initPage look up.
        return R.layout.smartlu_webview;
    }

}
