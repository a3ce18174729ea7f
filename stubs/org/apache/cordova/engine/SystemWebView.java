// Stand-in for Cordova's SystemWebView: the Android WebView of a Cordova screen (used in layouts).
// It remembers whether the screen set its own clients, so the engine only adds defaults.
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.CordovaWebView;

public class SystemWebView extends WebView {

    CordovaWebView parentWebView;
    boolean hasViewClient;
    boolean hasChromeClient;

    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CordovaWebView getCordovaWebView() {
        return parentWebView;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        hasViewClient = true;
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        hasChromeClient = true;
        super.setWebChromeClient(client);
    }
}
