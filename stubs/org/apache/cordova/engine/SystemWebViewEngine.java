// Stand-in for Cordova's SystemWebViewEngine: drives a SystemWebView for CordovaWebViewImpl. It turns
// JavaScript on, gives the page window.cordovaNative.exec(service, action, callbackId, argsJson)
// for plugin calls, and answers through window.cordovaNativeCallback(callbackId, status, message,
// keepCallback).
package org.apache.cordova.engine;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

/**
 * Wires a SystemWebView to the plugin manager: init, which must run before any page call, sets up
 * JavaScript, the default clients and a cordovaNative bridge that hands each exec straight to the
 * PluginManager, unlike Cordova, whose bridge first checks a bridge secret and returns results
 * through its message queue.
 */
public class SystemWebViewEngine {

    protected final SystemWebView webView;
    protected CordovaWebView parentWebView;
    protected PluginManager pluginManager;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    public SystemWebView getView() {
        return webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(CordovaWebView parentWebView, PluginManager pluginManager) {
        this.parentWebView = parentWebView;
        this.pluginManager = pluginManager;
        webView.parentWebView = parentWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (parentWebView.getPreferences() != null) {
            String append = parentWebView.getPreferences().getString("AppendUserAgent", null);
            if (append != null) {
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + append);
            }
        }
        if (!webView.hasViewClient) {
            webView.setWebViewClient(new SystemWebViewClient(this));
        }
        if (!webView.hasChromeClient) {
            webView.setWebChromeClient(new SystemWebChromeClient(this));
        }
        webView.addJavascriptInterface(new ExecBridge(), "cordovaNative");
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void sendPluginResult(PluginResult result, String callbackId) {
        final String script = "window.cordovaNativeCallback && window.cordovaNativeCallback("
                + JSONObject.quote(callbackId) + "," + result.getStatus().ordinal() + ","
                + JSONObject.quote(result.getMessage() == null ? "" : result.getMessage()) + ","
                + result.getKeepCallback() + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    private class ExecBridge {
        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String argsJson) {
            pluginManager.exec(service, action, callbackId, argsJson);
        }
    }
}
