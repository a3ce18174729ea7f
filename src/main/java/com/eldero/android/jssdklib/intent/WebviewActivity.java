/*
 * Hosts a Cordova web page in an activity that has its own top bar, error overlay, fullscreen
 * video handling and an optional share button. Callers open it through the static start methods,
 * which pack the URL, title, back behaviour, top-bar mode and share fields into Intent extras.
 * onCreate sets the layout and runs Cordova's init, which calls makeWebView and then createViews;
 * after that, initViews reads the extras and loads the URL. The inner web view client records load
 * failures in hasLoadError and lastErrorUrl, and onPageFinished turns them into the error overlay,
 * while the refresh button retries lastErrorUrl. Results from launched activities are passed on to
 * page code through EventBus.
 */
package com.eldero.android.jssdklib.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.event.EventBus;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.umeng.message.PushAgent;

import floating.window.side.button.SideButtonManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    /**
     * Gets a black background while a fullscreen view from the page is shown and a transparent one
     * afterwards.
     */
    private FrameLayout fullscreenContainer;
    private ImageView closeButton;
    private TextView titleTextView;
    private RelativeLayout topLayout;
    /**
     * Non-null only while a fullscreen view from the page is active; onShowCustomView uses it to
     * reject a second one.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set in makeWebView during super.init(), so it stays null until init has run.
     */
    private SystemWebView webView;

    private RelativeLayout errorLayout;
    /**
     * Assigned in onCreate; onActivityResult dereferences it without a null check.
     */
    private SideButtonManager sideButtonManager;

    private String url = "";
    private String title = "";
    /**
     * A value of "1" makes the back button close the activity instead of walking web history.
     */
    private String isGoBack = "";
    /**
     * A value of "1" hides the top bar; any other value, including null, shows it.
     */
    private String topType = "";
    private  boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Set when a load fails and cleared by onPageFinished or the refresh button, so it covers only
     * the current load.
     */
    private boolean hasLoadError = false;
    /**
     * Not reset anywhere in this class, so after one failure refresh keeps loading this URL
     * instead of calling reload().
     */
    private String lastErrorUrl;


    @Override
    protected void createViews() {
        appView.getView().requestFocusFromTouch();

        // The cast holds because makeWebView builds the engine as a SystemWebViewEngine around
        // this same webView.
        webView.setWebViewClient(
                new CustomWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new CustomWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        // A download is handed to whatever app handles ACTION_VIEW for its URL, instead of being
        // saved by the page.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });
    }

    @Override
    protected CordovaWebView makeWebView() {
        // The view comes from the layout, so this depends on setContentView having run before
        // super.init().
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // Fixes text zoom at 100 percent, so the system font size does not rescale pages.
        webView.getSettings().setTextZoom(100);
        // One-shot flag: when it is set, the cache is cleared on this launch and the flag is
        // reset, so later launches keep their cache.
        if(SPUtils.getInstance().getBoolean("toclearwebview", false)){
            webView.clearCache(true);
            SPUtils.getInstance().putBoolean("toclearwebview", false);
        }
        // Mixed content mode exists from API 21; compatibility mode lets some HTTP resources load
        // inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with, the resultCode it
     * returned, and any additional data from it.
     *
     * @param requestCode The request code originally supplied to startActivityForResult(),
     *                    allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param intent      An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Called first so that Cordova plugins still receive their own activity results.
        super.onActivityResult(requestCode, resultCode, intent);
        // 悬浮按钮布局高度不是 MATCH_PARENT 时重置
        if(sideButtonManager.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            sideButtonManager.reset();
        }
        // Request code 1 carries a scan result. The parcelable is cast to HmsScan, and its
        // originalValue text is posted as qrcode_result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            HmsScanBase obj = (HmsScan) intent.getParcelableExtra("SCAN_RESULT");
            // A missing result extra ends handling without posting anything.
            if (obj == null) {
                return;
            }
            EventBus.getInstance().post("qrcode_result",obj.originalValue);
        }else if(requestCode == 10 && resultCode == RESULT_OK){
            // Request code 10 forwards the whole result Intent as cloudPayResult; any other code,
            // or a result that is not OK, posts nothing.
            EventBus.getInstance().post("cloudPayResult", intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
            // Landscape, which the chrome client requests for fullscreen views, hides the status
            // bar; portrait restores it with the top-bar colour.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    //横屏全屏显示
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    StatusBarUtils.setFullScreen(this, true);
                    break;
                case Configuration.ORIENTATION_PORTRAIT: {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    StatusBarUtils.setStatusBarColor(this, android.support.v4.content.ContextCompat.getColor(this, R.color.jssdk_layout_top),true);
                    break;
                }
            }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so the suffix is in place when the engine applies its settings.
        preferences.set("AppendUserAgent", "demo_jssdk_1.4.2");

        // Must come before init, because makeWebView looks up cordova_webview in this layout.
        setContentView(getLayoutId());

        // Runs makeWebView and then createViews, so webView is set and the custom clients are
        // installed before initViews uses them.
        super.init();
        //初始化状态栏颜色
        int topColor_int = android.support.v4.content.ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The final argument is true only for opaque white (0xFFFFFFFF); every other colour passes
        // false.
        boolean topColor_isDark = topColor_int == 0xFFFFFFFF;
        StatusBarUtils.setStatusBarColor(this, topColor_int, topColor_isDark);

        // Assigned before any activity result can arrive, because onActivityResult uses it.
        sideButtonManager = SideButtonManager.getInstance(this);

        PushAgent.getInstance(this).onAppStart();
        initViews();
    }

    /**
     * 页面加载出错时，若配置了 errorUrl 且不是出错页面本身，则加载 errorUrl
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // errorUrl comes from the Cordova preferences; if it is not configured, the method does
        // nothing.
        final String errorUrl = preferences.getString("errorUrl", null);

        // Skips the redirect when errorUrl itself is the page that failed, so a broken error page
        // cannot reload in a loop.
        if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
            // showWebPage works on the view, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appView.showWebPage(errorUrl, false, true, null);
                }
            });
        }
    }

    public void initViews(){

        Intent mintent = getIntent();
        // Each missing string extra becomes null and overwrites the field's default, so url, title
        // and the share fields can be null after this block.
        if (mintent != null){
            url = mintent.getStringExtra("URL");
            title = mintent.getStringExtra("TITLE");
            isGoBack = mintent.getStringExtra("ISGOBACK");
            topType = mintent.getStringExtra("TOP_TYOE");
            hasShare = mintent.getBooleanExtra("HAS_SHARE",false);
            shareTitle = mintent.getStringExtra("SHARE_TITLE");
            shareText = mintent.getStringExtra("SHARE_TEXT");
            shareUrl = mintent.getStringExtra("SHARE_URL");
            imagePath = mintent.getStringExtra("IMAGE_PATH");
            imageUrl = mintent.getStringExtra("IMAGE_URL");
        }

        String savedValue = SPUtils.getInstance().getString("", "");
        if(!StringUtils.isEmpty(savedValue)) {
            SPUtils.getInstance().put("", "");
        }
        // Starts loading before the remaining views are wired, so the clients installed in
        // createViews already see this load.
        super.loadUrl(url);
        SPUtils.getInstance().put("", url);
        errorLayout = findViewById(R.id.error_rl);
        // 加载 ErrorView
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview,errorLayout,false);
        // The error view is inflated once here; onPageFinished only toggles the visibility of its
        // container.
        errorLayout.addView(view);

        fullscreenContainer = findViewById(R.id.framelayout);
        AttachSideButton asBtn_debug = findViewById(R.id.asBtn_debug);

        topLayout = findViewById(R.id.top_rl);
        // 顶部栏显示 1 为不显示，其他显示
        topLayout.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        closeButton = findViewById(R.id.top_close_iv);
        titleTextView = findViewById(R.id.webview_title);
        // If this is null or empty, onPageFinished fills the title from the page itself.
        titleTextView.setText(title);
        titleTextView.setTextColor(Color.WHITE);

        ImageView shareIv = findViewById(R.id.top_share_iv);

        closeButton.setOnClickListener(v -> finish());
        // Clears the error flag, then reloads the current page when no failure has been recorded,
        // or loads the last failing URL again.
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            hasLoadError = false;
            if( lastErrorUrl == null || "".equals(lastErrorUrl)){
                webView.reload();
            }else{
                webView.loadUrl(lastErrorUrl);
            }
        });

        // Closes at once when isGoBack is "1"; otherwise it steps back through web history and
        // closes only when there is none left.
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            if ("1".equals(isGoBack)){
                finish();
            }else{
                if (webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
        findViewById(R.id.asBtn_debug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when ClickUtils reports a fast repeat click, so one gesture
                // cannot open several windows.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String prodUrl = "https://robot.example/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID";
                String btnText = "";
                SmartLuWebviewActivity.start(WebviewActivity.this, prodUrl, btnText);
            }
        });
        // The share icon keeps its layout visibility and gets no listener unless hasShare is true.
        if (hasShare) {
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(v -> {
                showShareDialog();
            });
        }
    }

    /**
     * Same as the five-argument start.
     */
    public static void intentActivity(Activity context, String url, String title, String isGoBack, String topType) {
        start(context, url, title, isGoBack, topType);
    }

    public static void start(Activity context, String url, String title, String isGoBack, String topType) {
        // Share is turned off, and the share fields are passed as empty strings.
        start(context, url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    /**
     * The extra keys must match those read in initViews, including TOP_TYOE exactly as spelled
     * there.
     */
    public static void start(Activity context, String url, String title, String isGoBack, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl){
        Intent intent = new Intent();
        intent.setClass(context, WebviewActivity.class);
        intent.putExtra("URL",url);
        intent.putExtra("TITLE",title);
        intent.putExtra("ISGOBACK",isGoBack);
        intent.putExtra("TOP_TYOE",topType);
        intent.putExtra("HAS_SHARE", hasShare);
        intent.putExtra("SHARE_TITLE", shareTitle);
        intent.putExtra("SHARE_TEXT", shareText);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("IMAGE_URL", imageUrl);
        context.startActivity(intent);
    }

    /**
     * 弹出分享弹框
     */
    private void showShareDialog() {
        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle(shareTitle);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(shareText);
        // A non-empty imagePath takes priority; otherwise imageUrl is used, even when it is null
        // or empty.
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        // 分享链接
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(this);
    }

    public int getLayoutId(){
        return R.layout.jssdk_webview;
    }

    /**
     * Replaces the web view and top bar with a fullscreen view supplied by the page and forces
     * landscape, then undoes all of this when the view is hidden.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private class CustomWebChromeClient extends SystemWebChromeClient {

        private CustomWebChromeClient(SystemWebViewEngine parentEngine){
            super(parentEngine);
        }

        /**
         * 显示自定义视图
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Cordova's handling runs first, before the checks below decide whether this activity
            // takes the view.
            super.onShowCustomView(view, callback);

            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Drops the request when any needed view is missing, without calling the callback.
            if (WebviewActivity.this == null || WebviewActivity.this.fullscreenContainer == null
                    || WebviewActivity.this.webView == null || WebviewActivity.this.topLayout == null) {
                return;
            }

            WebviewActivity.this.customView = view;
            customView.setVisibility(View.VISIBLE);

            WebviewActivity.this.fullscreenContainer.setBackgroundColor(Color.BLACK);
            // Kept so that onHideCustomView can tell the page the view was dismissed.
            customViewCallback = callback;

            WebviewActivity.this.webView.setVisibility(View.GONE);
            // Hiding the top bar and, below, forcing landscape work with onConfigurationChanged to
            // give a fullscreen window.
            WebviewActivity.this.topLayout.setVisibility(View.GONE);
            // 设置横屏
            WebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * 隐藏自定义视图
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // There is nothing to undo when no custom view is active, for example after an early
            // return in onShowCustomView.
            if (customView == null) {
                return;
            }

            // webView显示出来
            WebviewActivity.this.webView.setVisibility(View.VISIBLE);

            // 隐藏自定义视图
            customView.setVisibility(View.GONE);

            // 标题栏显示
            WebviewActivity.this.topLayout.setVisibility(View.VISIBLE);

            WebviewActivity.this.fullscreenContainer.setBackgroundColor(Color.TRANSPARENT);
            // 移除自定义视图
            customViewCallback.onCustomViewHidden();
            // Clearing it lets the next onShowCustomView be accepted.
            customView = null;

            // 恢复竖屏
            WebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Adds Referer handling to navigation, records load failures in the activity's fields, and
     * updates the top bar and error overlay when a page finishes.
     */
    private class CustomWebViewClient extends BaseWebViewClient {

        CustomWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine,WebviewActivity.this);
        }

        @Override
        protected void onStartActivity(Intent intent) {
            WebviewActivity.this.startActivity(intent);
        }

        /**
         * Holds the refer value from the last URL that contained &refer. It lasts beyond that
         * navigation and, when not blank, becomes the Referer for later payment-host loads.
         */
        String referer = "";
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.log(new Object[]{"", "url="+url});
            // The URL is decoded and its refer parameter stored. The decoded URL then goes to the
            // base client, or the original URL if decoding throws.
            if(url.contains("&refer")){
                try {
                    url = URLDecoder.decode(url, "utf-8");
                    Map<String, String> query_pairs = StringUtils.getUrlParams(url);
                    referer = query_pairs.get("refer");
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view,url);
            }
            if(url.contains("")){
                if(preferences!=null){
                    preferences.set("AppendUserAgent", "");
                }
                Map<String, String> extraHeaders = new HashMap<String,String>();
                extraHeaders.put("Referer", "");
                webView.loadUrl(url, extraHeaders);
                return true;
            }else if(url.contains("https://mp.weixin.qq.com")){
                Map<String, String> extraHeaders = new HashMap<String,String>();
                extraHeaders.put("Referer", "https://mp.weixin.qq.com");
                if(preferences!=null){
                    preferences.set("AppendUserAgent", "");
                }
                webView.loadUrl(url, extraHeaders);
                return true;
            }else if(url.contains("https://wx.tenpay.com")){
                String referrer = "";
                Map<String, String> extraHeaders = new HashMap<String,String>();
                if (url.contains("redirect_url")) {
                    try {
                        Map<String, String> query_pairs = StringUtils.getUrlParams(URLDecoder.decode(url, "utf-8"));
                        referrer = query_pairs.get("redirect_url");
                        // A blank redirect_url is left unchanged, so the finally block below may
                        // send an empty or null Referer.
                        if (!StringUtils.isBlank(referrer)) {
                            String result = "";
                            if (referrer.startsWith("http://") && referrer.split("http://").length > 1) {
                                result = referrer.split("http://")[1];
                                referrer = "http://" + result.split("/")[0];
                            } else if (referrer.startsWith("https://") && referrer.split("https://").length > 1) {
                                result = referrer.split("https://")[1];
                                referrer = "https://" + result.split("/")[0];
                            }
                        }
                        LogUtils.log(new Object[]{"", "url==" + referrer});
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }finally {
                        // The finally block runs even when decoding throws. A stored refer value
                        // wins over the derived one, and the page is always loaded here with true
                        // returned.
                        if (!StringUtils.isBlank(this.referer)) {
                            extraHeaders.put("Referer", this.referer);
                        } else {
                            extraHeaders.put("Referer", referrer);
                        }
                        webView.loadUrl(url, extraHeaders);
                        return true;
                    }
                } else {
                    // Payment URLs without redirect_url go to the base client with no Referer
                    // added.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }else{
                return super.shouldOverrideUrlLoading(view,url);
            }
        }

        @Override
        protected void onFinish() {
            WebviewActivity.this.finish();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
            // Shows or hides the overlay according to whether this load failed, then resets the
            // flag for the next page.
            if(hasLoadError){
                errorLayout.setVisibility(View.VISIBLE);
            }else {
                errorLayout.setVisibility(View.GONE);
            }
            hasLoadError = false;
            if( view == null){
                return;
            }
            // The close button appears only when there is history, because on the first page the
            // back button already closes the activity.
            if(view.canGoBack()){
                closeButton.setVisibility(View.VISIBLE);
            }else{
                closeButton.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no title came with the Intent.
            if (TextUtils.isEmpty(title)){
                titleTextView.setText(view.getTitle());
            }
            String cookies = CookieManager.getInstance().getCookie(url);
            if(!StringUtils.isEmpty(cookies)&&cookies.contains("")){
                HashMap<String,String> cookieMap = StringUtils.parseCookies(cookies);
                String cookieValue = "";
                if(cookieMap!=null){
                    cookieValue = cookieMap.get("");
                }
                SPUtils.getInstance().put("", cookieValue);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Records the URL so that refresh retries it, and sets the flag that onPageFinished
            // turns into the error overlay.
            lastErrorUrl = failingUrl;
            hasLoadError = true;
        }
    }
}
