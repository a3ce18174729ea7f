/*
 * customView shows whether a full-screen view is held: it is set in onShowCustomView and cleared
 * in onHideCustomView. On exit the orientation is always forced to portrait, not restored to its
 * earlier value.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Chrome client that shows a page's full-screen video over the web view, in landscape, and puts
 * the web view back when the video leaves full screen.
 */
public class MyWebChromeClient extends SystemWebChromeClient {

    private final Activity activity;
    private final SystemWebView webView;
    private View customView;
    private CustomViewCallback customViewCallback;

    public MyWebChromeClient(SystemWebViewEngine parentEngine, Activity activity, SystemWebView webView) {
        super(parentEngine);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while one view is shown is refused at once through its own callback, so
        // the first view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Hiding the web view keeps it from drawing under the full-screen view.
        webView.setVisibility(View.GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown is ignored, which also keeps a null customViewCallback from
        // being called.
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        customViewCallback.onCustomViewHidden();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
