// Stand-in for Cordova's CordovaWebViewImpl. It joins the web view engine to the PluginManager made
// from config.xml's plugin entries. `isvalid` is this app's switch for its JSSDK licence check:
// while it is false the page's plugin calls are refused.
package org.apache.cordova;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {

    /** Set by the app once its JSSDK key was checked. */
    public static boolean isvalid = false;

    private final SystemWebViewEngine engine;
    private CordovaInterface cordova;
    private CordovaPreferences preferences;
    private PluginManager pluginManager;

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException("CordovaWebView is already initialized");
        }
        this.cordova = cordova;
        this.preferences = preferences;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(this, pluginManager);
    }

    @Override
    public boolean isInitialized() {
        return cordova != null;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public SystemWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public Context getContext() {
        return engine.getView().getContext();
    }

    @Override
    public String getUrl() {
        return engine.getView().getUrl();
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        engine.loadUrl(url);
    }

    /** Opens the url here, or in another app when openExternal is set. */
    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        if (openExternal) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            return;
        }
        if (clearHistory) {
            engine.getView().clearHistory();
        }
        loadUrlIntoView(url, true);
    }

    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        engine.sendPluginResult(result, callbackId);
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        engine.getView().destroy();
    }
}
