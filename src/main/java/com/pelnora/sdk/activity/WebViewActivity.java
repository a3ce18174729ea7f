/*
 * Shows a card page in a WebView. With a ticket, it first exchanges the ticket for an open id,
 * stores it, then fetches the card URL. Without a ticket, it fetches the card URL straight away
 * for the given cert id. The card URL's origin is kept in mCardOrigin, and each page start updates
 * mPageOrigin. The JavaScript bridge returns the stored open id only while these two origins
 * match. The back key and the back button step through WebView history before finishing.
 */
package com.pelnora.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;

public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private View mLoading;
    private String mCertId;
    /**
     * Volatile because getOpenId reads both origins on the WebView's JavaScript thread while other
     * callbacks write them.
     */
    private volatile String mCardOrigin;
    private volatile String mPageOrigin;

    /**
     * A non-Activity context has no task to start into, so NEW_TASK is added there, along with
     * CLEAR_TOP.
     */
    public static void start(Context context, String ticket,String webName,String certId) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("ticket", ticket)
                .putExtra("web_cert_id",certId).putExtra("web_name",webName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String ticket = getIntent().getStringExtra("ticket");
        String webName = getIntent().getStringExtra("web_name");
        mCertId = getIntent().getStringExtra("web_cert_id");
        mWebView = findViewById(R.id.web_view);
        TextView title = findViewById(R.id.tv_title);
        mLoading = findViewById(R.id.loading);
        mLoading.setVisibility(View.VISIBLE);
        mWebView.setWebChromeClient(new MyWebChromeCline());
        mWebView.setWebViewClient(new MyWebViewClient());
        // JavaScript has to be enabled for page scripts to reach the SdkOpenId object added below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultFontSize(16);
        // Page scripts can call SdkOpenId.getOpenId(); the origin check inside it decides whether
        // they get a value.
        mWebView.addJavascriptInterface(new SdkOpenId(),"SdkOpenId");
        if(!TextUtils.isEmpty(webName)){
            title.setText(webName);
        }
        findViewById(R.id.btn_back1).setOnClickListener(v -> {
            if(mWebView.canGoBack()){
                mWebView.goBack();
            }else {
                finish();
            }
        });
        // An empty or missing ticket skips the open id exchange, so the bridge returns whatever
        // open id was stored earlier.
        if(TextUtils.isEmpty(ticket)){
            getCardH5(mCertId);
        }else {
            getOpenId(ticket);
        }
    }

    /**
     * On code 0, data is cast to a String URL, and its origin is recorded before loadUrl so the
     * bridge can compare origins once the page starts. The loading view then stays until progress
     * reaches 80.
     */
    private void getCardH5(String certId) {
        RequestManager.instance().getCardH5(certId, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable e) {
                mLoading.setVisibility(View.GONE);
                ToastUtils.getInstance(WebViewActivity.this).showToast(e.getMessage());
            }
            @Override
            public void onSuccess(LWBean<Object> o) {
                int code = o.code;
                if(code == 0){
                    String url = (String) o.data;
                    mCardOrigin = originOf(url);
                    mWebView.loadUrl(url);
                }else {
                    mLoading.setVisibility(View.GONE);
                    ToastUtils.getInstance(WebViewActivity.this).showToast(o.getMessage());
                }
            }
        });
    }

    private void getOpenId(String ticket){
        mLoading.setVisibility(View.VISIBLE);
        RequestManager.instance().getOpenId(ticket, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable e) {
                ToastUtils.getInstance(WebViewActivity.this).showToast(e.getMessage());
                mLoading.setVisibility(View.GONE);
            }
            @Override
            public void onSuccess(LWBean<Object> o) {
                int code = o.code;
                if(code == 0){
                    // This stored value is what SdkOpenId later hands to a page whose origin
                    // matches.
                    PreferenceHelper.setOpenId(WebViewActivity.this, (String)o.data);
                    getCardH5(mCertId);
                }else {
                    mLoading.setVisibility(View.GONE);
                    ToastUtils.getInstance(WebViewActivity.this).showToast(o.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();//返回上个页面
                // Consumes the key only when there is history to go back to; otherwise the default
                // handling closes the activity.
                mWebView.removeAllViews();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase() + ":" + uri.getPort();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs on each main-frame page start, so navigating away from the card's origin makes
            // the bridge refuse.
            mPageOrigin = originOf(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // reject pages whose certificate fails validation
            handler.cancel();
        }
    }

    private class MyWebChromeCline extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.i("dff","---"+newProgress);
            // Hides the spinner once progress reaches 80 rather than waiting for a full load; the
            // null check allows for a callback arriving when mLoading is unset.
            if(newProgress>=80){
                if(mLoading!=null){
                    mLoading.setVisibility(View.GONE);
                }
            }
        }
    }

    private class SdkOpenId {
        @JavascriptInterface
        public String getOpenId() {
            String cardOrigin = mCardOrigin;
            // Null is returned while no card URL has been recorded, when the card URL had no
            // scheme or host, or when the current page's origin differs from the card's.
            if (cardOrigin == null || !cardOrigin.equals(mPageOrigin)) {
                return null;
            }
            return PreferenceHelper.getOpenId(WebViewActivity.this);
        }
    }

}
