/*
 * Shows the details of one service item as HTML in a WebView, with a back bar, a spinner and a
 * retry image. onCreate binds the views, reads the intent extras, sets up the WebView and then
 * asks the presenter for content. It sends the logged-in user's name and type, or empty strings
 * when there is no user. The presenter answers through showServiceContent, which either shows the
 * retry image or turns the entity into HTML with ServiceContentModel. The tag on img_collect holds
 * 0 or 1; the back button and onBackPressed read it to choose the result returned to the caller.
 * Every link tapped in the page is kept out of the WebView: file links open externally after a
 * confirm dialog, image links are dropped, and all others go to an external app.
 */
package com.eldero.android.product.component.banshiold.content;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.Bar2Utils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.SdBanshioldPresenter;
import com.eldero.android.product.component.banshiold.content.blf.ServiceContentModel;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;
import com.eldero.android.product.sdzw.sdbanshi.SdBanshiContract;
import com.eldero.android.product.sdzw.sdbanshi.SdBanshiModel;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceBanShiContentActivity extends BanshiBaseActivity<SdBanshioldPresenter> implements SdBanshiContract.View {

    private RelativeLayout top_back_rl;
    private TextView top_title_txt;
    private RelativeLayout rl_consult, rl_content_collect, rl_content_share;
    private WebView webView;
    private ProgressWheel progressbar;
    private ImageView emptyview;
    private ImageView img_collect;
    private ServiceContentEntity content;
    /**
     * These defaults are replaced in findView by the intent extras, and getStringExtra returns
     * null for any extra that was not put.
     */
    private String itemcode = "", title = "", itemname = "", rowguid = "";
    private MaterialDialog builder2;
    private String htmlCode = "";
    private Handler handler;
    private MaterialDialog builder;
    private UserInfoBean user;
    private UserModel mUserModel;
    private SdBanshiModel mHomeModel;
    /**
     * Stays true until the first onStop, so onResume skips the user lookup on first start but
     * reloads it on each return, for example after the login screen.
     */
    private boolean isFirstinto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_activity_content);
        Bar2Utils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_theme_color),false);
        // findView must run first: it creates mUserModel and binds webView, and initWebView and
        // iniView both use them.
        findView();
        //初始化webview
        initWebView();
        iniView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstinto) {
            user = mUserModel.getUserInfo();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        isFirstinto = false;
    }

    private void setListener() {
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set to 0 in findView, so the cast never meets null; a 0 tag returns
                // result 52 to a caller that used actionIntentCallBack.
                if ((Integer) img_collect.getTag() == 0) {
                    //表示未收藏
                    setResult(52);
                }
                finish();
            }
        });

        // The retry image is shown only after an empty result; tapping it repeats the request from
        // iniView with the stored user, itemcode and rowguid.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyview.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                if (user == null) {
                    presenter.requestServiceContent("", "", itemcode,rowguid);
                } else {
                    presenter.requestServiceContent(user.getName(),user.getType(), itemcode,rowguid);
                }
            }
        });

        //收藏
        rl_content_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rl_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (user == null) {
                    SdLoginUtils.intentLogin(ServiceBanShiContentActivity.this);
                }
            }
        });

        //分享
        rl_content_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void initWebView() {
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings arg = webView.getSettings();
        // Network images are blocked until onPageFinished clears the flag, so the text is laid out
        // before images load.
        arg.setBlockNetworkImage(true);
        arg.setDomStorageEnabled(true);
        arg.setUseWideViewPort(false);
        arg.setLoadWithOverviewMode(true);
        arg.setLoadsImagesAutomatically(true);
        arg.setJavaScriptEnabled(true);
        arg.setAllowFileAccess(false);
        arg.setGeolocationEnabled(false);
        // setSavePassword is applied only on API 18 and lower.
        if (Build.VERSION.SDK_INT <= 18) {
            arg.setSavePassword(false);
        }
        arg.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // endsWith is case-sensitive, so "a.pdf" gets the download dialog while "a.PDF"
                // falls to the generic ACTION_VIEW branch.
                if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                        || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // A second tap within the double-click window is swallowed without showing
                    // another dialog.
                    if (DoubleClickUtils.isDoubleClick()) {
                        return true;
                    }
                    new MaterialDialog.Builder(ServiceBanShiContentActivity.this)
                            .theme(Theme.LIGHT)
                            .canceledOnTouchOutside(false)
                            .title(R.string.article_is_download)
                            .positiveText(R.string.sure)
                            .negativeText(R.string.cancle)
                            .negativeColor(Color.parseColor("#444344"))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    Uri uri = Uri.parse(url);
                                    Intent feedbackintent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(feedbackintent);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();

                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    //圖片處理
                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    Intent feedbackintent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(feedbackintent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this link, so it is ignored.
                    }
                }
                // Every branch returns true, so the WebView itself never navigates away from the
                // loaded HTML.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the block set in initWebView so that the page's images now load.
                webView.getSettings().setBlockNetworkImage(false);
            }
        });
        // Page scripts can call the JsObject methods through the global name "jssdk".
        webView.addJavascriptInterface(new JsObject(), "jssdk");
        // removeJavascriptInterface exists from API 11; these three names are bridges the platform
        // adds on some older WebView versions, and removing them leaves only "jssdk" exposed.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Page scripts call bllcpic as jssdk.bllcpic(); WebView runs it on its own binder thread, not
     * on the UI thread.
     */
    class JsObject {
        @JavascriptInterface
        public void bllcpic() {
            //显示
            if (!TextUtils.isEmpty(content.getImgpath())) {
                if (content.getImgpath().startsWith("http://")) {
                } else {
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        // Returns 0 because onCreate sets the layout itself with setContentView.
        return 0;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void setPresenter() {
        // The presenter created here is the one that iniView and the retry click call.
        presenter = new SdBanshioldPresenter();
    }

    @Override
    public void showHomePage(List<ResourceBean> recommendList) {

    }

    @Override
    public void showServiceList(ArrayList<ServiceListEntity> serviceListEntities) {

    }

    @Override
    public void showServiceContent(ServiceContentEntity entity) {
        // The spinner and retry image are cleared first, so each response starts from the same
        // state whatever the result.
        emptyview.setVisibility(View.GONE);
        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);
        // A null entity means no content: the three action bars are hidden and the retry image is
        // shown.
        if (entity == null) {
            //空页面显示
            rl_consult.setVisibility(View.GONE);
            rl_content_collect.setVisibility(View.GONE);
            rl_content_share.setVisibility(View.GONE);
            emptyview.setVisibility(View.VISIBLE);
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        } else {
            //拼接成功
            rl_consult.setVisibility(View.GONE);
            rl_content_collect.setVisibility(View.GONE);
            rl_content_share.setVisibility(View.GONE);
            // Null and empty become "", so only the exact string "1" marks the item as collected:
            // "1" gives the checked icon and tag 1, while "0", "" or null give tag 0.
            String checked = TextUtils.isEmpty(entity.getIscollect()) ? "" : entity.getIscollect();
            if ("1".equals(checked)) {
                img_collect.setImageResource(R.drawable.article_collectbtn_checked);
                img_collect.setTag(1);
            } else {
                img_collect.setImageResource(R.drawable.btn_content_collect);
                img_collect.setTag(0);
            }
            // htmlCode keeps the last HTML that was built; the page comes from this string, not
            // from a URL.
            htmlCode = new ServiceContentModel(entity).makeContent();
            webView.loadDataWithBaseURL("", htmlCode, "text/html", "utf-8", "");
        }
    }

    @Override
    public void showBanshi(List<HomeGridEntity> localbanshiList, List<HomeGridEntity> jinanbanshiList) {

    }

    @Override
    public void showJG(ArrayList<MoreServiceJGEntity> entitys) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void banjianchaxun(String flag, String msg) {

    }

    @Override
    public void finishRefresh() {
        // Does the same rendering as showServiceContent, but from the content field rather than
        // from a passed entity.
        if (content == null) {
            //空页面显示
            rl_consult.setVisibility(View.GONE);
            rl_content_collect.setVisibility(View.GONE);
            rl_content_share.setVisibility(View.GONE);
            emptyview.setVisibility(View.VISIBLE);
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        } else {
            //拼接成功
            rl_consult.setVisibility(View.GONE);
            rl_content_collect.setVisibility(View.GONE);
            rl_content_share.setVisibility(View.GONE);
            String checked = TextUtils.isEmpty(content.getIscollect()) ? "" : content.getIscollect();
            if ("1".equals(checked)) {
                img_collect.setImageResource(R.drawable.article_collectbtn_checked);
                img_collect.setTag(1);
            } else {
                img_collect.setImageResource(R.drawable.btn_content_collect);
                img_collect.setTag(0);
            }
            htmlCode = new ServiceContentModel(content).makeContent();
            webView.loadDataWithBaseURL("", htmlCode, "text/html", "utf-8", "");
        }
    }

    /**
     * Makes the first content request; the user is read here, so a later login is only seen after
     * onResume.
     */
    private void iniView() {
        user = mUserModel.getUserInfo();
        if (user == null) {
            presenter.requestServiceContent("", "", itemcode,rowguid);
        } else {
            presenter.requestServiceContent(user.getName(), user.getType(), itemcode,rowguid);
        }

    }

    private void findView() {
        mUserModel = new UserModel();
        mHomeModel = new SdBanshiModel();
        webView = (WebView) findViewById(R.id.content_webview);
        progressbar = (ProgressWheel) findViewById(R.id.progressbar);
        emptyview = (ImageView) findViewById(R.id.emptyview);
        top_back_rl = (RelativeLayout) findViewById(R.id.top_back_rl);
        top_title_txt = (TextView) findViewById(R.id.top_title_txt);
        rl_consult = (RelativeLayout) findViewById(R.id.rl_consult);
        rl_content_collect = (RelativeLayout) findViewById(R.id.rl_content_collect);
        rl_content_share = (RelativeLayout) findViewById(R.id.rl_content_share);
        img_collect = (ImageView) findViewById(R.id.img_collect);
        // Gives the collect tag a default of 0 before any content arrives, so an early back press
        // still has a value to read.
        img_collect.setTag(0);
        itemcode = getIntent().getStringExtra("itemcode");
        title = getIntent().getStringExtra("title");
        itemname = getIntent().getStringExtra("itemname");
        rowguid = getIntent().getStringExtra("rowguid");
        // The title comes straight from the extra and may be null if the caller did not put one.
        top_title_txt.setText(title);

    }

    /**
     * Starts the screen without waiting for a result, so the result code set on exit is not
     * delivered.
     */
    public static void actionIntent(Activity context, String itemcode, String title, String itemname, String rowguid) {
        Intent intent = new Intent(context, ServiceBanShiContentActivity.class);
        intent.putExtra("itemcode", itemcode);
        intent.putExtra("title", title);
        intent.putExtra("itemname", itemname);
        intent.putExtra("rowguid", rowguid);
        context.startActivity(intent);
    }

    /**
     * Uses request code 51; on exit with tag 0 the caller gets result code 52.
     */
    public static void actionIntentCallBack(Activity context, String itemcode, String title, String itemname, String rowguid) {
        Intent intent = new Intent(context, ServiceBanShiContentActivity.class);
        intent.putExtra("itemcode", itemcode);
        intent.putExtra("title", title);
        intent.putExtra("itemname", itemname);
        intent.putExtra("rowguid", rowguid);
        context.startActivityForResult(intent, 51);
    }

    /**
     * Follows the same rule as the top back button: tag 0 sets result 52, then the screen closes.
     */
    @Override
    public void onBackPressed() {
        if ((Integer) img_collect.getTag() == 0) {
            //表示未收藏
            setResult(52);
        }
        finish();
    }
}
