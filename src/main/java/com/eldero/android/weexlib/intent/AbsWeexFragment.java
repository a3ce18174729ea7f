/*
 * Hosts a Weex page inside a support Fragment and forwards the fragment's lifecycle, permission
 * and activity-result callbacks to a WXSDKInstance. onViewCreated binds ButterKnife, lets the
 * subclass build its views through initViews, then runs initData, which creates the instance and
 * registers a local broadcast receiver. reloadPage renders the stored URL, either as a remote
 * bundle when it starts with "http" or as a local file or asset otherwise. The Weex root view
 * arrives through the render listener and replaces whatever the container held. Debug-refresh and
 * "js_framework_reload" broadcasts go to the refresh and reload listeners, which by default
 * rebuild the instance and render again.
 */
package com.eldero.android.weexlib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import com.eldero.android.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsWeexFragment extends Fragment implements IWXRenderListener {

    /**
     * Replaced by createInstance and null after destroyInstance, so every lifecycle forward checks
     * it for null first.
     */
    protected WXSDKInstance instance;
    /**
     * Must be set, usually in initViews, before any render: both render paths throw a
     * RuntimeException through CommonUtils.throwIfNull when it is null.
     */
    protected ViewGroup container;
    protected Unbinder unbinder;
    protected Uri uri;
    /**
     * The receiver currently registered with LocalBroadcastManager; unregisterReceiver unregisters
     * it and sets it to null.
     */
    protected BroadcastReceiver receiver;
    
    /**
     * Returned by getPageName and passed as the page name to every render call.
     */
    private String tag = "AbsWeexActivity";

    /**
     * Must be non-null before reloadPage runs, because reloadPage calls startsWith on it.
     */
    private String url;

    /**
     * Called by DefaultBroadcastReceiver; registerReceiver installs a default when it is null, and
     * unregisterReceiver clears it.
     */
    private ReloadListener reloadListener;
    private RefreshListener refreshListener;

    protected abstract int getLayoutId();
    protected abstract void initViews(View view);
    protected abstract void onPageShown();
    public abstract void onPageHidden();
    /**
     * Runs at the start of every reloadPage, before the remote or local render path is chosen.
     */
    protected abstract void onBeforeRender();

    /**
     * Runs as soon as the render call returns, which can be before the page view reaches
     * onViewCreated(WXSDKInstance, View).
     */
    protected void onAfterReload(){}

    /**
     * createInstance must run first so onActivityCreate reaches the new instance. Passing the
     * receiver field re-registers a receiver that onViewCreated unregistered but kept. When the
     * field is null, a DefaultBroadcastReceiver is created, and the null filter limits it to the
     * two reload actions.
     */
    protected void initData(){
        createInstance();
        instance.onActivityCreate();
        registerReceiver(receiver,null);
       }

    /**
     * 加载一个新页面
     * @param url
     */
    public void loadUrl(String url){
        // Renders into the current instance without recreating it; only the reload and refresh
        // listeners rebuild the instance first.
        setUrl(url);
        reloadPage();
    }
    /**
     * 加载网络页面
     * @param url
     */
    protected void renderRemote(String url) {
        // Remote loads carry no initial JSON data.
        renderByUrl(url, null);
    }

    protected void createInstance(){
        // The old instance is unhooked and destroyed first, so only the new instance can call back
        // into this fragment.
        destroyInstance();
        instance = new WXSDKInstance(getActivity());
        // Routes the instance's render callbacks, such as onViewCreated and onRefreshSuccess, to
        // this fragment.
        instance.registerRenderListener(this);
    }

    protected void destroyInstance(){
        if (instance != null) {
            // The listener is detached before destroy, so a callback that arrives late does not
            // reach the fragment.
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) return null;
        // A layout id of 0 means the subclass has no layout, and the base Fragment's view creation
        // is used instead.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            // The instance is told the host is destroyed but is not nulled here.
            instance.onActivityDestroy();
        }
        // ButterKnife returns Unbinder.EMPTY when nothing was bound, so there is nothing to
        // unbind.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }

        // Also clears both listeners.
        unregisterReceiver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide fragment transactions, which do not trigger onPause or onResume.
        if (hidden) {
            onPageHidden();
        } else {
            onPageShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
        // Reports the page as hidden only when the fragment is the user-visible one, for example
        // the current page of a pager.
        if (getUserVisibleHint()) {
            onPageHidden();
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
    public void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
        if (getUserVisibleHint()) {
            onPageShown();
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated. The old bindings and receiver
        // are released first so that initData does not leave two registrations.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiver);
        }
        // Order matters: bind the views, let the subclass set container in initViews, then create
        // the instance and receiver.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initData();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Each new Weex root view replaces the container's previous children; with no container
        // the view is dropped.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    public String getPageName() {
        return tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected void reloadPage(){
        onBeforeRender();
        if(url.startsWith("http")){
            renderRemote(url);
        }else{
            renderLocal(url);
        }
        onAfterReload();
    }

    private void renderLocal(String url) {
        CommonUtils.throwIfNull(container, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", url);
        // Sizes are converted from px to dp before they are passed as instance options for the
        // page script.
        options.put("statusBarHeight", DensityUtils.px2dp(StatusBarUtils.getStatusBarHeight()));
        options.put("screenWidth",DensityUtils.px2dp(ScreenUtils.getScreenWidth()));
        options.put("screenHeight",DensityUtils.px2dp(ScreenUtils.getScreenHeight()));
        // Taken from SharedPreferences under the key "weexBundleUrl".
        options.put("offlineUrl", SPUtils.getInstance().getString("weexBundleUrl"));
        options.put("mobileId",AppConfig.MOBILE_ID);
        options.put("siteId",AppConfig.SITE_ID);
        options.put("siteSortName",AppConfig.SITE_SORT_NAME);
        options.put("siteName",AppConfig.SITE_NAME);

        options.put("JIS_APPMARK",AppConfig.JIS_APPMARK);
        options.put("JIS_APPWORD",AppConfig.JIS_APPWORD);
        options.put("GATEWAY",AppConfig.GATEWAY);
        options.put("JIS_APP_ID","YOUR_JIS_APP_ID");
        options.put("JIS_DECRYPT_SECRET",AppConfig.JIS_DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT",AppConfig.JIS_IS_DECRYPT_OUT);

        options.put("JMUBA_APP_ID","YOUR_JMUBA_APP_ID");
        options.put("JMUBA_CHANNELID_ANDROID",AppConfig.JMUBA_CHANNELID_ANDROID);
 
        options.put("JMPORTAL_APP_ID","YOUR_JMPORTAL_APP_ID");
        options.put("JAPPLY_APP_ID","YOUR_JAPPLY_APP_ID");
        options.put("japplySiteId",AppConfig.JAPPLY_SITE_ID);
        options.put("clientType","3");

        // The query is stripped only for the file lookup. For example, "pages/a.js?id=3" loads
        // "pages/a.js", while bundleUrl keeps "pages/a.js?id=3" because it was stored earlier.
        if(url.contains("?")){
            url = url.split("\\?")[0];
        }

        // The file or asset is read into a string here and rendered as template source, unlike
        // renderByUrl, which hands Weex a URL to fetch.
        instance.render(getPageName(), WXFileUtils.loadFileOrAsset(url,requireContext()),options,null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * 加载网络URL
     * @param scriptURL
     * @param jsonInitData
     */
    protected void renderByUrl(String scriptURL, String jsonInitData){
        // Sends the same option set as renderLocal, but Weex loads scriptURL itself and receives
        // jsonInitData as the initial data.
        CommonUtils.throwIfNull(container, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", scriptURL);
        options.put("statusBarHeight",DensityUtils.px2dp(StatusBarUtils.getStatusBarHeight()));
        options.put("screenWidth",DensityUtils.px2dp(ScreenUtils.getScreenWidth()));
        options.put("screenHeight",DensityUtils.px2dp(ScreenUtils.getScreenHeight()));
        options.put("offlineUrl", SPUtils.getInstance().getString("weexBundleUrl"));

        options.put("mobileId",AppConfig.MOBILE_ID);
        options.put("siteId",AppConfig.SITE_ID);
        options.put("siteSortName",AppConfig.SITE_SORT_NAME);
        options.put("siteName",AppConfig.SITE_NAME);
        options.put("JIS_APPMARK",AppConfig.JIS_APPMARK);
        options.put("JIS_APPWORD",AppConfig.JIS_APPWORD);
        options.put("GATEWAY",AppConfig.GATEWAY);
        options.put("JIS_APP_ID","YOUR_JIS_APP_ID");
        options.put("JIS_DECRYPT_SECRET",AppConfig.JIS_DECRYPT_SECRET);
        options.put("JIS_IS_DECRYPT_OUT",AppConfig.JIS_IS_DECRYPT_OUT);
        options.put("JMUBA_APP_ID","YOUR_JMUBA_APP_ID");
        options.put("JMUBA_CHANNELID_ANDROID",AppConfig.JMUBA_CHANNELID_ANDROID);
        options.put("JMPORTAL_APP_ID","YOUR_JMPORTAL_APP_ID");
        options.put("JAPPLY_APP_ID","YOUR_JAPPLY_APP_ID");
        options.put("japplySiteId",AppConfig.JAPPLY_SITE_ID);
        options.put("clientType","3");
        options.put("mobileId",AppConfig.MOBILE_ID);

        instance.renderByUrl(getPageName(),scriptURL,options,jsonInitData, WXRenderStrategy.APPEND_ASYNC);
    }

    public interface ReloadListener{
        /**
         * 页面需要重新加载时调用
         */
        void onReload();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 页面需要刷新时调用
     */
    public interface RefreshListener{
        void onRefresh();
    }

    /**
     * Requires an attached activity, because getActivity() supplies the context for
     * LocalBroadcastManager. Clearing both listeners lets the next registerReceiver install the
     * defaults again.
     */
    public void unregisterReceiver(){
        if(receiver != null){
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiver);
            receiver = null;
        }

        setReloadListener(null);
        setRefreshListener(null);
    }

    /**
     * 注册Receiver
     */
    public void registerReceiver(BroadcastReceiver receiver,IntentFilter intentFilter) {
        // A null argument selects the default receiver, which dispatches to the two listeners.
        if(receiver == null){
            this.receiver = new DefaultBroadcastReceiver();
        }else {
            this.receiver = receiver;
        }
        if(intentFilter == null){
            intentFilter = new IntentFilter();
        }
        // The actions are added even to a filter the caller passed in, so that filter object is
        // changed.
        intentFilter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        intentFilter.addAction("js_framework_reload");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(this.receiver, intentFilter);

        // 默认的重新加载：重建实例后重新渲染
        if(reloadListener == null) {
            setReloadListener(() -> {
                LogUtils.debug("dev", "mReloadListener");
                // The instance is rebuilt before the render, so the page loads fresh in a new
                // instance and the old one is destroyed.
                createInstance();
                reloadPage();
            });
        }

        // 默认的刷新：重建实例后重新渲染
        if(refreshListener == null){
            setRefreshListener(()->{
                createInstance();
                reloadPage();
            });
        }
    }

    /**
     * Reads the listener fields when each broadcast arrives, so a listener set after registration
     * still takes effect.
     */
    public class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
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
}
