/*
 * Shows one agreement's text in a web view inside the app's standard screen. Callers open it with
 * start, which puts an Agreement in the intent under the "AGREEMENT" key. initData reads it back,
 * puts the cleaned-up agreement name in the top bar, and wraps the agreement content in a fixed
 * HTML page for the web view. initData writes to topBar and webView, so it relies on initView
 * having looked them up first.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.Agreement;

public class PrivacyPolicyActivity extends BaseActivity {
    private Agreement agreement;
    private WebView webView;
    private JmTopBar topBar;
    
    /**
     * The Agreement travels as an intent extra under "AGREEMENT", and initData reads it back with
     * getParcelableExtra using the same key, so the two keys must stay identical.
     */
    public static void start(Activity activity, Agreement agreement) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra("AGREEMENT", agreement);
        activity.startActivity(intent);
    }
    
    private String buildHtml(String content) {
        return "<!DOCTYPE  html><head>    <meta name='viewport'          content='width=device-width, minimum-scale=1.0, " +
                "maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>    <meta charset=\"utf-8\">" +
                "    <style type=\"text/css\">body {        padding: 0px;        margin: 0px;        font-family: " +
                "KannadaSangamMN;        font-color: #333333;        word-wrap: break-word;        overflow: auto;" +
                "        background: #FFFFFF;        text-indent: 0em;    }    @font-face {        font-family: " +
                "KannadaSangamMN;        src: url(file:///android_asset/fonts/fzltzh.ttf);    }    a {        " +
                "text-decoration: none;    }    * {        -webkit-tap-highlight-color: rgba(0, 0, 0, 0);    }</style></head>" +
                "<body id=\"par\"><br><div id='zoom'     style='color: #333333;position: relative;line-height:21px;width: " +
                "inherit;font-size: 15px; padding-right:16px; padding-left: 16px; position: relative;  width: inherit;'>"
                + content + "</div></body></html>";
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_toolbar);
        webView = findViewById(R.id.privacy_policy_web);
        // The top bar's left button behaves exactly like the system back key.
        topBar.setOnLeftClickListener(this::onBackPressed);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        // DOM storage and JavaScript are enabled so that scripts inside the agreement HTML can run
        // and keep state while the page is shown.
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes the web view ignore its cache for any resources the agreement HTML
        // references.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
    
    @Override
    protected void initData() {
        // If there is no intent or no extra, agreement stays null and the screen keeps its empty
        // web view and default title.
        if (getIntent() != null) {
            agreement = getIntent().getParcelableExtra("AGREEMENT");
        }
        if (agreement != null) {
            // The title is only replaced when the name is non-empty, and the book-title brackets
            // are stripped first, so a name of "《用户协议》" is shown as "用户协议".
            if (!StringUtils.isEmpty(agreement.getAgreementName())) {
                topBar.setTitle(agreement.getAgreementName().replace("《", "").replace("》", ""));
            }
            webView.loadDataWithBaseURL("", buildHtml(agreement.getAgreementContent()), "text/html", "utf-8", "");
        }
    }
    
    @Override
    public void initListener() {
    
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }
}
