/*
 * Base activity that hosts one Weex instance and renders a page into a container the subclass
 * provides. onCreate sets the layout, binds views, styles the status bar and calls the subclass's
 * initView; it then creates the instance and registers a local broadcast receiver. The activity's
 * lifecycle, result and permission callbacks are forwarded to the instance. loadUrl stores the
 * page URL and renders it: URLs starting with http are rendered remotely, and any other URL is
 * loaded as a local file or asset, both with the same page options. Debug-refresh and
 * framework-reload broadcasts reach listeners that, by default, recreate the instance and render
 * the page again.
 */
package com.eldero.android.weexlib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.umeng.message.PushAgent;

import com.eldero.android.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化weex入口，方便后续使用
 * 注意生命周期
 */
public abstract class AbsWeexActivity extends FragmentActivity implements IWXRenderListener {

    /**
     * This is the simple name of this base class even in subclasses, because it comes from
     * AbsWeexActivity.class; it is passed as the page tag to every render.
     */
    private String tag = AbsWeexActivity.class.getSimpleName();

    private Unbinder unbinder;
    protected Uri uri;
    /**
     * Replaced by createInstance on every reload or refresh, so no code should keep an old
     * reference to it.
     */
    protected WXSDKInstance instance;

    /**
     * Must be set by the subclass before rendering, since both render paths check it with
     * CommonUtils.throwIfNull; onViewCreated replaces its children with the rendered view.
     */
    protected ViewGroup container;

    private String pageUrl;

    private ReloadListener reloadListener;
    private RefreshListener refreshListener;
    /**
     * A subclass may assign a receiver before initWeex runs to replace DefaultBroadcastReceiver;
     * if it is left null, addReceiver installs the default.
     */
    protected BroadcastReceiver receiver;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void prepareData();

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    /**
     * Order matters here: renderPage reads pageUrl, so the URL must be stored first.
     */
    public void loadUrl(String url) {
        setPageUrl(url);
        renderPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind so that the bound views exist; a layout
        // id of zero skips this step.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        StatusBarUtils.setStatusBarLightMode(this, true);
        PushAgent.getInstance(this).onAppStart();
        // initView runs before initWeex, so a subclass can set container and receiver there before
        // the instance and the broadcast receiver are set up.
        initView();
        initWeex();
        DeviceUtils.fitDecorView(getWindow().getDecorView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance.onActivityDestroy();
        }
        // Unbinder.EMPTY is skipped because it has nothing bound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        releaseListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (instance != null) {
            instance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (instance != null) {
            instance.onActivityStop();
        }
    }


    /**
     * onActivityCreate is sent right after the instance is created; passing the receiver field
     * lets a receiver set by the subclass be registered, and the default is used otherwise.
     */
    protected void initWeex() {
        createInstance();
        instance.onActivityCreate();
        addReceiver(receiver, null);
    }


    protected void createInstance() {
        // Any previous instance is destroyed first, so only one instance is registered with this
        // activity at a time.
        destroyInstance();
        instance = new WXSDKInstance(this);
        instance.registerRenderListener(this);
    }

    protected void destroyInstance() {
        if (instance != null) {
            // Clearing the render listener before destroy stops the old instance from calling back
            // into this activity.
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (container != null) {
            // Clearing the old content lets a re-render after a refresh or reload replace the
            // previous page instead of stacking on top of it.
            container.removeAllViews();
            container.addView(view);
        }
    }

    public String getPageTag() {
        return tag;
    }

    /**
     * pageUrl must already be set, as loadUrl does, because startsWith is called on it directly.
     * prepareData runs before every render, including re-renders from the default listeners. https
     * URLs also match the http prefix and are rendered remotely. onWeexReady is called right after
     * rendering is started.
     */
    protected void renderPage() {
        prepareData();
        if (pageUrl.startsWith("http")) {
            renderRemote(pageUrl);
        } else {
            renderBundle(pageUrl);
        }
        onWeexReady();
    }

    protected void onWeexReady() {

    }

    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Broadcasts only reach the listener fields, so clearing those fields in
            // releaseListeners turns a late broadcast into a no-op.
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }

        }
    }

    /**
     * Called from onDestroy; it unregisters the receiver from the local broadcast manager and sets
     * it to null, so a second call leaves the receiver untouched.
     */
    public void releaseListeners() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        setReloadListener(null);
        setRefreshListener(null);
    }

    /**
     * render 本地bundle
     */
    private void renderBundle(String url) {
        CommonUtils.throwIfNull(container, new RuntimeException("Can't render page, container is null"));

        // The options carry the bundle URL, screen metrics converted to dp and configuration
        // values to the page.
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);

        options.put("statusBarHeight", DensityUtils.px2dp(StatusBarUtils.getStatusBarHeight()));
        options.put("screenWidth", DensityUtils.px2dp(ScreenUtils.getScreenWidth()));
        options.put("screenHeight", DensityUtils.px2dp(ScreenUtils.getScreenHeight()));

        // Read from shared preferences under the key weexBundleUrl on every render.
        options.put("offlineUrl", SPUtils.getInstance().getString("weexBundleUrl"));

        //增加一些参数
        options.put("mobileId", AppConfig.mobileId);
        options.put("siteId", AppConfig.siteId);
        options.put("siteSortName", AppConfig.siteSortName);
        options.put("siteName", AppConfig.siteName);

        options.put("JIS_APPMARK", AppConfig.appMark);
        options.put("JIS_APPWORD", AppConfig.appWord);
        options.put("GATEWAY", AppConfig.gateway);

        options.put("JIS_APP_ID", "YOUR_JIS_APP_ID");
        options.put("JIS_DECRYPT_SECRET", AppConfig.jisDecryptSecret);
        options.put("JIS_IS_DECRYPT_OUT", AppConfig.jisIsDecryptOut);

        options.put("JMUBA_APP_ID", "YOUR_JMUBA_APP_ID");
        options.put("JMUBA_CHANNELID_ANDROID", AppConfig.jmubaChannelIdAndroid);
        options.put("JMPORTAL_APP_ID", "YOUR_JMPORTAL_APP_ID");

        options.put("JAPPLY_APP_ID", "YOUR_JAPPLY_APP_ID");
        options.put("japplySiteId", AppConfig.japplySiteId);
        options.put("clientType", "3");
        options.put("mobileId", AppConfig.mobileId);

        // Only the part before the first question mark is loaded, while bundleUrl keeps the full
        // string; e.g. pages/home.js?id=3 loads pages/home.js.
        String path;
        if (url.contains("?")) {
            path = url.split("\\?")[0];
        } else {
            path = url;
        }
        // The template is read synchronously here, then handed to the instance with the
        // APPEND_ASYNC strategy.
        String template = WXFileUtils.loadFileOrAsset(path, this);
        instance.render(getPageTag(), template, options, null, WXRenderStrategy.APPEND_ASYNC);

    }

    protected void renderRemote(String url) {
        renderByUrl(url, null);
    }

    /**
     * Builds page options like renderBundle but hands the URL to the SDK to fetch instead of
     * loading a file; renderRemote passes null for tempUrl.
     */
    protected void renderByUrl(String url, String tempUrl) {
        CommonUtils.throwIfNull(container, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);

        options.put("statusBarHeight", DensityUtils.px2dp(StatusBarUtils.getStatusBarHeight()));
        options.put("screenWidth", DensityUtils.px2dp(ScreenUtils.getScreenWidth()));
        options.put("screenHeight", DensityUtils.px2dp(ScreenUtils.getScreenHeight()));

        options.put("offlineUrl", SPUtils.getInstance().getString("weexBundleUrl"));

        //增加一些参数
        options.put("mobileId", AppConfig.mobileId);
        options.put("siteId", AppConfig.siteId);
        options.put("siteSortName", AppConfig.siteSortName);
        options.put("siteName", AppConfig.siteName);

        options.put("JIS_APPMARK", AppConfig.appMark);
        options.put("JIS_APPWORD", AppConfig.appWord);
        options.put("GATEWAY", AppConfig.gateway);

        options.put("JIS_APP_ID", "YOUR_JIS_APP_ID");
        options.put("JIS_DECRYPT_SECRET", AppConfig.jisDecryptSecret);
        options.put("JIS_IS_DECRYPT_OUT", AppConfig.jisIsDecryptOut);

        options.put("JMUBA_APP_ID", "YOUR_JMUBA_APP_ID");
        options.put("JMUBA_CHANNELID_ANDROID", AppConfig.jmubaChannelIdAndroid);
        options.put("JMPORTAL_APP_ID", "YOUR_JMPORTAL_APP_ID");

        options.put("JAPPLY_APP_ID", "YOUR_JAPPLY_APP_ID");
        options.put("japplySiteId", AppConfig.japplySiteId);
        options.put("clientType", "3");
        instance.renderByUrl(getPageTag(), url, options, tempUrl, WXRenderStrategy.APPEND_ASYNC);
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public interface ReloadListener {
        public void onReload();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface RefreshListener {
        public void onRefresh();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void addReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver or filter is replaced with a default, and both actions are added in
        // every case, so a filter supplied by the caller gains them too.
        this.receiver = (receiver == null ? new AbsWeexActivity.DefaultBroadcastReceiver() : receiver);
        IntentFilter intentFilter = (filter == null ? new IntentFilter() : filter);

        intentFilter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        intentFilter.addAction("js_framework_reload");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.receiver, intentFilter);
        // Default listeners are installed only where none is set, so listeners assigned earlier
        // are kept; both defaults recreate the instance and render pageUrl again.
        if (reloadListener == null) {
            setReloadListener(() -> {
                createInstance();
                renderPage();
            });
        }

        if (refreshListener == null) {
            setRefreshListener(() -> {
                createInstance();
                renderPage();
            });
        }
    }
}
