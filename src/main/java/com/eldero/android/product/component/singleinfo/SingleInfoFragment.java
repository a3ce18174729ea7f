/*
 * Shows one article, chosen by a resource id passed in the arguments, inside a WebView that is
 * created in code. loadData shows a loading dialog and asks SingleInfoPresenter for the article.
 * The presenter answers with showArticle, which builds a fresh WebView and loads the HTML from
 * SingleInfoModel, or with showEmpty. When the page finishes loading, the font size and line
 * height read from Weex storage in initViews are applied through the page's own doZoom script.
 * Every link tap is handled here rather than in the WebView: image taps, document downloads, plain
 * image links and external links each go their own way.
 */
package com.eldero.android.product.component.singleinfo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.component.article.WebViewInterfaceMethods;
import com.taobao.weex.WXSDKEngine;

public class SingleInfoFragment
        extends BaseFragment<SingleInfoPresenter>
        implements SingleInfoContract.View{

    /**
     * Argument key that newInstance writes and initViews reads back.
     */
    public final static String RESOURCE_ID = "RESOURCE_ID";
    private String resourceId;

    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;

    private LoadingDialog mTipDialog;
    private WebView webView;
    /**
     * Both values stay empty until the storage callback in initViews assigns them, and they are
     * passed as they stand to doZoom on every page finish.
     */
    private String fontSize = "";
    private String lineHeight = "";

    public static SingleInfoFragment newInstance(String resourceId) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId );
        SingleInfoFragment fragment = new SingleInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view is taken out of the layout before it is destroyed. If showArticle never ran,
     * webView is still null and nothing happens.
     */
    private void releaseWebView() {
        if (webView != null) {
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built in code and added to mLinearLayout instead of being inflated, so releaseWebView
        // must remove it from that same container.
        webView = new WebView(AppHolder.getApplication());
        mLinearLayout.addView(webView);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //设置垂直滚动条
        webView.setVerticalScrollBarEnabled(false);

        webView.setLongClickable(true);

        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLoadsImagesAutomatically(true);
        // With LOAD_NO_CACHE, each load ignores the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Calls the doZoom function that SingleInfoModel writes into the page header; it
                // restyles the element with id 'zoom'. For example, stored value 0 passes the
                // large text size and line-height constants.
                SingleInfoFragment.this.webView.loadUrl("javascript:doZoom('"+fontSize+"', '"+lineHeight+"')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    String arg1 = uri.getQueryParameter("arg1");
                    String arg2 = uri.getQueryParameter("arg2");
                    String arg3 = uri.getQueryParameter("arg3");
                    WebViewInterfaceMethods browseMethods = new WebViewInterfaceMethods(getActivity());
                    browseMethods.browseImages(arg1, arg2, arg3);
                } else if (url.endsWith(".xls")
                        || url.endsWith(".doc")
                        || url.endsWith(".ppt")
                        || url.endsWith(".pdf")
                        || url.endsWith(".xlsx")
                        || url.endsWith(".docx")
                        || url.endsWith(".pptx")
                        || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // The extension test is case-sensitive, so a URL ending in ".PDF" skips this
                    // dialog and takes the final branch. Download links are opened in another app
                    // only after the user confirms.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.article_is_download);
                    builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    });
                    builder.setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss());
                    builder.show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // images are consumed without opening an external viewer
                } else {
                    // Any other URL goes to whatever app handles ACTION_VIEW. If none exists, the
                    // exception is only logged and the user sees nothing.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true for every URL keeps the WebView on the loaded article; it never
                // navigates by itself.
                return true;
            }
        });
    }

    @Override
    public void showArticle(String html) {
        mTipDialog.dismiss();
        // A new WebView is created for each article shown, and its settings and client are applied
        // before the HTML loads.
        initWebView();
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a top-level fragment releases the WebView; one nested in a parent fragment leaves
        // it in place. onDestroyView runs the same check.
        if (getParentFragment() == null) {
            releaseWebView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getParentFragment() == null) {
            releaseWebView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.single_info_fragment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initViews() {
        // With no arguments, resourceId stays null and is passed to loadArticle as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID, "");
        }
        // Stored values 0, 1 and 2 select the large, medium and small size pairs. A missing
        // value becomes "null", fails to parse and falls back to 1. Other numbers, such as 3,
        // leave both sizes unset.
        WXSDKEngine.getIWXStorageAdapter().getItem("font-delta", (map) ->{
            int i = 1;
            try {
                i = Integer.parseInt("" + String.valueOf(map.get("data")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            switch (i) {
                case 0:
                    fontSize = AppConstants.articleTextSizeLarge;
                    lineHeight = AppConstants.articleLineHeightLarge;
                    break;
                case 1:
                    fontSize = AppConstants.articleTextSizeMedium;
                    lineHeight = AppConstants.articleLineHeightMedium;
                    break;
                case 2:
                    fontSize = AppConstants.articleTextSizeSmall;
                    lineHeight = AppConstants.articleLineHeightSmall;
                    break;
                default:
                    break;
            }
        });
        // mTipDialog is created only here, and loadData, showArticle and showEmpty all use it
        // without a null check.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
        builder.setType(1);
        builder.setMessage("加载中");
        mTipDialog = builder.create();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // The dialog is dismissed by showArticle or showEmpty.
        mTipDialog.show();
        presenter.loadArticle(resourceId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void createPresenter() {
        presenter = new SingleInfoPresenter();
    }

    @Override
    public void showEmpty() {
        mTipDialog.dismiss();
        // Reveals the no-data view; the WebView is not created on this path.
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

}
