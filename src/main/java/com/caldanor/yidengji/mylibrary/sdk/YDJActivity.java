/*
 * Hosts a full-screen WebView that loads a remote home page and lets that page drive native
 * features through a JavaScript bridge named Android. These features are camera and gallery
 * uploads, QR and ID-card scanning, a local record database, cache housekeeping, dialing and app
 * updates. Page requests enter through JsInterface.jsCallNative on the WebView's bridge thread and
 * are dispatched on their JSON "method" field; UI work reaches the main thread through uiHandler
 * messages or runOnUiThread. Replies go back as javascript: URLs that call either nativeCallJs
 * with a new {method, data} object or javaCallJs with the page's own request echoed back and its
 * "data" filled in. Scanner and file-chooser results return through onActivityResult. Unsent
 * database records are posted to a report endpoint on a timer and on onStop, and are flagged once
 * the server answers with code 10000.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldanor.yidengji.mylibrary.sdk.util.ApkInstaller;
import com.caldanor.yidengji.mylibrary.sdk.util.JsonUtil;
import com.caldanor.yidengji.mylibrary.sdk.util.PrefsUtil;
import com.caldanor.yidengji.mylibrary.sdk.db.AcceptBean;
import com.caldanor.yidengji.mylibrary.sdk.db.ICityDbOperate;
import com.caldanor.yidengji.mylibrary.sdk.db.UserBean;
import com.caldanor.yidengji.mylibrary.sdk.download.DownloadService;
import com.eldero.android.complat.config.Backend;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.msd.ocr.idcard.LibraryInitOCR;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class YDJActivity extends BaseFragmentActivity implements View.OnClickListener, BottomDialog.OnBottomDialogListener, BottomDialogImage.OnBottomImageListener {
    // Request code handed to the OCR scanner; onActivityResult treats a result carrying this code
    // as an ID-card scan.
    public static final int SCAN_IDCARD_REQUEST = 1;
    private static String[] requiredPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    // File-chooser callback from onShowFileChooser (API 21+). deliverFileResult or
    // resetFileCallbacks answers it once, with a Uri array or null, and then clears it.
    public ValueCallback<Uri[]> uploadMessage;
    RelativeLayout titleBarLayout;
    // Restored from the "position" key of a saved-state bundle in onCreate; otherwise it stays 0.
    public int showPosition = 0;
    private ImageView backButton;
    private ImageView homeButton;
    // Three-option chooser (camera, gallery, video) that showFileChooser uses when more than one
    // page dialog is open; its events arrive through onItemClick and the other BottomDialog
    // listener methods.
    private BottomDialog pickDialog;
    // Two-option chooser (camera, gallery) used in every other case; its events arrive through the
    // listener methods ending in 22.
    private BottomDialogImage imageDialog;
    // Script built by onKeyDown for the back key while a page dialog is open; the worker thread
    // that posts it reads this field.
    private String pendingJs;
    // Single-Uri callback from the openFileChooser overloads. It is answered and cleared together
    // with uploadMessage, so whichever style the WebView used gets its reply.
    private ValueCallback<Uri> fileCallback;
    // Request codes for camera, gallery and video. onActivityResult routes exactly these three to
    // deliverFileResult, so they must stay distinct from 1, 10, 100 and 101, which the other
    // activities started here use.
    private static int imageCaptureCode = 121;
    private static int pickImageCode = 122;
    private static int videoCaptureCode = 123;

    private RelativeLayout contentContainer;
    private WebView webView;
    private TextView titleView;
    private ProgressBar loadingBar;
    private ImageView errorImage;
    private IntentFilter connectivityFilter;
    private SystemBarTintManager tintManager;
    private Intent pickIntent;
    private RelativeLayout titleBar;
    // Output file of the latest camera or video capture; deliverFileResult falls back to it when
    // the capture app returns no data Uri.
    private File tempFile;
    private String photoName;
    private String videoName;
    // Application context captured in onCreate; intents, OCR init, cache cleaning and APK install
    // use it instead of the activity.
    private Context appContext;
    private boolean initialized = false;
    // Last request object parsed by jsCallNative. sendCacheSize, clearCache and the "version"
    // branch write "data" into it and echo it back, so they rely on it still holding the request
    // being answered.
    private JSONObject callbackData;
    // Request that opened the most recent page dialog; onKeyDown sets its "data" to "1" and sends
    // it back when back is pressed.
    private JSONObject dialogData;
    private String homeUrl = null;
    // Volatile because onPageStarted writes it on the UI thread while isTrustedPage reads it on
    // the WebView's bridge thread.
    private volatile String currentUrl;

    // Reset to true at each page start and cleared by onReceivedError below API 23; onPageFinished
    // reads it to choose between showing the page and showing the error image.
    private boolean networkOk = true;
    private boolean onHomePage = false;
    // Number of dialogs the page reports as open: "dialog" increments it and "closeDialog"
    // decrements it. Above 0 the back key is handed to the page; above 1 the three-option chooser
    // is used.
    private int dialogDepth = 0;
    private RelativeLayout webContainer;
    // Set when message 3 loads the back-key script and cleared by the page's "index" request.
    private boolean reloadPending = false;
    // Starts true, so key presses are swallowed until the first page finishes. onPageStarted sets
    // it and onPageFinished clears it.
    private boolean pageLoading = true;
    // Passed to both chooser dialogs; cleared when a file request's accept types contain "video".
    private boolean allowVideo = true;
    // Delay in milliseconds between runs of the periodic upload, taken from YdjLibrary in
    // onCreate.
    public int upTime;

    // A Handler built with no looper argument binds to the thread constructing the activity, the
    // main thread, so every case runs on the UI thread. Worker threads and the bridge reach the
    // WebView through it. what 1 loads a script, 2 loads a URL with a title and shows the title
    // bar, 3 loads the back-key script and marks reloadPending, 4 hides the title bar, 5 returns
    // to homeUrl.
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String script = (String) msg.obj;
                    webView.loadUrl(script);
                    break;
                case 2:
                    Bundle data = msg.getData();
                    String url = data.getString("url");
                    String title = data.getString("title");
                    // A bundle without a "title" shows the app name instead.
                    if (title == null) {
                        titleView.setText(getString(R.string.app_name));
                    } else {
                        titleView.setText(title);
                    }
                    webView.loadUrl(url);
                    titleBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    String pendingJs = (String) msg.obj;
                    reloadPending = true;
                    webView.loadUrl(pendingJs);
                    break;
                case 4:
                    titleBar.setVisibility(View.GONE);
                    break;
                case 5:
                    webView.loadUrl(homeUrl);
                    break;
            }
        }
    };

    // Held by listInfoFiles while it reads the info directory.
    private Lock fileLock = new ReentrantLock();
    // Makes onPageFinished call checkMobileValid only once, after the first page load.
    private boolean firstLoad = true;
    // Phone number from the "userinfo" extra, sent to the validity check after the first page
    // load; it stays null if that extra cannot be parsed.
    private String mobile = null;
    // True between a successful bindService and the matching unbindService. onDestroy and the
    // download listener check it so that they unbind at most once.
    private boolean serviceBound;
    // Set after a chooser item starts a capture or pick. The next resetFileCallbacks call then
    // consumes it and leaves the pending callbacks for onActivityResult.
    private boolean filePicking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            showPosition = savedInstanceState.getInt("position");
        }
        setContentView(R.layout.activity_main_new);
        Intent intent = getIntent();
        String userinfo = intent.getStringExtra("userinfo");

        // The "userinfo" extra is a JSON string. A parse failure or a missing "mobile" key is only
        // logged, leaving mobile null for checkMobileValid.
        try {
            userInfo = new JSONObject(userinfo);
            mobile = userInfo.getString("mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int coarseLocationPermission = ActivityCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermission = ActivityCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int writeStoragePermission = ActivityCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ActivityCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.CAMERA);

        // Permissions are requested only when at least one of these five is missing.
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED || fineLocationPermission != PackageManager.PERMISSION_GRANTED ||
                writeStoragePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED) {

            // From API 23 the request is further limited to when coarse location is missing. It
            // asks for all five and then again for fine location, both with code 1, which
            // onRequestPermissionsResult does not handle.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(YDJActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, 1);

                    ActivityCompat.requestPermissions(YDJActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            } else {
                // Uses code 100, which the health-code scanner shares. onRequestPermissionsResult
                // passes over it because its first permission is coarse location rather than
                // CAMERA.
                ActivityCompat.requestPermissions(YDJActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        }

        //初始化webView
        initWebView();
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Read once here, so later changes in YdjLibrary do not alter the timer.
        upTime = YdjLibrary.getInstance().getIntervalTime();
        // 定时上传未上传的记录
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                uploadPendingRecords();
                if (uiHandler != null) {
                    uiHandler.postDelayed(this, upTime);
                }
            }
        });

    }

    /**
     * 验证登录
     */
    private void checkMobileValid(String mobile) {
        // Checks the mobile number with a GET using 10-second timeouts. On success the response's
        // "data" is stored as "checkResult" in userInfo, and the whole userInfo is sent to the
        // page as method checkUserinfo. Errors are ignored, so the page then gets no reply.
        GetRequest request = (GetRequest) OkGo.get("http://203.0.113.10:8081/userapi/valid/mobile/" + mobile)
                .writeTimeOut(10 * 1000).connTimeOut(10 * 1000).readTimeOut(10 * 1000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject res = new JSONObject(s);
                    JSONObject jsCall = new JSONObject();
                    userInfo.put("checkResult", res.get("data"));
                    jsCall.put("data", userInfo);
                    jsCall.put("method", "checkUserinfo");
                    final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                    // The script is loaded through runOnUiThread because WebView calls must run on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(script);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 上传所有未上传的记录，成功后修改标志位
     */
    private void uploadPendingRecords() {
        // Reads the records that ICityDbOperate.query returns for 0. The list is final so that the
        // success callback can pass this same list to updateUpflag.
        final List<UserBean> records = ICityDbOperate.getInstance().query(0);
        JSONArray arrays = new JSONArray();
        for (int i = 0; i < records.size(); i++) {
            // Each record's toString form is parsed as JSON after every backslash is removed; a
            // record that still fails to parse is only logged and left out of the array.
            String jsonString = records.get(i).toString().replace("\\", "");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
                arrays.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String url = YdjLibrary.getInstance().getUploadUrl() + "reportData";

        // With nothing to send, no request is made and no flags change.
        if (arrays.length() == 0) {//无未上传数据
        } else {//上传到报工平台，修改标志位
            // POSTs the whole array as JSON to the upload base URL plus "reportData", tagged with
            // that URL, with 60-second timeouts.
            PostRequest request = (PostRequest) OkGo.post(url)
                    .tag(url)
                    .upJson(String.valueOf(arrays))
                    .connTimeOut(60 * 1000)
                    .readTimeOut(60 * 1000)
                    .writeTimeOut(60 * 1000);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject res = new JSONObject(s);

                        // Only a body whose "code" is 10000 marks the records. Any other code or
                        // an unparsable body leaves them for the next run.
                        if (10000 == res.getInt("code")) {

                            ICityDbOperate.getInstance().updateUpflag(records);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network errors leave the flags untouched, so the same records are sent again
                    // by a later timer tick or onStop.
                    super.onError(call, response, e);
                }
            });
        }
    }

    private void initWebView() {
        // contentContainer and webContainer both refer to the R.id.webview_main layout.
        contentContainer = (RelativeLayout) findViewById(R.id.webview_main);

        // homeUrl is the first page loaded and also the reference for isTrustedPage and the home
        // check in onPageFinished. Changing it changes which pages may use the bridge.
        homeUrl = Backend.url("http://203.0.113.10:8081/prodapp/");
        errorImage = (ImageView) findViewById(R.id.network_not);
        webContainer = (RelativeLayout) findViewById(R.id.webview_main);

        //拍照提示
        String[] items = {"打开相机", "从图库中选择", "录像"};
        String[] items2 = {"打开相机", "从图库中选择"};
        pickDialog = BottomDialog.newInstance("测试", "返回", items);
        pickDialog.setOnBottomDialogListener(this);
        imageDialog = BottomDialogImage.newInstance("测试", "返回", items2);
        imageDialog.setOnBottomImageListener(this);

        //定义标题栏,工具栏
        titleBarLayout = findViewById(R.id.title_height_rl);
        StatusBarUtil.initMarginTopWithStatusBarHeight(titleBarLayout, this);
        backButton = findViewById(R.id.hengyang_web_back);
        backButton.setOnClickListener(this);
        homeButton = findViewById(R.id.hengyang_web_home);
        homeButton.setOnClickListener(this);
        titleBar = (RelativeLayout) findViewById(R.id.title_top);
        titleView = (TextView) findViewById(R.id.hengyang_web_title);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        webView = (WebView) findViewById(R.id.webview_shedule);
        WebSettings settings = webView.getSettings();
        //可以运行js
        settings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        //设置加载进来的页面自适应手机屏幕（内容将缩放至页面大小）
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setNeedInitialFocus(false);
        //设为透明
        webView.setBackgroundColor(0);
        settings.setDomStorageEnabled(true);
        //打开地理位置访问权限
        settings.setGeolocationEnabled(true);
        //应用数据库路径设置
        settings.setDatabaseEnabled(true);
        // The geolocation database lives in the app's private "database" directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        //重写WebViewChromeClient，处理file上传
        webView.setWebChromeClient(new WebChromeClient() {
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                showFileChooser();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                fileCallback = uploadMsg;
                showFileChooser();
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                showFileChooser();
            }

            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Keeps the array callback. Returning true tells the WebView that the app will
                // answer it later through deliverFileResult or resetFileCallbacks.
                uploadMessage = filePathCallback;
                String[] mTypes = fileChooserParams.getAcceptTypes();
                for (int fc = 0; fc < mTypes.length; fc++) {
                    if (mTypes[fc].indexOf("video") != -1) {
                        allowVideo = false;
                    }
                }
                try {
                    showFileChooser();
                    return true;
                } catch (Exception e) {
                    // If the dialog cannot be shown, the callback is dropped and false hands the
                    // request back to the WebView's default handling.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin without remembering it (retain
                // false), then checks Android's own location permission as onCreate does.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(YDJActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        ActivityCompat.requestPermissions(YDJActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1);
                    }
                } else {
                    ActivityCompat.requestPermissions(YDJActivity.this,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                }
            }

        });

        settings.setLoadWithOverviewMode(true);
        //隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        //允许加载webview图片
        settings.setBlockNetworkImage(false);

        settings.setBlockNetworkLoads(false);
        //设置网页自动加载图片
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setBuiltInZoomControls(true);
        //设置缓存路径
        String appCachePath = appContext.getExternalCacheDir().getAbsolutePath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(appCachePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //页面加载情况监听
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重新载入
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page fails rather than
                // continuing.
                handler.cancel();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // An empty URL closes the activity.
                if ("".equals(url)) {
                    finish();
                }
                // From this point isTrustedPage judges the page being loaded, not the previous
                // one.
                currentUrl = url;
                // Each load starts hopeful and hidden behind the spinner; onPageFinished decides
                // what to show.
                networkOk = true;
                pageLoading = true;
                loadingBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                pageLoading = false;
                super.onPageFinished(view, url);
                // The reply to checkMobileValid is a script that calls into the page, so it is
                // requested only after a page has finished loading.
                if (firstLoad) {
                    checkMobileValid(mobile);
                    firstLoad = false;
                }
                // Exact string match: the same page with a query string or a different trailing
                // slash does not count as home.
                if (url.equals(homeUrl)) {
                    onHomePage = true;
                } else {
                    onHomePage = false;
                }
                if (networkOk) {
                    loadingBar.setVisibility(View.GONE);
                    errorImage.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    loadingBar.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 this overload leaves the page visible. Below that, a failure hides
                // the page and shows the error image, which onPageFinished keeps because networkOk
                // is then false.
                if (Build.VERSION.SDK_INT >= 23) {

                } else {
                    networkOk = false;
                    errorImage.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });

        // Exposed to pages as window.Android; its single method jsCallNative takes a JSON string.
        webView.addJavascriptInterface(new JsInterface(), "Android");
        //加载视图
        webView.loadUrl(homeUrl);
        //缓存超过上限时清空
        try {
            // Clears the internal cache at startup when CacheUtil.getCacheSizeint reports 80 or
            // more; a failure while measuring only skips the cleanup.
            if (CacheUtil.getCacheSizeint(this.getCacheDir()) >= 80.00) {
                CacheUtil.cleanInternalCache(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加相机和图库选项框
     */

    private void showFileChooser() {
        // With more than one page dialog open, the three-option chooser that includes video is
        // shown; otherwise the two-option one. Both receive allowVideo.
        if (dialogDepth > 1) {
            pickDialog.showDialog(getSupportFragmentManager(), allowVideo);
        } else {
            imageDialog.showDialog(getSupportFragmentManager(), allowVideo);
        }
    }

    /**
     * 设置透明状态栏
     */
    @Override
    public void initWindow() {
        // From API 19 the status bar is made translucent and tinted with the transparent colour,
        // so the layout draws beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.transparent));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Back steps through WebView history. Home posts message 5 from a new thread, and the
        // handler then loads homeUrl on the UI thread.
        int id = view.getId();
        if (id == R.id.hengyang_web_back) {
            webView.goBack();
        } else if (id == R.id.hengyang_web_home) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 5;
                    uiHandler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a page is loading, every key, including back, is consumed and ignored.
        if (pageLoading)
            return true;
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a page dialog open, back is handled by the page: dialogData gets "data" "1" and
            // goes to javaCallJs through message 3. dialogDepth does not change here; it only
            // drops on "closeDialog". For example, after two "dialog" requests, two back presses
            // send the script twice and depth stays 2.
            if (dialogDepth > 0) {
                try {
                    dialogData.put("data", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pendingJs = "javascript:javaCallJs('" + dialogData.toString() + "')";
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = pendingJs;
                        uiHandler.sendMessage(message);
                    }
                }).start();
            } else {
                // With no page dialog open, the activity's default back handling runs and false is
                // returned.
                superOnBackPressed();
                return false;
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /*************
     * 以下为处理拍照提示框选项点击事件
     *************/
    @Override
    public void onConfirm() {
        // The confirm and key paths of the three-option chooser dismiss it and then answer pending
        // callbacks with null, unless a capture or pick has just started.
        pickDialog.dismiss();
        resetFileCallbacks(false);
    }

    @Override
    public void ondilogkey() {
        pickDialog.dismiss();
        resetFileCallbacks(false);
    }

    @Override
    public void ondilogdiss() {
        // Dismiss-only path: the dialog is already closing, so only the callbacks are reset.
        resetFileCallbacks(false);
    }

    @Override
    public void onItemClick(int position) {
        // Each case starts an external activity whose result returns in onActivityResult.
        // filePicking is set afterwards so that a later dismiss callback leaves the WebView
        // callbacks pending.
        switch (position) {
            case 0: {
                // Without mounted external storage, the camera is not started and filePicking
                // stays false, so a later dismiss cancels the request.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    return;
                }
                // The file name is the current time in milliseconds plus ".jpg", placed in
                // MediaStorage.directory and kept in tempFile for deliverFileResult.
                photoName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                tempFile = new File(MediaStorage.directory, photoName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(YdjLibrary.application, this.getPackageName() + ".fileProvider", tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                startActivityForResult(intent, imageCaptureCode);
            }
            break;

            case 1: {
                pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(pickIntent, pickImageCode);
            }
            break;
            case 2: {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }
                // Video files are named with the current milliseconds plus "video.3gp" and
                // recorded into tempFile the same way as photos.
                videoName = String.valueOf(System.currentTimeMillis()) + "video.3gp";
                tempFile = new File(MediaStorage.directory, videoName);
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(YdjLibrary.application, this.getPackageName() + ".fileProvider", tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                startActivityForResult(intent, videoCaptureCode);
            }
            break;
        }
        // Any other position starts nothing but still sets filePicking.
        filePicking = true;
    }

    /*************
     * 以下为处理拍照提示框选项点击事件
     *************/
    @Override
    public void onConfirm22() {
        // Same handling as onConfirm, for the two-option chooser.
        imageDialog.dismiss();
        resetFileCallbacks(false);
    }

    @Override
    public void ondilogkey22() {
        imageDialog.dismiss();
        resetFileCallbacks(false);
    }

    @Override
    public void ondilogdiss22() {
        resetFileCallbacks(false);
    }

    @Override
    public void onItemClick22(int position) {
        // Mirrors onItemClick without the video case.
        switch (position) {
            case 0: {
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    return;
                }
                photoName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                tempFile = new File(MediaStorage.directory, photoName);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(YdjLibrary.application, this.getPackageName() + ".fileProvider", tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                startActivityForResult(intent, imageCaptureCode);
            }
            break;

            case 1: {
                pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(pickIntent, pickImageCode);
            }
            break;
        }
        filePicking = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void clearUserTable() {
        ICityDbOperate.getInstance().deleteTable();
    }

    /**
     * 保存录入信息到数据库
     */

    private boolean saveRecord(String data, String id) {
        // Maps the page's JSON form onto a UserBean and inserts it with an empty first argument.
        // setPosition is called twice, so the stored position is the recorder position. Contact
        // "是" becomes 1; anything else, including null, becomes 0. It returns true whenever
        // nothing throws.
        AcceptBean bean = JsonUtil.getObject(data, AcceptBean.class);
        UserBean user = new UserBean();
        user.setAddress(bean.getAddress());
        user.setCardNo(bean.getId());
        user.setRecordTime(bean.getDate());
        user.setCityCode(bean.getCity());
        user.setCountyCode(bean.getCounty());
        user.setPosition(bean.getPosition());
        user.setName(bean.getName());
        user.setProvinceCode(bean.getProvince());
        user.setUserId(bean.getRecorderId());
        user.setPhone(bean.getTel());
        user.setPosition(bean.getRecorderPosition());
        user.setRemark(bean.getRemark());
        user.setStreetCode(bean.getStreet());
        user.setTemperature(bean.getTemperature());
        user.setCompany(bean.getCompany());
        if ("是".equals(bean.getContact())) {
            user.setBeenHubei(1);
        } else {
            user.setBeenHubei(0);
        }
        ICityDbOperate.getInstance().insertUserData("", user);
        return true;
    }

    // Returns only the file names, not paths, of entries in filesDir/info, under fileLock. A
    // missing directory or a failed listing gives an empty array.
    private JSONArray listInfoFiles() {
        fileLock.lock();
        JSONArray array = new JSONArray();
        File dir = new File(getFilesDir(), "info");
        if (dir.exists()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File f : children) {
                    array.put(f.getName());
                }
            }
        }
        fileLock.unlock();
        return array;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 100 and 101 come from the health-code and other-code scanner requests. When CAMERA
        // is the first permission and its result is 0 (PERMISSION_GRANTED), the scanner starts
        // with the same code; otherwise the settings prompt appears. Other codes, including 1, are
        // ignored.
        switch (requestCode) {
            case 100:
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == 0) {
                        Intent openCameraIntent = new Intent();
                        openCameraIntent.setClass(appContext, CaptureActivity.class);
                        startActivityForResult(openCameraIntent, 100);
                    } else {
                        startAlertDiaLog();
                    }
                }
                break;
            case 101:
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == 0) {
                        Intent openCameraIntent = new Intent();
                        openCameraIntent.setClass(appContext, CaptureActivity.class);
                        startActivityForResult(openCameraIntent, 101);
                    } else {
                        startAlertDiaLog();
                    }
                }
                break;
        }

    }

    public void startAlertDiaLog() {
        // Explains that camera access is needed. The positive button opens this app's settings
        // page; the negative one only shows a toast.
        AlertDialog.Builder alertDia = new AlertDialog.Builder(YDJActivity.this);
        alertDia.setTitle("说明");
        alertDia.setMessage("需要获取相机权限");
        alertDia.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSetting();
            }
        });
        alertDia.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(YDJActivity.this, "当您点击我们会再次询问", Toast.LENGTH_SHORT).show();
            }
        });
        alertDia.create();
        alertDia.show();
    }

    public void startSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 10 has no case in onActivityResult, so returning from settings does nothing
        // by itself.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // File request codes go to deliverFileResult before the result-code check, so a cancelled
        // capture still answers the page, with null.
        if (requestCode == imageCaptureCode || requestCode == pickImageCode || requestCode == videoCaptureCode) {
            deliverFileResult(requestCode, resultCode, intent);
            return;
        }
        // Every other request acts only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_IDCARD_REQUEST:
                    // ID card: the OCRResult JSON loses its image paths, and its "num" looks up
                    // the stored record to add tel, company, contact and remark. Backslashes are
                    // doubled and single quotes escaped because the JSON sits inside a
                    // single-quoted JS string. For example, a remark a'b appears as a\'b in the
                    // script text and reads back as a'b.
                    String ocrResult = intent.getStringExtra("OCRResult");
                    try {
                        JSONObject res = new JSONObject(ocrResult);
                        JSONObject jsCall = new JSONObject();
                        res.remove("imgPath");
                        res.remove("headPath");
                        String cardNo = res.getString("num");
                        UserBean bean = ICityDbOperate.getInstance().queryByCardNo(cardNo);
                        res.put("tel", bean.getPhone());
                        res.put("company", bean.getCompany());
                        if (1 == bean.getBeenHubei()) {
                            res.put("contact", "是");
                        } else {
                            res.put("contact", "否");
                        }
                        res.put("remark", bean.getRemark());
                        jsCall.put("data", res);
                        jsCall.put("method", "camera");
                        final String script = "javascript:nativeCallJs('" + jsCall.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
                        webView.loadUrl(script);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 100://健康码扫描
                    // Health code. With no extras, a failure result is sent whose data is the
                    // inner object serialised as a string. With result_type 1, result_string is
                    // parsed, its "data" is enriched from the database as for ID cards, and the
                    // whole object is sent. Other result types send nothing.
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle == null) {
                            try {
                                JSONObject jsCall = new JSONObject();
                                JSONObject bodyDate = new JSONObject();
                                bodyDate.put("result", "扫描失败");
                                jsCall.put("data", bodyDate.toString());
                                jsCall.put("method", "cameraHealthCode");
                                final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                                webView.loadUrl(script);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (bundle.getInt("result_type") == 1) {
                            String scanResult = bundle.getString("result_string");
                            try {
                                JSONObject object = new JSONObject(scanResult);
                                JSONObject res = object.getJSONObject("data");
                                String cardNo = res.getString("num");
                                UserBean bean = ICityDbOperate.getInstance().queryByCardNo(cardNo);
                                res.put("tel", bean.getPhone());
                                res.put("company", bean.getCompany());
                                if (1 == bean.getBeenHubei()) {
                                    res.put("contact", "是");
                                } else {
                                    res.put("contact", "否");
                                }
                                res.put("remark", bean.getRemark());
                                object.put("method", "cameraHealthCode");
                                final String script = "javascript:nativeCallJs('" + object.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
                                webView.loadUrl(script);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 101:
                    // Other codes. With no extras, the failure data is sent as an object. With
                    // result_type 1, the raw scanned text becomes "data", and JSONObject.toString
                    // escapes any double quotes in it.
                    if (intent != null) {
                        Bundle bundle = intent.getExtras();
                        if (bundle == null) {
                            try {
                                JSONObject jsCall = new JSONObject();
                                JSONObject bodyDate = new JSONObject();
                                bodyDate.put("result", "扫描失败");
                                jsCall.put("data", bodyDate);
                                jsCall.put("method", "cameraOtherCode");
                                final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                                webView.loadUrl(script);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (bundle.getInt("result_type") == 1) {
                            String scanResult = bundle.getString("result_string");
                            try {
                                JSONObject jsCall = new JSONObject();
                                jsCall.put("data", scanResult);
                                jsCall.put("method", "cameraOtherCode");
                                final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                                webView.loadUrl(script);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
            }
        }
    }


    /**
     * 取消并清空文件选择回调
     */
    private void resetFileCallbacks(boolean isFileCallback) {
        // 弹窗消失后通知网页取消本次选择；已选了拍照、图库或录像时，结果由 onActivityResult 回传
        if (filePicking) {
            filePicking = false;
            return;
        }
        // A null answer tells the WebView that the choice was cancelled, so the page can open the
        // chooser again. Each callback is cleared so it is answered only once.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * 将选择或拍摄的文件回传给网页
     */
    private void deliverFileResult(int requestCode, int resultCode, Intent intent) {
        // On RESULT_OK the intent's data Uri is used. When there is none and the request was a
        // camera or video capture, tempFile is used if it exists. For example, a camera app that
        // writes to EXTRA_OUTPUT and returns no data yields Uri.fromFile(tempFile). Every other
        // outcome passes null, meaning cancel.
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.getData() != null) {
                result = intent.getData();
            } else if (requestCode != pickImageCode && tempFile != null && tempFile.exists()) {
                result = Uri.fromFile(tempFile);
            }
        }
        if (uploadMessage != null) {
            // The array-style callback gets a one-element array, or null when nothing was chosen.
            uploadMessage.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessage = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    /**
     * 当前页面是否与首页同源
     */
    private boolean isTrustedPage() {
        // Copies the volatile field once so that the null check and the parse see the same value.
        String url = currentUrl;
        if (url == null || homeUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(homeUrl);
        // Host (ignoring case), port and scheme must all match homeUrl; path and query do not
        // matter. Uri.getPort returns -1 when no port is written, so an explicit default port does
        // not match an omitted one.
        return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost())
                && home.getPort() == page.getPort()
                && String.valueOf(home.getScheme()).equalsIgnoreCase(page.getScheme());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uploads on every stop as well, independently of the timer.
        uploadPendingRecords();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first so that no further page callbacks reach the handler.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null); // 避免Activity退出后仍处理消息和定时任务
            uiHandler = null;
        }
        // Unbinds only if the update download was bound and has not finished.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }

    // Parsed from the "userinfo" extra in onCreate; checkMobileValid adds "checkResult" to it and
    // sends it to the page.
    private JSONObject userInfo;

    // Only methods annotated with JavascriptInterface are reachable from pages on API 17 and
    // above; this one runs on the WebView's bridge thread, not the UI thread.
    private class JsInterface {
        @JavascriptInterface

        public void jsCallNative(String json) {
            // Requests from a page whose origin differs from homeUrl are dropped without a reply.
            if (!isTrustedPage()) {
                return;
            }
            try {
                // callbackData is replaced on each request. getString throws on a missing
                // "method", and the outer catch only logs it.
                callbackData = new JSONObject(json);
                String methodString = callbackData.getString("method");
                if (!((null == methodString) || (methodString.length() == 0))) {
                    if (methodString.equals("cameraHealthCode")) {
                        // With CAMERA granted, the scanner starts at once with code 100 (or 101
                        // below). Otherwise the permission request uses the same code, and
                        // onRequestPermissionsResult starts the scanner once access is granted.
                        if (ContextCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            Intent openCameraIntent = new Intent();
                            openCameraIntent.setClass(appContext, CaptureActivity.class);
                            startActivityForResult(openCameraIntent, 100);
                        } else {
                            ActivityCompat.requestPermissions(YDJActivity.this,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 100);
                        }
                    } else if (methodString.equals("cameraOtherCode")) {
                        if (ContextCompat.checkSelfPermission(YDJActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            Intent openCameraIntent = new Intent();
                            openCameraIntent.setClass(appContext, CaptureActivity.class);
                            startActivityForResult(openCameraIntent, 101);
                        } else {
                            ActivityCompat.requestPermissions(YDJActivity.this,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                    , 101);
                        }
                    } else if (methodString.equals("thirdParty")) {
                        // The request is copied into a final local for the worker thread. Message
                        // 2 loads "url" with the optional "title" and shows the title bar.
                        final JSONObject request = callbackData;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 2;
                                try {
                                    message.obj = request.getString("url");
                                    Bundle data = new Bundle();
                                    data.putString("url", request.getString("url"));
                                    if (request.has("title")) {
                                        data.putString("title", request.getString("title"));
                                    } else {
                                        data.putString("title", getString(R.string.app_name));
                                    }
                                    message.setData(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                uiHandler.sendMessage(message);
                            }
                        }).start();
                    } else if (methodString.equals("caheSize")) {
                        sendCacheSize();
                    } else if (methodString.equals("dialog")) {
                        // Remembers the dialog request for the back key and counts it as open.
                        dialogData = callbackData;
                        dialogDepth++;
                    } else if (methodString.equals("closeDialog")) {
                        dialogDepth--;
                    } else if (methodString.equals("clearCahe")) {
                        clearCache();
                    } else if (methodString.equals("phone")) {
                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + callbackData.getString("data"));
                        intent.setData(data);
                        startActivity(intent);
                    } else if (methodString.equals("share")) {
                        JSONObject data = callbackData.getJSONObject("data");
                        String url = data.getString("url");
                        String title = data.getString("title");
                        String content = data.getString("content");
                        String imageUrl = data.getString("img");
                    } else if (methodString.equals("version")) {
                        try {
                            // Echoes the request back through javaCallJs with the version name as
                            // "data".
                            callbackData.put("data", getVersionV());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final String script = "javascript:javaCallJs('" + callbackData.toString() + "')";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = script;
                                uiHandler.sendMessage(message);
                            }
                        }).start();
                    } else if (methodString.equals("updateApp")) {
                        // The update prompt appears only when the page's versionCode exceeds the
                        // one getVersionCode reports. Confirming binds DownloadService, and
                        // serviceConnection installs the APK once the download is complete.
                        JSONObject res = callbackData.getJSONObject("data");
                        int versionCode = res.getInt("versionCode");
                        if (versionCode > getVersionCode(YDJActivity.this)) {
                            //弹框提示更新
                            YDJActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder ad = new AlertDialog.Builder(YDJActivity.this);
                                    ad.setTitle("提示");
                                    ad.setMessage("是否更新版本?");
                                    ad.setIcon(R.mipmap.ic_launcher);
                                    ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent bindIntent = new Intent(YDJActivity.this, DownloadService.class);
                                            bindIntent.putExtra("https://download.example/group1/M00/00/1D/Cm4KHF4-BLeAeO9xAQe8Tys56js658.apk?attname=app-release.apk", "https://download.example/group1/M00/00/1D/Cm4KHF4-BLeAeO9xAQe8Tys56js658.apk?attname=app-release.apk");
                                            // Keeps bindService's result, so unbinding happens
                                            // only after a successful bind.
                                            serviceBound = bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                                        }
                                    });
                                    ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    ad.create().show();
                                }
                            });
                        }
                    } else if (methodString.equals("index")) {
                        // Marks the home page, clears reloadPending, and hides the title bar
                        // through message 4.
                        onHomePage = true;
                        reloadPending = false;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 4;

                                uiHandler.sendMessage(message);
                            }
                        }).start();
                    } else if (methodString.equals("camera")) {
                        // Initialises the OCR library on each request and starts an ID-card scan
                        // with saveImage set. The result returns to onActivityResult under
                        // SCAN_IDCARD_REQUEST.
                        LibraryInitOCR.initOCR(appContext);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("saveImage", true);
                        bundle.putInt("requestCode", SCAN_IDCARD_REQUEST);
                        bundle.putInt("type", 0);
                        LibraryInitOCR.startScan(YDJActivity.this, bundle);

                    } else if (methodString.equals("saveInfo")) {
                        // Stores the form through saveRecord and replies to nativeCallJs with data
                        // true.
                        String data = callbackData.getString("data");
                        String id = callbackData.getString("id");
                        boolean res = saveRecord(data, id);
                        JSONObject jsCall = new JSONObject();
                        jsCall.put("data", res);
                        jsCall.put("method", "saveInfo");
                        final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                        YDJActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });
                    } else if (methodString.equals("getInfoFiles")) {
                        // Replies with the names from listInfoFiles.
                        JSONObject jsCall = new JSONObject();
                        jsCall.put("data", listInfoFiles());
                        jsCall.put("method", "getInfoFiles");
                        final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                        YDJActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });
                    } else if (methodString.equals("getInfo")) {
                        // Loads the records for "dataDate" and maps them back to the page's field
                        // names, including the upload flag and contact 是 or 否. Each is serialised
                        // and re-parsed as in uploadPendingRecords, and the reply is escaped like
                        // the scanner replies.
                        String dataDate = callbackData.getString("dataDate");
                        List<UserBean> datas = ICityDbOperate.getInstance().queryByDate(dataDate);
                        JSONArray array = new JSONArray();

                        List<AcceptBean> beans = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            AcceptBean bean = new AcceptBean();
                            bean.setAddress(datas.get(i).getAddress());
                            bean.setDate(datas.get(i).getRecordTime());
                            bean.setId(datas.get(i).getCardNo());
                            bean.setName(datas.get(i).getName());
                            bean.setRecorderId(datas.get(i).getUserId());
                            bean.setRecorderPosition(datas.get(i).getPosition());
                            bean.setRemark(datas.get(i).getRemark());
                            bean.setTemperature(datas.get(i).getTemperature());
                            bean.setUpFlag(datas.get(i).getUpFlag());
                            bean.setCompany(datas.get(i).getCompany());
                            if (1 == datas.get(i).getBeenHubei()) {
                                bean.setContact("是");
                            } else {
                                bean.setContact("否");
                            }
                            bean.setRemark(datas.get(i).getRemark());
                            beans.add(bean);
                        }

                        for (int i = 0; i < beans.size(); i++) {
                            String jsonString = beans.get(i).toString().replace("\\", "");
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(jsonString);
                                array.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        JSONObject jsCall = new JSONObject();
                        jsCall.put("data", array);
                        jsCall.put("method", "getInfo");
                        final String script = "javascript:nativeCallJs('" + jsCall.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
                        YDJActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });
                    } else if (methodString.equals("deleteUpload")) {
                        // Replies "成功" unless clearUserTable throws, in which case "失败" is sent
                        // instead.
                        String result = "成功";
                        try {
                            clearUserTable();

                        } catch (Exception e) {
                            result = "失败";
                        }
                        JSONObject jsCall = new JSONObject();
                        jsCall.put("data", result);
                        jsCall.put("method", "deleteUpload");
                        final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                        YDJActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });

                    } else if (methodString.equals("setUpTime")) {
                        // Replaces the upload base URL that uploadPendingRecords reads; an empty
                        // value leaves it unchanged.
                        String upLoadUrl = callbackData.getString("uploadUrl");
                        if (upLoadUrl != null && !upLoadUrl.isEmpty()) {
                            YdjLibrary.getInstance().setUploadUrl(upLoadUrl);
                        }
                    } else if (methodString.equals("getVersion")) {
                        // Replies through nativeCallJs with a new object, unlike "version", which
                        // echoes the request through javaCallJs.
                        String result = getVersionV();
                        JSONObject jsCall = new JSONObject();
                        jsCall.put("data", result);
                        jsCall.put("method", "getVersion");
                        final String script = "javascript:nativeCallJs('" + jsCall.toString() + "')";
                        YDJActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(script);
                            }
                        });
                    }
                } else {
                    // An empty method name gets a toast instead of a reply.
                    ToastUtil.showShortToast(appContext, "服务器错误，请稍后重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder comes from DownloadService's own LocalBinder, so the cast gives direct
            // access to the service.
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) iBinder;
            DownloadService service = binder.getService();
            service.setOnProgressListener(new DownloadService.ProgressListener() {
                @Override
                public void onProgress(float progress) {
                    Log.i("YDJActivity", "下载进度：" + progress);
                    // 进度为2表示下载完成，开始安装
                    if (progress == 2) {
                        // serviceBound is cleared before installing, so a repeated report of 2
                        // cannot unbind or install a second time.
                        if (serviceBound) {
                            unbindService(serviceConnection);
                            serviceBound = false;
                            ApkInstaller.installApk(appContext, PrefsUtil.getString("/ytj/temp/", ""));
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private void sendCacheSize() {
        // Falls back to "0m" when measuring fails. Because this runs on the bridge thread, the
        // reply goes out through a new thread and message 1.
        String s = "0m";
        try {
            s = CacheUtil.getCacheSize(this.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            callbackData.put("data", s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String script = "javascript:javaCallJs('" + callbackData.toString() + "')";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                message.obj = script;
                uiHandler.sendMessage(message);
            }
        }).start();
    }

    private void clearCache() {
        // Cleans the internal cache, then echoes the request with data true through message 1,
        // like sendCacheSize.
        CacheUtil.cleanInternalCache(appContext);
        try {
            callbackData.put("data", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String script = "javascript:javaCallJs('" + callbackData.toString() + "')";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                message.obj = script;
                uiHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 获取本软件的版本号
     */
    private int getVersionCode(Context ctx) {
        // Looks up a fixed package name rather than getPackageName. If it is not installed the
        // result is 0, so any positive versionCode from the page triggers the update prompt.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getPackageManager().
                    getPackageInfo("com.caldanor.yidengji.mylibrary.sdk", 0).versionCode;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取versionName
     *
     * @return 返回版本名称
     */
    public String getVersionV() {
        // Returns "1.0.0" if the package lookup fails.
        String version = "1.0.0";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            int versionCode = packageInfo.versionCode;
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
