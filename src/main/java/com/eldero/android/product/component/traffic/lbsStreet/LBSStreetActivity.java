/*
 * Shows a street panorama for a coordinate in a JavaScript-enabled WebView under a titled top bar.
 * start packs latitude, longitude and a source tag into the intent, and initView reads them back
 * to build the panorama URL. The source tag is kept in a field so that onBackPressed can launch
 * the home activity first when the screen was opened from a push.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConstants;

/**
 * 街景：以百度地图全景页面显示一个位置的街景。由推送打开时，返回先回到首页
 */
public class LBSStreetActivity extends BaseActivity {

    private static final String LATITUDE = "LATITUDE";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String FROM = "from";

    /**
     * Set in initView and read in onBackPressed; it is null when the intent carried no from extra.
     */
    private String from;

    /**
     * @param lat 纬度
     * @param lng 经度
     */
    public static void start(Context context, double lat, double lng, String from) {
        Intent intent = new Intent(context, LBSStreetActivity.class);
        intent.putExtra(LATITUDE, lat);
        intent.putExtra(LONGITUDE, lng);
        intent.putExtra(FROM, from);
        // When started from a push, NEW_TASK allows a context that is not an activity to launch
        // this screen, and CLEAR_TOP removes any activities above an existing instance in the
        // task.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lbs_street_activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        from = getIntent().getStringExtra(FROM);
        // Missing extras fall back to 0, so a caller that omits them opens the panorama at x=0,
        // y=0.
        double lat = getIntent().getDoubleExtra(LATITUDE, 0);
        double lng = getIntent().getDoubleExtra(LONGITUDE, 0);

        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle("街景");
        // The left button reuses onBackPressed, so it follows the same push handling as the system
        // back key.
        topBar.setOnLeftClickListener(this::onBackPressed);

        WebView webView = findViewById(R.id.street_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Longitude goes in x and latitude in y. For example, lat 31.2 and lng 121.5 give
        // ...pano/?x=121.5&y=31.2&lc=0, which is passed through Backend.url before loading.
        webView.loadUrl(Backend.url("http://api.map.baidu.com/pano/?x=" + lng + "&y=" + lat + "&lc=0"));
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, the home activity is started by its configured class name
        // before super finishes this screen, so going back leads to the home screen.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConstants.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
