// Stand-in for Cordova's SystemWebViewClient: the web view client of a Cordova screen. A load
// error is told to the hosting CordovaActivity (onReceivedError); links load in the web view.
package org.apache.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.CordovaActivity;

public class SystemWebViewClient extends WebViewClient {

    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view.getContext() instanceof CordovaActivity) {
            ((CordovaActivity) view.getContext()).onReceivedError(errorCode, description, failingUrl);
        }
    }
}
