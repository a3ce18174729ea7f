/*
 * Shows a web page in a WebView inside a fragment, with a title bar, back, forward and refresh
 * buttons, a progress bar and a no-data layout that appears on load errors. The URL, title and
 * visibility flags come from the fragment arguments and are read in onActivityCreated, before the
 * views are looked up and the WebView is set up. The two inner client classes share the fragment's
 * fields: the chrome client drives the progress bar and location prompts, and the view client
 * handles page errors, button icons and success URLs that end the host activity.
 */
package com.eldero.android.product.component.banshiold.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

/**
 * 链接
 */
public class ArticleLinkWebView extends Fragment implements View.OnClickListener {
    private View root;
    private String title = "";
    /**
     * Page to load, from the "hudongurl" argument. It is also checked for "register" to choose
     * which success toast to show.
     */
    private String mUrl = "";
    protected String tragetName;
    RelativeLayout backRl;
    private LinearLayout li_ts ;//举报
    RelativeLayout rl_content_share ;//分享
    private TextView titleTxt;
    private LinearLayout nodataLinear;// 无网络布局
    private ImageView gobackBtn, forwordBtn, refreshBtn; //返回，向前，刷新按钮
    private WebView webView;
    private ProgressBar webviewProgress;// webview 进度条
    ImageView arrowbackbtn ;
    /**
     * Set in onCreateView: true only when the fragment has no parent fragment. findViewById uses
     * it to show or hide the top bar.
     */
    protected boolean isShowTop = true;// 是否显示顶部导航
    private RelativeLayout top_rl; // 顶部的那一行
    protected boolean isShowMenu = true; // 是否显示菜单
    /**
     * Last progress value (0 to 100) reported by the chrome client.
     */
    private int nowProgress = 0; // webview当前进度
    private boolean isshowTS = false;
    private boolean withshare = false;
    /**
     * Starts true, so the bottom bar shows when no arguments are given. An argument bundle without
     * "isshowbottom" sets it to false.
     */
    private boolean isshowbottom = true;

    private LinearLayout relate_bottom ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.article_link_webview, container, false);
        // A fragment nested in another fragment hides its own top bar.
        isShowTop = getParentFragment() == null;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the arguments must be read before findViewById applies the flags and
        // title, and the views must be looked up before initWebView configures them.
        prepareParams();
        findViewById();
        initWebView();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing first stops page activity before the WebView is destroyed. The WebView is not
        // used again after this.
        webView.onPause();
        webView.destroy();
    }

    private void prepareParams() {
        Bundle extras = getArguments();
        // With no bundle, the field defaults stay. With a bundle, missing string keys give null
        // and missing boolean keys give false.
        if (null != extras) {
            title = extras.getString("title");
            mUrl = extras.getString("hudongurl");
            isshowTS = extras.getBoolean("isshowTS");
            withshare = extras.getBoolean("withshare");
            isshowbottom = extras.getBoolean("isshowbottom");

        }
    }

    /**
     * Views are looked up through the host activity's view tree, not through root. This only works
     * once the inflated layout is attached, which is why the call comes from onActivityCreated.
     */
    private void findViewById() {
        backRl = (RelativeLayout) getActivity().findViewById(R.id.top_back_rl);
        rl_content_share =  (RelativeLayout) getActivity().findViewById(R.id.rl_content_share);
        arrowbackbtn = (ImageView) getActivity().findViewById(R.id.top_arrow_back_img);
        li_ts =  (LinearLayout) getActivity().findViewById(R.id.li_ts);
        relate_bottom = (LinearLayout) getActivity().findViewById(R.id.relate_bottom) ;
        top_rl = (RelativeLayout) getActivity().findViewById(R.id.top_rl);
        titleTxt = (TextView) getActivity().findViewById(R.id.title_txt);
        gobackBtn = (ImageView) getActivity().findViewById(R.id.webview_goback_btn);
        forwordBtn = (ImageView) getActivity().findViewById(R.id.webview_forword_btn);
        refreshBtn = (ImageView) getActivity().findViewById(R.id.webview_refresh_btn);
        webView = (WebView) getActivity().findViewById(R.id.content_webview);

        webviewProgress = (ProgressBar) getActivity().findViewById(R.id.webview_progress);
        nodataLinear = (LinearLayout) getActivity().findViewById(R.id.content_nodata);
        if (isShowTop) {
            top_rl.setVisibility(View.VISIBLE);
        } else {
            top_rl.setVisibility(View.GONE);
        }
        // The back arrow is shown whatever the flags say.
        arrowbackbtn.setVisibility(View.VISIBLE);
        // The report row and the share button are both hidden in every case, so their flags do not
        // change what is shown here.
        if (isshowTS){
            li_ts.setVisibility(View.GONE);
        }else {
            li_ts.setVisibility(View.GONE);
        }
        if (withshare){
            rl_content_share.setVisibility(View.GONE);
        }else {
            rl_content_share.setVisibility(View.GONE);
        }
        if (isshowbottom){
            relate_bottom.setVisibility(View.VISIBLE);
        }else {
            relate_bottom.setVisibility(View.GONE);
        }
        titleTxt.setText(title);
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // removeJavascriptInterface exists from API 11. Below that, these three named interfaces
        // are not removed.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // Wide viewport together with overview mode zooms out so the page's full width fits the
        // screen on first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(17);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Zoom still works by pinch, but the on-screen zoom buttons are not drawn.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);//禁止WebView访问文件数据
        webSettings.setGeolocationEnabled(false);

        if (Build.VERSION.SDK_INT <= 18) {
            webSettings.setSavePassword(false);
        }
        // getDir with mode 0 (MODE_PRIVATE) creates the app-private "database" directory if
        // needed. Its path is used for the geolocation database.
        String DATABASE_PATH = getActivity().getApplicationContext().getDir("database", 0).getPath();
        // This later call wins, so geolocation ends up enabled, and requests reach
        // MyWebChromeClient's prompt.
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(DATABASE_PATH);// 设置定位的数据库路径
        webSettings.setDomStorageEnabled(true);

        webView.setLongClickable(true);
        // Downloads are handed to another app through ACTION_VIEW. If no installed app handles
        // the URI, the download is ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // no app can open this download
                }
            }
        });
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // A null or empty URL loads nothing and shows only the no-link toast. The buttons below
        // still get their listeners.
        if (mUrl != null && !"".equals(mUrl)) {
            // Clears any content left in the WebView before the new page loads.
            webView.clearView();
            webView.loadUrl(mUrl);
        } else {
            ToastUtils.showShort(getResources().getString(R.string.article_no_link));
        }
        backRl.setOnClickListener(this);
        rl_content_share.setOnClickListener(this);
        gobackBtn.setOnClickListener(this);
        forwordBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        li_ts.setOnClickListener(this);
        nodataLinear.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Every path that loads a page first swaps the no-data layout back for the WebView,
        // undoing what onReceivedError hid.
        switch (view.getId()) {
            case R.id.top_back_rl:
                onBackPressed();
                break;
            case R.id.webview_goback_btn:
                // Back only acts when there is history. Forward is called without a check.
                if (webView.canGoBack()) {
                    webView.setVisibility(View.VISIBLE);
                    nodataLinear.setVisibility(View.GONE);
                    webView.goBack();
                }
                break;
            case R.id.webview_forword_btn:
                webView.setVisibility(View.VISIBLE);
                nodataLinear.setVisibility(View.GONE);
                webView.goForward();
                break;
            case R.id.webview_refresh_btn:
                webView.setVisibility(View.VISIBLE);
                nodataLinear.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.content_nodata:
                webView.setVisibility(View.VISIBLE);
                nodataLinear.setVisibility(View.GONE);
                webView.reload();
                break;
        }
    }
    public void onBackPressed() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Final copies let the dialog's listeners, which run later, call the callback.
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback permissionCallback = callback;
            // With no live activity there is nowhere to show a dialog, so the request is denied at
            // once and not remembered (retain = false).
            if (getActivity() == null || getActivity().isFinishing()) {
                permissionCallback.invoke(requestOrigin, false, false);
                return;
            }
            // Each way out of the dialog (allow, deny or cancel) answers the callback exactly
            // once, and never retains the choice.
            new AlertDialog.Builder(getActivity())
                    .setMessage(requestOrigin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, 40 shows the bar (if it was hidden) at 40, and 100 hides it until the
            // next value below 100 makes it visible again.
            nowProgress = newProgress;
            if (nowProgress == 100) {
                webviewProgress.setVisibility(View.GONE);
            } else {
                if (webviewProgress.getVisibility() == View.GONE) {
                    webviewProgress.setVisibility(View.VISIBLE);
                }
                webviewProgress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            // Returning false lets the WebView handle alert() in its default way.
            return false;
        }

    }

    @SuppressLint("ResourceAsColor")
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && "http://service.example/client/app/success".equals(url) && mUrl.contains("register")) {
                ToastUtils.showShort("注册成功");
                getActivity().setResult(54);
                getActivity().finish();
            } else if(!TextUtils.isEmpty(url) && "http://service.example/client/app/success".equals(url)) {
                ToastUtils.showShort("修改成功");
                getActivity().setResult(54);
                getActivity().finish();
            }else if(!TextUtils.isEmpty(url) && url.contains("success") && mUrl.contains("register")) {
                ToastUtils.showShort("注册成功");
                getActivity().setResult(54);
                getActivity().finish();
            }else if(!TextUtils.isEmpty(url) && url.contains("success")) {
                ToastUtils.showShort("修改成功");
                getActivity().setResult(54);
                getActivity().finish();
            }else {
                // Any other URL loads in this same WebView, so links never open an outside
                // browser.
                view.loadUrl(url);
            }
            // Always true, so the WebView itself never handles the navigation, including success
            // URLs, which end the activity instead.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description,failingUrl);
            // The failed page is replaced by the no-data layout. Tapping it, or refresh, back or
            // forward, reloads and shows the WebView again.
            webView.setVisibility(View.GONE);
            nodataLinear.setVisibility(View.VISIBLE);
            switch (errorCode) {
                // Only a DNS lookup failure adds the bad-network toast. Other errors just show the
                // no-data layout.
                case ERROR_HOST_LOOKUP:
                    Toast.makeText(getActivity(),getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each page load so the back and forward icons show whether history exists
            // in that direction at that moment.
            if (webView.canGoBack()) {
                gobackBtn.setBackgroundResource(R.drawable.article_link_goback);
            } else {
                gobackBtn.setBackgroundResource(R.drawable.article_link_nogoback);
            }
            if (webView.canGoForward()) {
                forwordBtn.setBackgroundResource(R.drawable.article_link_goforword);
            } else {
                forwordBtn.setBackgroundResource(R.drawable.article_link_nogoforword);
            }
            super.onPageFinished(view, url);
        }

    }

}
