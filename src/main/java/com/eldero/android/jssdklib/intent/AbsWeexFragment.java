/*
 * Abstract Fragment that hosts one Weex page. It owns a WXSDKInstance, forwards fragment
 * lifecycle, permission and activity-result callbacks to it, and puts the rendered view into a
 * container supplied by a subclass. onCreate builds the instance and registers a local broadcast
 * receiver whose refresh and reload actions rebuild the instance and render mUrl again. renderPage
 * wraps renderPageByURL in overridable pre- and post-render hooks, and setContainer must be called
 * before any render. onDestroy notifies the instance, then unregisters the receiver and clears
 * both listeners.
 */
package com.eldero.android.jssdklib.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.util.CommonUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsWeexFragment extends Fragment implements IWXRenderListener {

    /**
     * Read here only by isLocalPage; subclasses assign it.
     */
    protected Uri mUri;
    /**
     * Page name passed to renderByUrl until setPageName replaces it.
     */
    private String mPageName = "AbsWeexActivity";
    protected WXSDKInstance mInstance;
    protected ViewGroup mContainer;
    private static final String TAG = "AbsWeexActivity";
    protected BroadcastReceiver mBroadcastReceiver;

    private WxReloadListener mReloadListener;

    private WxRefreshListener mRefreshListener;

    private String mUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance must exist before onActivityCreate is forwarded. The receiver field is null
        // unless a subclass set it earlier, in which case the default receiver is installed.
        createWeexInstance();
        mInstance.onActivityCreate();
        registerBroadcastReceiver(this.mBroadcastReceiver, null);

    }

    protected final ViewGroup getContainer() {
        return mContainer;
    }

    protected final void setContainer(ViewGroup container) {
        this.mContainer = container;
    }

    protected void destoryWeexInstance() {
        if (mInstance != null) {
            // The render listener is cleared before destroy so the old instance no longer reports
            // to this fragment, and the field is nulled so lifecycle forwarding skips it.
            mInstance.registerRenderListener(null);
            mInstance.destroy();
            mInstance = null;
        }
    }

    protected void createWeexInstance() {
        // Destroying the old instance first keeps a single live instance across reloads and
        // refreshes.
        destoryWeexInstance();
        this.mInstance = new WXSDKInstance(getActivity());
        this.mInstance.registerRenderListener(this);
    }

    protected void renderPageByURL(String url) {
        renderPageByURL(url, null);
    }

    protected void renderPageByURL(String url, String option) {
        // Rendering needs a container from setContainer; without one this throws the
        // RuntimeException passed here.
        CommonUtils.throwIfNull(mContainer, new RuntimeException("Can't render page, container is null"));
        Map<String, Object> renderData = new HashMap<>();
        renderData.put("bundleUrl", url);
        // The status-bar height is converted from pixels to dp, and every render also carries a
        // fixed app name and version.
        renderData.put("statusBarHeight", DensityUtils.px2dp(BarUtils.getStatusBarHeight()));
        renderData.put("appName", "爱山东");
        renderData.put("appVersion", "2.4.9");
        // APPEND_ASYNC is the render strategy; option is null when called through the one-argument
        // overload.
        this.mInstance.renderByUrl(getPageName(), url, renderData, option, WXRenderStrategy.APPEND_ASYNC);

    }

    public String getPageName() {
        return mPageName;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mInstance != null)
            mInstance.onActivityStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null)
            mInstance.onActivityResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) {
            mInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) {
            mInstance.onActivityStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mInstance != null) {
            mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The instance is notified but not destroyed or nulled here.
        super.onDestroy();
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        unregisterBroadcastReceiver();
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }

    /**
     * run the runnable if permission is granted else application will request the permission.
     */
    public void runWithPermissionsCheck(int code, String permission, Runnable runnable) {
        // If the permission is already granted, the runnable runs at once. If a rationale is due,
        // only a toast appears and nothing is requested. Otherwise a request is sent with the
        // given code, and the runnable is not run later by this method; the result arrives in
        // onRequestPermissionsResult, which forwards it to the instance.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                Toast.makeText(getActivity(), "please give me the permission", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, code);
            }
        } else if (runnable != null) {
            runnable.run();
        }
    }


    public interface WxReloadListener {
        void onReload();
    }

    public void setReloadListener(WxReloadListener listener) {
        this.mReloadListener = listener;
    }

    public class DefaultBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refresh and reload are handled the same way: each calls its listener if one is set,
            // and ignores the broadcast otherwise.
            if (WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH.equals(intent.getAction())) {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (mReloadListener != null) {
                    mReloadListener.onReload();
                }
            }
        }
    }

    /**
     * A supplied filter is extended in place with both actions. Registration uses the application
     * context, so getActivity must be non-null here.
     */
    public void registerBroadcastReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        if (broadcastReceiver == null) {
            broadcastReceiver = new DefaultBroadcastReceiver();
        }
        mBroadcastReceiver = broadcastReceiver;
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH);
        filter.addAction("js_framework_reload");
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(mBroadcastReceiver, filter);
        // Default listeners are installed only when none are set, so listeners set earlier are
        // kept; each default rebuilds the instance and renders mUrl again.
        if (null == mReloadListener) {
            setReloadListener(() -> {
                createWeexInstance();
                renderPage();
            });
        }
        if (null == mRefreshListener) {
            setRefreshListener(() -> {
                createWeexInstance();
                renderPage();
            });
        }
    }

    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()
                    .getApplicationContext()).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        // Clearing both listeners here lets a later registerBroadcastReceiver install the defaults
        // again.
        setReloadListener(null);
        setRefreshListener(null);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    public interface WxRefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(WxRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * Stores the URL first, because renderPage and the default reload and refresh listeners all
     * read mUrl.
     */
    public void loadUrl(String url) {
        this.setUrl(url);
        renderPage();
    }

    protected void renderPage() {
        preRenderPage();
        String url = this.mUrl;
        renderPageByURL(url);
        postRenderPage();
    }

    protected void preRenderPage() {

    }

    protected void postRenderPage() {

    }

    protected boolean isLocalPage() {
        boolean isLocal = true;
        if (mUri != null) {
            String scheme = mUri.getScheme();
            if (mUri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))){
                isLocal = false;
            }
        }
        return isLocal;
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

}
