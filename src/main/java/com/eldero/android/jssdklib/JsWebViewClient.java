package com.eldero.android.jssdklib;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * BaseWebViewClient under the hook names of the other container version: openIntent starts an
 * intent, onExit closes the page.
 */
public class JsWebViewClient extends BaseWebViewClient {

    public JsWebViewClient(SystemWebViewEngine parentEngine, Activity activity) {
        super(parentEngine, activity);
    }

    @Override
    protected void startIntent(Intent intent) {
        openIntent(intent);
    }

    protected void openIntent(Intent intent) {
        super.startIntent(intent);
    }

    @Override
    protected void closePage() {
        onExit();
    }

    protected void onExit() {
        super.closePage();
    }
}
