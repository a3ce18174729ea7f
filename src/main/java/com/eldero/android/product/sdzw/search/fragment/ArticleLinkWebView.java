/*
 * Shows one web page, named by the fragment's arguments, in a WebView that has back, forward and
 * refresh buttons, a progress bar and an error panel that takes the page's place when a load
 * fails. The fragment inflates its layout in onCreateView. In onActivityCreated it reads the
 * arguments, looks up the views through the host activity and only then configures the WebView and
 * starts the load, so the views must be reachable from the activity by that point. Link clicks
 * stay inside the same WebView, except URLs that match "success": those show a toast and finish
 * the host activity with result code 54.
 */
package com.eldero.android.product.sdzw.search.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class ArticleLinkWebView extends Fragment implements View.OnClickListener {
    /**
     * Both default to "", but a bundle that lacks the key makes getString return null, which is
     * why the load step checks mUrl for null as well as empty.
     */
    private String title = "";
    private String mUrl = "";
    /**
     * Overwritten in onCreateView before it is read, so this default has no effect.
     */
    protected boolean isShowTop = true;
    private ProgressBar webviewProgress;
    /**
     * Last progress value reported by the chrome client, from 0 to 100.
     */
    private int nowProgress = 0;
    protected String tragetName;
    private WebView webView;
    private ImageView gobackBtn, refreshBtn, forwordBtn;
    ImageView arrowbackbtn;
    private TextView titleTxt;
    private LinearLayout li_ts, nodataLinear, relate_bottom;
    /**
     * These defaults hold only when there is no arguments bundle; with a bundle, a missing key
     * reads as false, so isshowbottom then hides the bottom bar.
     */
    private boolean isshowTS = false, withshare = false, isshowbottom = true;
    protected boolean isShowMenu = true;
    private RelativeLayout top_rl;
    RelativeLayout backRl, rl_content_share;
    private View root;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.article_link_webview, container, false);
        // The top bar shows only when this fragment sits directly in an activity; nested inside
        // another fragment, it is hidden.
        isShowTop = (getParentFragment() == null);
        return root;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the flags and title must be read before findViewById applies them, and
        // the views must exist before initWebView configures the WebView and wires the buttons.
        prepareParams();
        findViewById();
        initWebView();
    }
    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing before destroy stops the page's timers and media before the WebView is released.
        webView.onPause();
        webView.destroy();
    }
    private void prepareParams(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Key names here must match the ones the caller puts into the arguments bundle.
            title = bundle.getString("title");
            mUrl = bundle.getString("hudongurl");
            isshowTS = bundle.getBoolean("isshowTS");
            withshare = bundle.getBoolean("withshare");
            isshowbottom = bundle.getBoolean("isshowbottom");
        }
    }
    private void findViewById(){
        backRl = (RelativeLayout) getActivity().findViewById(R.id.top_back_rl);
        rl_content_share = (RelativeLayout) getActivity().findViewById(R.id.rl_content_share);
        arrowbackbtn = (ImageView) getActivity().findViewById(R.id.top_arrow_back_img);
        li_ts = (LinearLayout) getActivity().findViewById(R.id.li_ts);
        relate_bottom = (LinearLayout) getActivity().findViewById(R.id.relate_bottom);
        top_rl = (RelativeLayout) getActivity().findViewById(R.id.top_rl);
        titleTxt = (TextView) getActivity().findViewById(R.id.title_txt);
        gobackBtn = (ImageView) getActivity().findViewById(R.id.webview_goback_btn);
        forwordBtn = (ImageView) getActivity().findViewById(R.id.webview_forword_btn);
        refreshBtn = (ImageView) getActivity().findViewById(R.id.webview_refresh_btn);
        webView = (WebView) getActivity().findViewById(R.id.content_webview);
        webviewProgress = (ProgressBar) getActivity().findViewById(R.id.webview_progress);
        nodataLinear = (LinearLayout) getActivity().findViewById(R.id.content_nodata);
        // Applies isShowTop, which is decided in onCreateView.
        if (isShowTop) {
            top_rl.setVisibility(View.VISIBLE);
        } else {
            top_rl.setVisibility(View.GONE);
        }
        arrowbackbtn.setVisibility(View.VISIBLE);
        if (isshowTS) {
            li_ts.setVisibility(View.GONE);
        } else {
            li_ts.setVisibility(View.GONE);
        }
        if (withshare) {
            rl_content_share.setVisibility(View.GONE);
        } else {
            rl_content_share.setVisibility(View.GONE);
        }
        // The back, forward and refresh buttons live in relate_bottom, so a false isshowbottom
        // hides all three.
        if (isshowbottom) {
            relate_bottom.setVisibility(View.VISIBLE);
        } else {
            relate_bottom.setVisibility(View.GONE);
        }
        titleTxt.setText(title);
    }
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // A wide viewport with overview mode lays the page out at its own width and zooms it out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(17);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT <= 18) {
            webSettings.setSavePassword(false);
        }
        //定位数据库位置
        String appCacheDir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        // This later call overrides the false set just above, so geolocation ends up enabled, with
        // its database stored in the app's private "database" directory.
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(appCacheDir);
        // DOM storage is needed by pages that use localStorage or sessionStorage.
        webSettings.setDomStorageEnabled(true);
        webView.setLongClickable(true);
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL. If no app can open
        // it, the download is ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this download
                }
            }
        });
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // With no URL, the WebView is left blank and only a toast tells the user there is no link.
        if (mUrl != null && !"".equals(mUrl)) {
            webView.clearView();
            webView.loadUrl(mUrl);
        } else {
            ToastUtils.showShort(getResources().getString(R.string.article_no_link));
        }
        // onClick has no case for li_ts or rl_content_share, so taps on them reach the default
        // branch and do nothing.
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the error panel hides it, shows the WebView again and reloads the page that
            // failed.
            case R.id.content_nodata: // 页面无数据点击刷新
                webView.setVisibility(View.VISIBLE);
                nodataLinear.setVisibility(View.GONE);
                webView.reload();
                break;
            case R.id.top_back_rl:
                onBackPressed();
                break;
            case R.id.webview_forword_btn:
                webView.setVisibility(View.VISIBLE);
                nodataLinear.setVisibility(View.GONE);
                webView.goForward();
                break;
            case R.id.webview_goback_btn:
                // Back only navigates when there is history, so on the first page the button does
                // nothing.
                if (webView.canGoBack()) {
                    webView.setVisibility(View.VISIBLE);
                    nodataLinear.setVisibility(View.GONE);
                    webView.goBack();
                }
                break;
            case R.id.webview_refresh_btn:
                // Each navigation button first swaps the error panel out for the WebView so that
                // the new load is visible.
                webView.setVisibility(View.VISIBLE);
                nodataLinear.setVisibility(View.GONE);
                webView.reload();
                break;
            default:
                break;
        }
    }
    @SuppressLint("ResourceAsColor")
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Decision order: first an exact match on the success URL, then any URL containing
            // "success". In each pair, the registration toast is chosen when the starting mUrl
            // contains "register", otherwise the modification toast. For example, a link to
            // ".../done/success" opened from a register page takes the third branch. Every success
            // branch finishes the activity with result 54.
            if(!TextUtils.isEmpty(url)&&"http://zwfw.sd.gov.cn/sdjis/client/app/success".equals(url)&&mUrl.contains("register")){
                ToastUtils.showShort("注册成功");
                getActivity().setResult(54);
                getActivity().finish();
            }else if(!TextUtils.isEmpty(url)&&"http://zwfw.sd.gov.cn/sdjis/client/app/success".equals(url)){
                ToastUtils.showShort("修改成功");
                getActivity().setResult(54);
                getActivity().finish();
            } else if(!TextUtils.isEmpty(url)&&url.contains("success")&&mUrl.contains("register")){
                ToastUtils.showShort("注册成功");
                getActivity().setResult(54);
                getActivity().finish();
            }else if(!TextUtils.isEmpty(url)&&url.contains("success")){
                ToastUtils.showShort("修改成功");
                getActivity().setResult(54);
                getActivity().finish();
            }else{
                // Loading the link here and returning true keeps every other navigation inside
                // this WebView instead of handing it to a browser.
                view.loadUrl(url);
            }
            return true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 链接连接失败时，显示重新加载界面
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error swaps the page for the tap-to-reload panel; a failed host lookup,
            // usually meaning no network, also shows a toast.
            webView.setVisibility(View.GONE);
            nodataLinear.setVisibility(View.VISIBLE);
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                Toast.makeText(getActivity(), getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
            }
        }
        @SuppressLint("ResourceAsColor")
        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page load, the button images are refreshed so that they match the
            // WebView's current history in each direction.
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
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The dialog needs an activity, so a detached fragment denies at once; the callback
            // still has to be answered.
            if (getActivity() == null) {
                callback.invoke(origin, false, false);
                return;
            }
            // Allow, deny and cancel all invoke the callback with retain set to false, so the
            // decision is not remembered and the origin is asked again next time.
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning false leaves JavaScript alerts to the WebView's default handling.
            return false;
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            nowProgress = newProgress;
            // At 100 the bar is hidden; the next load's first lower value makes it visible again
            // before the bar is updated.
            if (nowProgress == 100) {
                webviewProgress.setVisibility(View.GONE);
            } else {
                if (webviewProgress.getVisibility() == View.GONE)
                    webviewProgress.setVisibility(View.VISIBLE);
                webviewProgress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
    /**
     * Fragment has no back callback of its own; the top bar's back area calls this, and it closes
     * the whole host activity rather than going back in the WebView's history.
     */
    public void onBackPressed() {
        getActivity().finish();
    }
}
