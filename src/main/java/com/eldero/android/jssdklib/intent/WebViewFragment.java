/*
 * Hosts a Cordova web view inside a support Fragment and serves as the CordovaInterface its
 * plugins call back into. onCreateView does the setup in order: it inflates the layout through a
 * context that also implements CordovaInterface, builds preferences and plugin entries from the
 * Cordova config, initialises the CordovaWebViewImpl, and only then calls initViews. initViews
 * reads the fragment arguments written by newInstanceWithShare, wires the toolbar buttons and
 * loads the start URL. The inner WebClient and the refresh button share the errorShown and
 * errorUrl fields to decide when the error overlay is shown and which URL a retry loads.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.BaseWebViewClient;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

import com.eldero.android.utils.AndroidBug5497Workaround;

/**
 * @Description: 网页加载界面
 */
public class WebViewFragment extends Fragment implements CordovaInterface {

    /**
     * Created in onCreateView before initViews runs, because initViews reads its view and engine.
     */
    protected CordovaWebView cordovaWebView;
    protected CordovaInterfaceImpl cordovaInterface;
    /**
     * Plugin that receives onActivityResult. It is set by setActivityResultCallback or
     * startActivityForResult and is not cleared after a result is delivered.
     */
    protected CordovaPlugin activityResultCallback = null;
    /**
     * Starts true and is switched to false when a non-null plugin starts an activity for result.
     */
    protected boolean handlingResult = true;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;

    private SystemWebView webView;
    /**
     * Cached pool handed to plugins through getThreadPool; threads are created on demand and idle
     * ones are reused.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private RelativeLayout errorLayout;
    private ImageView closeView;
    private TextView titleView;
    /**
     * Set by WebClient.onReceivedError during a load, then read and reset in onPageFinished; the
     * refresh button also resets it.
     */
    private boolean errorShown = false;
    /**
     * Initial empty strings apply only when no arguments exist; initViews overwrites them with
     * Bundle.getString results, which are null for absent keys.
     */
    private String url = "", title = "", goBackFlag = "", topType = "";
    /**
     * Last URL that failed to load; the refresh button retries it instead of reloading, and a load
     * that finishes without error clears it.
     */
    private String errorUrl;

    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    /**
     * shareUrl serves as both the title link and the shared link; a non-empty local imagePath
     * takes priority over imageUrl.
     */
    private void shareContent() {
        OnekeyShare oks = new OnekeyShare();
        // 分享标题
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(shareText);
        // 本地路径
        if (null != imagePath && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {//网络地址
            oks.setImageUrl(imageUrl);
        }

        // url
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        // 显示分享界面
        oks.show(Objects.requireNonNull(getActivity()));
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.activityResultCallback != null) {
            this.activityResultCallback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cloneInContext makes each view inflated from this layout receive a Context that also
        // implements CordovaInterface and forwards to this fragment.
        View parentView = inflater.cloneInContext(new CordovaInterfaceWrapper(getActivity(), this)).inflate(R.layout.jssdk_webview, container, false);

        // A separate CordovaInterfaceImpl is what the web view is initialised with; on recreation
        // it is first given the saved state.
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }

        webView = parentView.findViewById(R.id.cordova_webview);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(Objects.requireNonNull(getActivity()));
        // Extras of the host activity's intent are layered onto the config preferences before the
        // web view reads them.
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", "asd_eldero_1.4.2");
        pluginEntries = parser.getPluginEntries();
        cordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        // The guard skips a second init when the web view reports it is already initialised.
        if (!cordovaWebView.isInitialized())
            cordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        // Comes after init because the plugin manager is only available once the web view is
        // initialised.
        cordovaInterface.onCordovaInit(cordovaWebView.getPluginManager());
        AndroidBug5497Workaround.assistActivity(getActivity());
        // Runs last, since it needs webView, cordovaWebView and its engine to exist.
        initViews(parentView);
        return parentView;
    }

    @Override
    public void onDestroyView() {
        // Lets the Cordova web view tear itself and its plugins down together with the fragment's
        // view.
        if (cordovaWebView != null) {
            cordovaWebView.handleDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public Object onMessage(String id, Object data) {
        // No message is handled: null is returned for every id.
        return null;
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        if (command != null) {
            this.handlingResult = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    /**
     * Reports false for any permission; the two request methods above do nothing.
     */
    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    /**
     * Same as newInstanceWithShare with hasShare false and all share fields empty.
     */
    public static WebViewFragment newInstance(String url, String title, String goBack, String topType) {
        String shareTitle = "";
        String shareUrl = "";
        String shareText = "";
        String imagePath = "";
        String imageUrl = "";
        return newInstanceWithShare(url, title, goBack, topType, false, shareTitle, shareText, shareUrl, imagePath, imageUrl);
    }

    /**
     * The bundle keys must match those read in initViews exactly, including "TOP_TYOE".
     */
    public static WebViewFragment newInstanceWithShare(String url, String title, String goBack, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        bundle.putString("ISGOBACK", goBack);//是否直接回退到原生界面
        bundle.putString("TOP_TYOE", topType);//顶部展示样式，区分原生非原生，1则为非原生
        bundle.putBoolean("HAS_SHARE", hasShare);
        bundle.putString("SHARE_TITLE", shareTitle);
        bundle.putString("SHARE_TEXT", shareText);
        bundle.putString("SHARE_URL", shareUrl);
        bundle.putString("IMAGE_PATH", imagePath);
        bundle.putString("IMAGE_URL", imageUrl);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected void initViews(View view) {
        Context context = getActivity();
        Bundle bundle = getArguments();
        // Without arguments the fields keep their empty defaults, hasShare stays false and no URL
        // is loaded.
        if (bundle != null) {
            url = bundle.getString("URL");
            title = bundle.getString("TITLE");
            goBackFlag = bundle.getString("ISGOBACK");
            topType = bundle.getString("TOP_TYOE");
            hasShare = bundle.getBoolean("HAS_SHARE", false);
            shareTitle = bundle.getString("SHARE_TITLE");
            shareText = bundle.getString("SHARE_TEXT");
            shareUrl = bundle.getString("SHARE_URL");
            imagePath = bundle.getString("IMAGE_PATH");
            imageUrl = bundle.getString("IMAGE_URL");
        }
        errorLayout = view.findViewById(R.id.error_rl);
        // The error view lives inside errorLayout, whose visibility onPageFinished switches.
        View errorView = LayoutInflater.from(context).inflate(R.layout.jssdk_webview_errorview, errorLayout, false);
        errorLayout.addView(errorView);
        RelativeLayout topLayout = view.findViewById(R.id.top_rl);
        // Only topType "1" hides the top bar; any other value, null included, shows it.
        topLayout.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        closeView = view.findViewById(R.id.top_close_iv);
        titleView = view.findViewById(R.id.webview_title);
        titleView.setText(title);
        ImageView shareView = view.findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE, so the share icon keeps its place in the bar.
        shareView.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);
        closeView.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());

        // After a failed load the failing URL is requested again, because reload would repeat
        // whatever the web view currently holds.
        view.findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            errorShown = false;
            if (errorUrl != null && !"".equals(errorUrl)) {
                webView.loadUrl(errorUrl);
            } else {
                webView.reload();
            }

        });

        // goBackFlag "1" closes the activity at once; otherwise it steps back through web history
        // and closes only when there is none left.
        view.findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            if ("1".equals(goBackFlag)) {
                Objects.requireNonNull(getActivity()).finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    Objects.requireNonNull(getActivity()).finish();
                }
            }
        });

        shareView.setOnClickListener(v -> shareContent());


        cordovaWebView.getView().requestFocusFromTouch();

        // Wide viewport with overview mode fits the page to the screen width.
        webView.getSettings().setUseWideViewPort(true);//关键点
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android 版本号 21 （5.0）及以上 WebView 默认不允许加载 Http 与 Https 混合内容，此处开启兼容模式
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The client is built on the Cordova engine so its base class works with the same engine
        // as the web view.
        webView.setWebViewClient(new WebClient((SystemWebViewEngine) cordovaWebView.getEngine()));
        webView.setDownloadListener(new FileDownloadListener(getActivity()));
        // Null or empty URLs are skipped, leaving the web view blank.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }

    }

    /**
     * Sends BaseWebViewClient's hooks to the host activity and fragment, and tracks load errors
     * for the overlay.
     */
    private class WebClient extends BaseWebViewClient {

        WebClient(SystemWebViewEngine parentEngine) {
            super(parentEngine, WebViewFragment.this.getActivity());
        }

        @Override
        protected void finishPage() {
            // Closes the whole host activity, not only this fragment.
            Objects.requireNonNull(getActivity()).finish();
        }

        @Override
        protected void startIntent(Intent intent) {
            WebViewFragment.this.startActivity(intent);
        }

        /**
         * Example: a load fails, so onReceivedError stores failingUrl and sets errorShown;
         * onPageFinished shows the overlay and resets the flag but keeps errorUrl for a retry. The
         * next load that finishes without error hides the overlay and clears errorUrl.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (errorShown) {
                errorLayout.setVisibility(View.VISIBLE);
            } else {
                errorLayout.setVisibility(View.GONE);
                errorUrl = null;
            }
            errorShown = false;
            if (null == view)
                return;
            // The close button appears only when there is history to go back through.
            if (view.canGoBack()) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.INVISIBLE);
            }
            // A title passed in arguments wins; a null or empty one is replaced by the page's own
            // title after each load.
            if (TextUtils.isEmpty(title)) {
                titleView.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            errorUrl = failingUrl;
            errorShown = true;
        }
    }

    /**
     * Context wrapper around the activity that also passes CordovaInterface calls on to the
     * wrapped interface, except the permission calls, which it answers itself: false for
     * hasPermission and nothing for requests.
     */
    private static class CordovaInterfaceWrapper extends ContextWrapper implements CordovaInterface {
        CordovaInterface wrapped;

        public CordovaInterfaceWrapper(Context context, CordovaInterface cordova) {
            super(context);
            this.wrapped = cordova;
        }

        @Override
        public Activity getActivity() {
            return wrapped.getActivity();
        }

        @Override
        public ExecutorService getThreadPool() {
            return wrapped.getThreadPool();
        }

        @Override
        public Object onMessage(String id, Object data) {
            return wrapped.onMessage(id, data);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            wrapped.setActivityResultCallback(plugin);
        }

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            wrapped.startActivityForResult(command, intent, requestCode);
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }
    }
}
