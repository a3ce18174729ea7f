/*
 * Hosts a Weex component that shows a WebView inside a white FrameLayout and loads an H5 app only
 * after a signed request returns a key and secret for it. initComponentHostView configures the
 * WebView, shows a loading dialog and calls getAppSecretNew. Its callback loads the path
 * attribute's URL and then asks for location permission, while onPageFinished clears the dialog
 * and unlocks executeJsFunction. The key, secret, start time, network and operator values sit in
 * static fields shared with the static MessageHandler, which sends the use report once a city is
 * known; exit and HTTP errors are reported through the same CountModel. JSMethods let Weex drive
 * navigation, and fireWeexEvent relays H5 calls back to Weex as weexEvent.
 */
package com.eldero.android.jssdklib.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.jssdklib.intent.CountModel;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JSSDKModel;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LightAppComponent extends WXComponent {

    private Context mContext;
    private WebView mWebView;
    /**
     * Set true by onPageFinished; executeJsFunction drops any call made before then instead of
     * queuing it.
     */
    private boolean mLoadFinish = false;

    /**
     * Starts at 1 and grows by one for each URL passed through shouldOverrideUrlLoading; the total
     * is sent with the exit report in onActivityDestroy.
     */
    private int num = 1;
    private JmTipDialog mTipDialog;
    //查询环境基础值
    private static CountModel mCountModel;
    /**
     * These fields are static so the static MessageHandler can read them, which also means every
     * instance of this component shares and overwrites the same values.
     */
    private static long startthetimes;
    private static String net;
    private static String providersnet;
    /**
     * Filled only by a successful secret response; every report call below checks that the key is
     * non-empty first, so nothing is reported until it arrives.
     */
    private static String jssdkkey;
    private static String loginname = "";
    private static String jssdksercret;
    /**
     * Subscription to the location permission request, disposed in onActivityDestroy.
     */
    private Disposable mDisposable;
    private static AMapLocationUtils getLocationUtil;
    /**
     * Each flag limits its error report to once per component, whether the error was detected by
     * HTTP status or by page title.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    public LightAppComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public LightAppComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }


    @Override
    protected View initComponentHostView(@NonNull Context context) {
        mContext = context;
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);
        mWebView = new WebView(context);
        //布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mWebView.setLayoutParams(layoutParams);
        //防止添加任意Javascript引入的安全风险屏蔽非法入侵
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        frameLayout.addView(mWebView);
        // initWebView must run before getAppSecretNew, because the secret callback loads into the
        // configured WebView and the reports rely on mCountModel being created there.
        initWebView(mWebView);
        mTipDialog = new JmTipDialog.Builder(mContext)
                .setIconType(1)
                .setTipWord("加载中...")
                .create(true);
        // The dialog stays up until onPageFinished cancels it or destroy dismisses it.
        mTipDialog.show();
        getAppSecretNew();
        return frameLayout;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Stops location and the permission subscription first, then sends the exit report with
        // the page count and the start and end times, only when both key and secret were received.
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            mCountModel.countExitInfo(jssdkkey, jssdksercret, "", "0", num, startthetimes, System.currentTimeMillis());
        }
    }

    @Override
    public void destroy() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // mWebView is set to null so that the getWebView() guards in the JS methods and callbacks
        // turn any later call into a no-op.
        if (getWebView() != null) {
            getWebView().removeAllViews();
            getWebView().destroy();
            mWebView = null;
        }
        super.destroy();
    }

    /**
     * 将h5的事件通过fireEvent以weexEvent的形式传递给weex
     */
    @JavascriptInterface
    public void fireWeexEvent(String key, String type) {
        // Delegates with null params, which the three-argument form turns into an empty string.
        fireWeexEvent(key, type, null);
    }

    /**
     * 将h5的事件通过fireEvent以weexEvent的形式传递给weex
     */
    @JavascriptInterface
    public void fireWeexEvent(String key, String type, String params) {
        // Null arguments become empty strings so Weex always receives all three keys; for example
        // fireWeexEvent("share", "open") sends module share, method open and params "".
        Map data = new HashMap();
        data.put("module", key == null ? "" : key);
        data.put("method", type == null ? "" : type);
        data.put("params", params == null ? "" : params);
        if (getWebView() != null) {
            // JavascriptInterface methods run on a background thread, so the event is posted to
            // the WebView's thread before fireEvent; once the WebView is destroyed, the event is
            // dropped.
            getWebView().post(() -> fireEvent("weexEvent", data));
        }
    }

    /**
     * 通过执行这个方法让h5使用定义好的方法去执行js
     *
     * @param params
     * @param callback
     */
    @JSMethod
    public void executeJsFunction(String params, JSCallback callback) {
        // Calls made before the first page finishes or after destroy return without invoking the
        // callback.
        if (!mLoadFinish || getWebView() == null) {
            return;
        }
        // params is inserted into the script unquoted, so it must already be a JavaScript
        // expression such as a JSON object literal, and the page must define nativeCallback; the
        // script's result string goes back to Weex as res.
        evaluateJS("javascript:nativeCallback(" + params + ")", s -> {
            if (callback != null) {
                Map<String, Object> data = new HashMap<>();
                data.put("res", s);
                callback.invoke(data);
            }
        });
    }

    /**
     * 刷新
     */
    @JSMethod
    public void reload() {
        if (getWebView() != null) {
            getWebView().reload();
        }
    }

    /**
     * webview前进下一页
     */
    @JSMethod
    public void goForward() {
        if (getWebView() != null) {
            getWebView().goForward();
        }
    }

    /**
     * webview返回上一页
     */
    @JSMethod
    public void goBack() {
        // When there is no history left, going back closes the hosting activity instead.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            close();
        }
    }

    /**
     * 关闭webview
     */
    @JSMethod
    public void close() {
        // Does nothing unless the context is an Activity.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Nullable
    private WebView getWebView() {
        return mWebView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        // Session values are captured once, when the host view is built, and are not refreshed
        // later.
        mCountModel = new CountModel();
        startthetimes = System.currentTimeMillis();
        loginname = ElderoJSSDKUtil.getLoginName();
        providersnet = PhoneUtils.getSimOperatorCode();
        net = NetworkUtils.getNetworkType();
        WebSettings webSetting = webView.getSettings();
        //修改UserAgent
        String userAgent = webSetting.getUserAgentString().replace("Android", "eldero_weex");
        webSetting.setJavaScriptEnabled(true);  //设置Javascript可用
        webSetting.setAppCacheEnabled(true);  //设置应用缓存可用
        webSetting.setUseWideViewPort(true); //支持viewport
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(false);   //禁止缩放
        webSetting.setBuiltInZoomControls(false); //关闭内置缩放控件
        webSetting.setAllowFileAccess(false);   //设置禁止访问文件数据
        webSetting.setUserAgentString(userAgent); //UA
        webSetting.setSavePassword(false);        //不保存密码
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never follows a link on its own;
                // ordinary links are loaded again in the same view by the last branch.
                num++;
                Activity activity = (Activity) mContext;
                // alipays: links are parsed as intent URIs and handed to another app; adding
                // BROWSABLE and clearing component and selector leaves the target for the system
                // to choose instead of one named inside the URL. If no app handles it, the
                // exception is logged and the page stays as it is.
                if (url.contains("alipays:")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                        || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                        || url.endsWith(".rar") || url.endsWith(".zip")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("是否下载此附件？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create();
                    alertDialog.show();
                    return true;
                } else if (url.endsWith("/back")) {
                    activity.finish();
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page, including later navigations, marking the component
                // ready for executeJsFunction.
                mLoadFinish = true;
                mTipDialog.cancel();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only main-frame failures count; errors from images, scripts or iframes are
                // ignored.
                if (!request.isForMainFrame()) {
                    return;
                }
                int statusCode = errorResponse.getStatusCode();
                // A 404 is reported as error type 1 and a 500 as type 2, each at most once per
                // component and only after the key has arrived; other status codes are not
                // reported.
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)) {
                    if (statusCode == 404) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                        is404Request = true;
                    }
                }
                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey)) {
                    if (statusCode == 500) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                        is500Request = true;
                    }
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // From API 23 the HTTP hook covers errors, so the title check only runs on older
                // versions; on API 21 and 22 both hooks can fire, and the shared flags keep each
                // report to one.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)) {
                    // A title containing 404 or error in any case counts as type 1, and a title
                    // containing 500 counts as type 2.
                    if ((title.contains("404") || title.toLowerCase().contains("error"))) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                        is404Request = true;
                    }
                }
                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey)) {
                    if ((title.contains("500"))) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                        is500Request = true;
                    }
                }
            }
        });

        // Downloads the page starts are passed to an external app without asking, using the same
        // browsable-only intent as alipays links.
        webView.setDownloadListener((url, userAgent1, contentDisposition, mimetype, contentLength) -> {
            Activity activity = (Activity) mContext;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        });
    }

    private void getAppSecretNew() {
        long time = System.currentTimeMillis();
        // tokenuuid is the MD5 of the time, fixed text and the device UUID; the same time is sent
        // as uniquecode and passed to createSigh, so the token can be recomputed from the request.
        String token = time + "318qwe" + Constant.UUID;
        String tokenuuid = EncryptUtils.encryptMD5ToString(token);
        // The component needs a path attribute: it is both sent for signing and the URL loaded on
        // success.
        String appUrl = getAttrs().get("path").toString();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("appUrl", appUrl);
        paramMap.put("udid", Constant.UUID);
        paramMap.put("uniquecode", String.valueOf(time));
        paramMap.put("tokenuuid", tokenuuid);
        JSSDKModel jssdkModel = new JSSDKModel();
        String data = new JSONObject(paramMap).toString();
        jssdkModel.createSigh(ConstantNew.APP_ID, ConstantNew.APP_SECRET_ID, data, time + "", new JSSDKModel.requestCallBackData() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    // Only code "200" counts as success; a missing code defaults to "0" and goes
                    // to fail.
                    String code = jsonObj.optString("code", "0");
                    if (code.equals("200")) {
                        String tempData = jsonObj.optString("data", "");
                        // A blank payload is handled as a failure with code 200, so the fallback
                        // page loads.
                        if (StringUtils.isSpace(tempData)) {
                            fail(code);
                            return;
                        }
                        // The payload is nested: data holds a JSON string whose own data object
                        // carries key, secret and the module lists. If that inner object is
                        // missing, the resulting exception is caught and the fallback page loads.
                        JSONObject dataObj = new JSONObject(tempData);
                        dataObj = dataObj.optJSONObject("data");
                        jssdkkey = dataObj.optString("key", "");
                        jssdksercret = dataObj.optString("secret", "");
                        JSONArray modules = dataObj.optJSONArray("modules");
                        int len = 0;
                        while (modules != null && len < modules.length()) {
                            JSONObject tObj = modules.getJSONObject(len);
                            tObj.optString("unicodeId", "");
                            tObj.optInt("isopen", 0);
                            len++;
                        }
                        len = 0;
                        JSONArray appModules = dataObj.optJSONArray("appModules");
                        while (appModules != null && len < appModules.length()) {
                            JSONObject tObj = appModules.getJSONObject(len);
                            tObj.optString("unicodeId", "");
                            tObj.optInt("isopen", 0);
                            len++;
                        }
                        // The app URL is loaded only after key and secret are stored, so errors on
                        // the first page can already be reported; location permission is requested
                        // next.
                        if (getWebView() != null) {
                            getWebView().loadUrl(appUrl);
                        }
                        location();
                    } else {
                        fail(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parsing failure, like fail, loads a fixed fallback address instead of
                    // the app.
                    if (getWebView() != null) {
                        getWebView().loadUrl("https://www.baidu.com/");
                    }
                }
            }

            @Override
            public void fail(String errorCode) {
                if (getWebView() != null) {
                    getWebView().loadUrl("https://www.baidu.com/");
                }
            }
        });
    }

    /**
     * Maps a module id to the matching global plugin flag in Constant; isOpen 1 enables it, any
     * other value disables it, and unknown ids leave every flag unchanged.
     */
    private void setPluginPremission(String authId, int isOpen) {
        switch (authId) {
            case "network":
                Constant.GOT_REQUEST_PLUGIN = isOpen == 1;
                break;
            case "user":
                Constant.GOT_USER_PLUGIN = isOpen == 1;
                break;
            case "media":
                Constant.GOT_MEDIA_PLUGIN = isOpen == 1;
                break;
            case "pagewindow":
                Constant.GOT_WINDOW_PLUGIN = isOpen == 1;
                break;
            case "equipment":
                Constant.GOT_DEVICE_PLUGIN = isOpen == 1;
                break;
            case "share":
                Constant.GOT_SHARE_PLUGIN = isOpen == 1;
                break;
            case "pageview":
                Constant.GOT_NOTIFICATION_PLUGIN = isOpen == 1;
                break;
            default:
        }
    }

    private void location() {
        Activity activity = (Activity) mContext;
        // Location starts only when coarse and fine location are both granted, and the use report
        // then waits for MessageHandler; a denial sends the report at once with an empty city.
        mDisposable = new RxPermissions(activity).request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(grant -> {
            if (grant) {
                getLocationUtil = new AMapLocationUtils(new MessageHandler());
                getLocationUtil.startLocation();
            } else {
                if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                    mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", net, providersnet, "0", startthetimes);
                }
            }
        });
    }

    /**
     * Static, so it holds no reference to the component and reads the shared static fields. A
     * timeout stops location without any report, while a fix stops it and sends the use report
     * with the city.
     */
    private static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int code = msg.what;
            switch (code) {
                case LocationUtil.MSG_TIMEOUT:
                    if (getLocationUtil != null) {
                        getLocationUtil.stopLocation();
                    }
                    break;
                case LocationUtil.MSG_LOCATED:
                    if (getLocationUtil != null) {
                        getLocationUtil.stopLocation();
                    }
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city", "");
                    if (!"".equals(city)) {
                        // Every 市 is removed from the city name, so 北京市 is reported as 北京.
                        if (city.contains("市")) {
                            city = city.replace("市", "");
                        }
                    }
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, city, net, providersnet, "0", startthetimes);
                    }
                    break;
                default:
            }
        }
    }

    private void evaluateJS(String script, ValueCallback<String> resultCallback) {
        // On the loadUrl path, resultCallback is never invoked, so executeJsFunction's callback
        // gets no result on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            /* 在这里的判断的意思是说如果版本小于4.4就使用老版本的loadUrl方法*/
            mWebView.loadUrl(script);
        } else {
            /* evaluateJavascript这个方法是在4.4的新版本才提供的，所以要加一个版本判断*/
            mWebView.evaluateJavascript(script, resultCallback);
        }
    }
}
