package com.eldero.android.jssdklib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Web view client of the light-app containers. Web addresses stay in the page; any other scheme
 * (tel:, sms:, mailto:, weixin://, alipays:// ...) is handed to the app that opens it, and a
 * container that has shown no page yet is closed after the hand-over.
 * The containers override the hook their version names: startIntent / onStartActivity to start
 * the intent, closePage / finishPage / onFinish / onClosePage / onClose to close the page.
 */
public class BaseWebViewClient extends SystemWebViewClient {

    protected final Activity activity;

    public BaseWebViewClient(SystemWebViewEngine parentEngine, Activity activity) {
        super(parentEngine);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "javascript".equals(scheme) || "about".equals(scheme) || "data".equals(scheme)) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startIntent(intent);
        }
        if (view != null && view.getUrl() == null) {
            closePage();
        }
        return true;
    }

    protected void startIntent(Intent intent) {
        onStartActivity(intent);
    }

    protected void onStartActivity(Intent intent) {
        activity.startActivity(intent);
    }

    protected void closePage() {
        finishPage();
    }

    protected void finishPage() {
        onFinish();
    }

    protected void onFinish() {
        onClosePage();
    }

    protected void onClosePage() {
        onClose();
    }

    protected void onClose() {
        activity.finish();
    }
}
