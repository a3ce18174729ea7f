/*
 * Shows driving directions from the device's position to a target point in a WebView. The target
 * comes in through newInstance's arguments. initView reads the target, sets up the WebView, shows
 * a progress dialog and creates the handler. initData asks for coarse location permission and,
 * once it is granted, starts LocationUtil with that handler. The handler stores the fix, or
 * nothing on failure, then queues a message that calls loadMapUrl to build and load the direction
 * URL, while the back, forward and refresh buttons drive the WebView history.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.util.LocationUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.app.CoordinateConverter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

public class LBSMapFragment extends BaseFragment implements View.OnClickListener {
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESS = "ADDRESS";
    @BindView(R.id.webview)
    WebView webView;
    /**
     * 回退按钮
     */
    @BindView(R.id.webview_goback_btn)
    ImageView gobackBtn;
    /**
     * 前进按钮
     */
    @BindView(R.id.webview_forword_btn)
    ImageView forwordBtn;
    /**
     * 刷新按钮
     */
    @BindView(R.id.webview_refresh_btn)
    ImageView refreshBtn;

    private MyHandle myHandle;
    private ProgressDialog progressDialog;
    private LocationUtil locationUtil;

    /**
     * The device position as decimal strings; the empty string means no fix, which loadMapUrl
     * treats as having no location.
     */
    private String longitude = "";
    private String latitude = "";
    private String locationName = "";

    private String targetLatitude; //目标纬度
    private String targetLongitude; //目标经度
    private String targetAddress;  //目标位置

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
    }

    private void startLocation(){
        // Each call makes a new LocationUtil and gives it myHandle; the handler stops this
        // instance and onDestroyView releases it.
        locationUtil = new LocationUtil(myHandle);
        locationUtil.start();
    }
    /**
     * 读取传入参数
     */
    private void readArguments() {
        Bundle arg = getArguments();
        // Without arguments the target fields stay null, and string concatenation then puts "null"
        // where they go in the URL.
        if(arg !=null ){
            targetLatitude = arg.getString(LATITUDE);
            targetLongitude = arg.getString(LONGITUDE);
            targetAddress = arg.getString(ADDRESS);
        }
    }
    /**
     * 加载地图url
     */
    private void loadMapUrl() {
        // This is also reached on the failure path: after message 123, latitude and longitude are
        // still empty, so it shows the toast and loads nothing.
        if ("".equals(latitude) || "".equals(longitude)) {
            ToastUtils.showShort("对不起，系统不能获取到您所在位置的经纬度。");
            return;
        }
        // Only the device position goes through wgs84ToGcj02; the target coordinates go into the
        // URL as given. The device values round-trip through String.valueOf and Double.valueOf,
        // e.g. 32.05 to "32.05" and back to 32.05.
        CoordinateConverter.Coordinate gcj02Location = CoordinateConverter.wgs84ToGcj02(Double.valueOf(latitude), Double.valueOf(longitude));
        String url = "http://api.map.baidu.com/direction?origin=latlng:"+gcj02Location.getLat()+","+gcj02Location.getLng()+"|name:"+nameParam(locationName)+
                "&destination=latlng:"+targetLatitude+","+targetLongitude +"|name:"+nameParam(targetAddress)+"&mode=driving&region=南京&output=html&src=示例科技公司|微门户3.0.0";
        webView.loadUrl("about:blank");
        webView.loadUrl(Backend.url(url));
    }

    /** Escapes only what would end or split the query (%, #, &, + and space); the name stays readable. */
    private static String nameParam(String name) {
        // % is replaced first so the % of the later escapes is not escaped again. For example,
        // "A&B 1" becomes "A%26B%201", whereas replacing % last would give "A%2526B%25201". A null
        // name stays null.
        return name == null ? null : name.replace("%", "%25").replace("#", "%23").replace("&", "%26").replace("+", "%2B").replace(" ", "%20");
    }

    /**
     * Stores the three values under the same keys that readArguments reads back.
     */
    public static LBSMapFragment newInstance(String lat,String lontitude, String address) {

        Bundle bundle = new Bundle();
        bundle.putString(LATITUDE, lat);
        bundle.putString(LONGITUDE, lontitude);
        bundle.putString(ADDRESS, address);
        LBSMapFragment fragment = new LBSMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        readArguments();
        initWebView();
        // Whichever comes first dismisses this dialog: a page finishing, a location result or a
        // refused permission.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // startLocation passes myHandle on, so it has to be set by the time permission is granted.
        myHandle = new MyHandle(this);
        gobackBtn.setOnClickListener(this);
        forwordBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);

    }

    @Override
    public void initPage() {

    }

    @SuppressLint("ResourceAsColor")
    private class MyWebViewClient extends WebViewClient {
        @Override
        @SuppressLint("ResourceAsColor")
        public void onPageFinished(WebView view, String url) {
            // 页面加载结束，隐藏progressDialog
            progressDialog.dismiss();
            // After each finished load, the back and forward icons switch between active selectors
            // and disabled images according to the WebView history.
            if (webView.canGoBack()) {
                gobackBtn.setImageResource(R.drawable.article_link_goback_selector);
            } else {
                gobackBtn.setImageResource(R.drawable.article_link_nogoback);
            }
            if (webView.canGoForward()) {
                forwordBtn.setImageResource(R.drawable.article_link_goforword_selector);
            } else {
                forwordBtn.setImageResource(R.drawable.article_link_nogoforword);
            }
            super.onPageFinished(view, url);
        }
    }

    private static class MyHandle extends Handler {
        private WeakReference<LBSMapFragment> fragment;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // LocationUtil is stopped on every message, whichever branch follows.
            fragment.get().locationUtil.stop();
            switch (msg.what) {
                // 456 carries the fix in its data bundle as longitude and latitude doubles and an
                // addrStr string. These are stored, then 111 is queued so the URL loads in a later
                // pass of the message loop.
                case 456:
                    // 定位成功
                    fragment.get().progressDialog.dismiss();
                    fragment.get().longitude = String.valueOf(msg.getData().getDouble("longitude"));
                    fragment.get().latitude = String.valueOf(msg.getData().getDouble("latitude"));
                    fragment.get().locationName = msg.getData().getString("addrStr");
                    fragment.get().myHandle.sendEmptyMessage(111);
                    break;
                // 123 stores nothing, so the queued 111 reaches loadMapUrl with empty coordinates
                // and ends in its toast.
                case 123:
                    // 定位失败
                    fragment.get().progressDialog.dismiss();
                    fragment.get().myHandle.sendEmptyMessage(111);
                    break;
                case 111:
                    fragment.get().loadMapUrl();
                    break;
                default:
            }
        }

        private MyHandle(LBSMapFragment fragment) {
            // Only a weak reference is held, so a queued message does not keep the fragment alive.
            this.fragment = new WeakReference<>(fragment);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // On refusal the dialog closes and a toast is shown, and location never starts.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(bindToLifecycle())
                .subscribe(granted -> {
                    if(granted){
                        startLocation();
                    }else{
                        progressDialog.dismiss();
                        ToastUtils.showShort("定位权限申请失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lbs_map_activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.webview_goback_btn) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (view.getId() == R.id.webview_forword_btn) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (view.getId() == R.id.webview_refresh_btn) {
            webView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        // locationUtil is still null when permission was refused, because startLocation never ran.
        if (locationUtil != null) {
            locationUtil.release();
        }
    }
}
