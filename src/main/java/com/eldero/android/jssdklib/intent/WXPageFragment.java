/*
 * Shows a Weex page inside a fragment, reading the bundle URL from the fragment arguments, with no
 * title bar, router or analytics. onCreate initializes Fresco; onViewCreated finds the views,
 * builds the URL with the stored uuid, falls back to the launch URL, loads it and registers for
 * EventBus. onRefresh rebuilds and renders the page, and it runs both from the error view and from
 * a "loginout" event. onDestroyView cancels loading and unregisters, mirroring the registration
 * made with the view.
 */
package com.eldero.android.jssdklib.intent;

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
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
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

public class WXPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {
    /**
     * The tag string matches the activity's, so logs from both appear under one tag.
     */
    private static final String TAG = "WXPageActivity";
    private LimitExpection mLimitExpection;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment has no context at this point.
        Fresco.initialize(Objects.requireNonNull(getContext()));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsgEvent(String msg){
        // Any other string on the bus is ignored.
        if (msg.equals("loginout")){
            onRefresh();
        }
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

    public static String getUuidUrl(String bundleUrl,String uuidStr){
        if (bundleUrl.contains("?")) {
            return bundleUrl + "&uuid=" + uuidStr;
        } else {
            return bundleUrl + "?uuid=" + uuidStr;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContainer = view.findViewById(R.id.container);
        mLimitExpection = view.findViewById(R.id.expection_limit);
        Bundle bundle = getArguments();
        String bundleUrl=null;
        if (bundle!=null){
             // A missing key gives "", and the uuid is appended only to a non-empty URL.
             bundleUrl =bundle.getString("WeexBundle","");
            String uuidstr= SPUtils.init().getString("updatweex_uuid","");
            if (!StringUtils.isEmpty(bundleUrl)) bundleUrl=getUuidUrl(bundleUrl,uuidstr);
        }
        // The URL is null or empty when there are no arguments or no bundle key, and in that case
        // the launch URL below is used.
        if (!StringUtils.isEmpty(bundleUrl)){
            mUri= Uri.parse(bundleUrl);
        }
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getLaunchUrl());
        }
        // The early return skips the refresh listener, the load and the EventBus registration.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        mLimitExpection.setOnRefreshListener(() -> onRefresh());
        loadUrl(getUrl(mUri));
        EventBus.getDefault().register(this);

    }


    public void onRefresh(){
        // A fresh instance must exist before renderPage draws into it.
        createWeexInstance();
        renderPage();
    }



    /**
     * Same _wx_tpl rule as the activity, without touching any title.
     */
    private String getUrl(Uri uri) {
        String url = uri.toString();
        String scheme = uri.getScheme();
        if (uri.isHierarchical()) {
            if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                //If it has wx_tpl, use it as the url
                String wxTpl = uri.getQueryParameter("_wx_tpl");
                if (!TextUtils.isEmpty(wxTpl)) {
                    url = wxTpl;
                }
            }
        }
        return url;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void preRenderPage() {
        // The loading dialog stays up until a render callback cancels it.
        LoadingUtils.show(getContext(), "加载中");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are rebroadcast as in the activity, with the local broadcast manager taken from
        // the host activity.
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
        // The guard covers the early return in onViewCreated, where registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
