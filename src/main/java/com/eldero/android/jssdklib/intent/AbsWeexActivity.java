/*
 * Keeps at most one WXSDKInstance in mInstance, forwards each lifecycle, activity-result and
 * permission callback to it, and puts the view it renders into mContainer. loadUrl stores the
 * address and renders it. A local broadcast of the debug-refresh action or "js_framework_reload"
 * replaces the instance and renders the stored address again. A subclass has to set mContainer
 * before the view arrives, or onViewCreated drops the view.
 */
package com.eldero.android.jssdklib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity form of AbsWeexFragment: hosts one WXSDKInstance at a time, forwards the lifecycle to
 * it and renders mUrl into mContainer. A "js_framework_reload" or debug-refresh broadcast
 * rebuilds the instance and renders again.
 */
public abstract class AbsWeexActivity extends FragmentActivity implements IWXRenderListener {

    protected Uri mUri;
    protected WXSDKInstance mInstance;
    protected ViewGroup mContainer;
    private String mUrl;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the receiver is registered, so an instance exists for loadUrl and for the
        // lifecycle forwarding that follows.
        createWeexInstance();
        mInstance.onActivityCreate();
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Replaces the instance before rendering so the page is built from scratch; mUrl
                // is reused and is still null if loadUrl was never called.
                createWeexInstance();
                renderPage();
            }
        };
        IntentFilter filter = new IntentFilter(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        filter.addAction("js_framework_reload");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mBroadcastReceiver, filter);
    }

    protected void createWeexInstance() {
        // Destroys any previous instance first, so two instances never render into the same
        // container.
        destoryWeexInstance();
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
    }

    protected void destoryWeexInstance() {
        if (mInstance != null) {
            // Detaching this listener first keeps the instance being destroyed from calling back
            // into the activity.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    public void loadUrl(String url) {
        mUrl = url;
        renderPage();
    }

    protected void renderPage() {
        preRenderPage();
        Map<String, Object> options = new HashMap<>();
        options.put("bundleUrl", mUrl);
        // The class's simple name is the page name, and the URL is passed both as the address and
        // as the "bundleUrl" option; the view arrives later through onViewCreated.
        mInstance.renderByUrl(getClass().getSimpleName(), mUrl, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Hook that runs before every render, including the re-render a broadcast triggers.
     */
    protected void preRenderPage() {
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            // Clearing the container first makes a re-render replace the page instead of stacking
            // a second one on top.
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mInstance != null) {
            mInstance.onActivityStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInstance != null) {
            mInstance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate, so no reload broadcast reaches a destroyed
        // activity.
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
    }
}
