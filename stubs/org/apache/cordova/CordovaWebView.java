// Stand-in for Cordova's CordovaWebView: the web view of a Cordova screen with its plugins.
package org.apache.cordova;

import android.content.Context;
import android.view.View;

import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.List;
import java.util.Map;

/**
 * Here getEngine gives SystemWebViewEngine, not Cordova's CordovaWebViewEngine interface.
 */
public interface CordovaWebView {

    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    SystemWebViewEngine getEngine();

    PluginManager getPluginManager();

    CordovaPreferences getPreferences();

    Context getContext();

    String getUrl();

    void loadUrlIntoView(String url, boolean recreatePlugins);

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    void sendPluginResult(PluginResult result, String callbackId);

    void handleDestroy();
}
