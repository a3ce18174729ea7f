/*
 * Hosts a Weex page in a fragment. onViewCreated takes the bundle URL from the arguments or the
 * app's launch URL, reduces it with getUrl and loads it, while preRenderPage shows a loading
 * dialog that onRenderSuccess, onException and onDestroyView dismiss. A render failure reveals the
 * LimitExpection view; its refresh action, like a logout event on EventBus, rebuilds the Weex
 * instance and renders again. Permission results are rebroadcast locally so other components can
 * read them.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.AbsWeexFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.widget.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * weex页面
 */

public class WXPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageActivity";
    /**
     * Error view from the layout: shown on render exceptions, hidden after a successful render.
     */
    private LimitExpection mLimitExpection;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment has no context yet; Fresco is initialized on every
        // onCreate.
        Fresco.initialize(Objects.requireNonNull(getContext()));

    }

    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wxpage, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContainer is an inherited field; it is bound from the layout here, before any page is
        // loaded below.
        mContainer = view.findViewById(R.id.container);
        mLimitExpection = view.findViewById(R.id.expection_limit);

        // Registered before the CPU check, so even the early-return path stays subscribed until
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);//weex页面注销时需要刷新
        Bundle bundle = getArguments();
        String url = null;
        if (bundle != null) {
            String bundleUrl = bundle.getString("WeexBundle", "");
            // An empty WeexBundle leaves url null; otherwise ZUtils.getUuidUrl combines it with
            // the stored updatweex_uuid value.
            if (!StringUtils.isEmpty(bundleUrl)) url = ZUtils.getUuidUrl(bundleUrl,SPUtils.init().getString("updatweex_uuid", ""));

            JLog.i("zhh","wxpagefragment=="+url);

        }

        if (!StringUtils.isEmpty(url)) {
            mUri = Uri.parse(url);
        }
        // mUri is replaced only by a non-empty argument URL, so a value set earlier survives; the
        // launch URL is the last fallback.
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getLaunchUrl());
        }

        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            // Returns before the refresh listener is set and before any load, so nothing is
            // rendered and the error view has no refresh action.
            return;
        }

        mLimitExpection.setOnRefreshListener(this::onRefresh);

        String weexMainPage = getUrl(mUri);
        JLog.i("zhh","weexurl=="+weexMainPage);

        loadUrl(weexMainPage);
    }


    /**
     * Receives every String posted on the default bus while registered; only the exact text logout
     * triggers a refresh, and all other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsgEvent(String isSeeEvent) {
        if (isSeeEvent.equals("logout")) {

            onRefresh();
        }
    }


    /**
     * Shared by the error view's refresh action and the logout event.
     */
    public void onRefresh() {
        createWeexInstance();
        renderPage();
    }


    /**
     * For a hierarchical http or https URI with a non-empty _wx_tpl query parameter, returns that
     * parameter instead: an https URI with _wx_tpl=a.js yields a.js. Other schemes, or a missing
     * or empty _wx_tpl, return the full URI string.
     */
    private String getUrl(Uri mUri) {
        String result = mUri.toString();
        final String scheme = mUri.getScheme();
        if (mUri.isHierarchical() && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"))) {
            String tpl = mUri.getQueryParameter("_wx_tpl");
            if (!TextUtils.isEmpty(tpl)) {
                return tpl;
            }
        }
        return result;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void preRenderPage() {
        LoadingUtils.show(getContext(), "加载中");
    }


    /**
     * Forwards the result through LocalBroadcastManager with action requestPermission and extras
     * REQUEST_PERMISSION_CODE, permissions and grantResults, so receivers registered for that
     * action get it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mLimitExpection.setVisibility(View.GONE);
        LoadingUtils.cancel();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        mLimitExpection.setVisibility(View.VISIBLE);
        LoadingUtils.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoadingUtils.cancel();
        // Guarded by isRegistered so that unregister runs only while a registration is live.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);}

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
