/*
 * Shows an article detail screen in which a WebView built at runtime renders HTML supplied by the
 * presenter, with an optional video player above it and a bottom bar for comments, favorites, font
 * size and sharing. initView reads the arguments and then builds the bottom bar, the web view and,
 * for info type "6", the video player. initData then asks the presenter for the favorite state,
 * the comment count and the article, and the view callbacks (showCollected, showCommentNum,
 * showArticle, showEmptyView) update the screen. Page file-upload requests go to a system picker,
 * and onActivityResult returns the result through one of two stored callbacks. Font size and line
 * height are kept as strings and pushed into the page through a doZoom JavaScript call.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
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

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.product.component.versionupdate.callback.DownloadCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.utils.ShareAlert;
import com.eldero.android.product.utils.WaitDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;

public class Article3Fragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View, View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in initView; the site id uses the literal
     * key "siteid" instead.
     */
    public static final String FROM = "FROM";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    /**
     * Request code for the single-Uri chooser used by older WebViews; onActivityResult checks it
     * only below Lollipop, apart from REQUEST_SELECT_FILE (100).
     */
    private static final int FILECHOOSER_RESULTCODE = 200;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.im_top_back)
    ImageView backBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;//收藏
    @BindView(R.id.font_set)
    ImageView setFontBtn;//设置字体
    @BindView(R.id.content_share)
    ImageView shareBtn;//分享
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;//评论数目
    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.content_comment)
    TextView commentBtn;//评论
    @BindView(R.id.iscommentr1)
    RelativeLayout commentR1;
    @BindView(R.id.rl_topback)
    RelativeLayout rl_topback;

    /**
     * Created in code with the application context rather than bound, so setInfoDetail can destroy
     * it and add a fresh instance to mLinearLayout.
     */
    WebView webView;
    private JZVideoPlayerStandard videoView;
    private String videoUrl;
    private String videoImg;
    private String infotype;
    private InfoBean infoEntity;//消息实体类
    /**
     * The share button reads title and download URL from this, so before showArticle arrives it
     * holds an empty entity rather than null.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();
    /**
     * Decides whether a click on the favorite button cancels the favorite or adds it.
     */
    private boolean isCollection;
    private String from;
    private String siteid;//站点ID

    private ShareAlert utils;
    /**
     * Both strings are inserted verbatim between single quotes in the doZoom call, so they must
     * not contain quotes.
     */
    String font_size = "";
    String line_height = "";
    /**
     * Set by saveDefaultImage and ends with "/share/", so file names such as "<infoId>.png" are
     * appended directly.
     */
    private String shareImgPath;//分享图片的本地地址
    private WaitDialog mProgressDialog;
    /**
     * font_pos is the confirmed index (0 large, 1 medium, 2 small) and preselects the dialog item;
     * font_choice_pos holds the item picked before the dialog is confirmed.
     */
    private int font_pos, font_choice_pos;

    /**
     * The extra argument is stored under "siteid" and read back as the site id in initView.
     */
    public static Article3Fragment newInstance(InfoBean infoBean, String infotype, String videoUrl, String videoImg, String from,
                                               String extra) {
        Bundle args = new Bundle();
        args.putParcelable(INFO_ENTITY, infoBean);
        args.putString(INFO_TYPE, infotype);
        args.putString(VIDEO_URL, videoUrl);
        args.putString(VIDEO_IMG, videoImg);
        args.putString("siteid", extra);
        args.putString(FROM, from);

        Article3Fragment infoFragment = new Article3Fragment();
        infoFragment.setArguments(args);
        return infoFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article2_fragment;
    }

    @Override
    protected void initView() {
        // Runs first so that shareImgPath and the default share image exist before any share
        // click.
        saveDefaultImage();
        utils = new ShareAlert(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(FROM);
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE, "");
            videoUrl = bundle.getString(VIDEO_URL, "");
            videoImg = bundle.getString(VIDEO_IMG, "");
            // If the "siteid" argument is absent, the stored "sitid" preference is used,
            // defaulting to "1"; an explicit empty string is also turned into "1".
            siteid = bundle.getString("siteid", SPUtils.init().getString("sitid", "1"));
            if ("".equals(siteid)) {
                siteid = "1";
            }
        }
        tv_title.setText("我的消息");
        // Order matters: initBottomView reads infoEntity, so it must come after the arguments are
        // parsed.
        initBottomView();
        initWebView();
        // Only info type "6" inflates the player; otherwise videoView stays null, and later null
        // checks rely on that.
        if (infotype != null && "6".equals(infotype)) {
            initVideoView();
        }
    }

    private void initBottomView() {
        // The comment row is shown only when the global comment switch is on and the entity's
        // iscomment flag equals 1.
        if (BaseConfig.OPEN_COMMENT) {
            if (infoEntity.getIscomment() == 1) {
                commentR1.setVisibility(View.VISIBLE);
            } else {
                commentR1.setVisibility(View.GONE);
            }
        } else {
            commentR1.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_SHARE) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        // Every call resets the index to 2, so the page starts with the small size pair, including
        // after setInfoDetail.
        font_pos = 2;
        switch (font_pos) {
            case 0://大
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                break;
            case 1://中
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                break;
            case 2://小
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                break;
        }
        // All buttons share onClick, which dispatches on the view id.
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        rl_topback.setOnClickListener(this);
    }

    private void initVideoView() {
        // A ViewStub can be inflated only once; the player stays hidden until showArticle makes it
        // visible.
        videoView = (JZVideoPlayerStandard) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // This is a static field of the player library, so it affects every player in the process.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//全屏时横屏，随传感器转向
        videoView.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the thumbnail after replacing "_middle" with "_source" in the URL, e.g.
        // "a_middle.jpg" becomes "a_source.jpg".
        new LoaderUtils.Builder()
                .into(videoView.thumbImageView)
                .load(videoImg.replace("_middle", "_source")).show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The application context is used; the view is inserted into the bound layout container.
        webView = new WebView(UtilsInit.getApp());
        mLinearLayout.addView(webView);
        // Removes the three named JavaScript interfaces that some older WebView versions register
        // on their own.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // 0 is a fully transparent color, so the layout's background shows through the page.
        webView.setBackgroundColor(0); // 设置背景色
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();  //获取webView的设置实例,这个是针对webView的一些设置
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE always fetches resources from the network and never serves them from the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(false);

        // Older WebViews call the undeclared openFileChooser overloads by name; each stores a
        // single-Uri callback in mUploadMessage and opens an image picker with
        // FILECHOOSER_RESULTCODE.
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 一个hide的方法
             */
            protected void openFileChooser(ValueCallback uploadFile, String acceptType) {
                mUploadMessage = uploadFile;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                           String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An unanswered earlier callback is first completed with null, so the page is not
                // left waiting on an old request.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // createIntent builds the picker intent from the accept types and options the page
                // supplied.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    // If no picker can start, the callback is cleared and false tells the WebView
                    // that no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT)
                            .show();
                    return false;
                }
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //跳转到android方法
                if (url.startsWith("js://")) {
                    Uri jsuri = Uri.parse(url);
                    WebViewInterfaceMethods interfaceMethods = new WebViewInterfaceMethods(getActivity());
                    interfaceMethods.browseImages(jsuri.getQueryParameter("arg1"), jsuri.getQueryParameter("arg2"), jsuri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // Links ending in these document or archive extensions ask for confirmation
                    // and then open in an external app through ACTION_VIEW; the check is
                    // case-sensitive, so ".PDF" falls through to the last branch.
                    new android.support.v7.app.AlertDialog.Builder(getActivity())
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    //关闭默认点击图片打开系统图片视图的功能
                    return true;
                } else {
                    // Other URLs open outside the WebView, and a missing handler is only logged;
                    // every branch returns true, so the WebView never navigates away from the
                    // loaded article.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reapplies the current font after each load; the page HTML must define
                // doZoom(size, lineHeight) for this to have any effect.
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
            }
        });
    }

    /**
     * The multi-file callback from onShowFileChooser, answered and cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above only REQUEST_SELECT_FILE is handled and other codes are ignored.
        // Below 21, FILECHOOSER_RESULTCODE is handled and any other code shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult yields null when the picker was cancelled, which tells the page that
                // no file was chosen.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent passes null to the page's callback.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else
            Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT)
                    .show();
    }

    //下面是响应H5交互拦截代码
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Request code sent by onShowFileChooser and matched on API 21 and above.
     */
    public static final int REQUEST_SELECT_FILE = 100;


    @Override
    protected void initData() {
        // Starts three independent presenter requests whose results arrive through showCollected,
        // showCommentNum and showArticle or showEmptyView; nothing is requested without an entity.
        if (infoEntity != null) {
            presenter.isCollected(infoEntity.getInfoId(), siteid);
            presenter.loadCommentCount(infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
            presenter.requestArticle2(infoEntity, siteid);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void showEmptyView() {
        // Dismisses the wait dialog that a refresh from the share dialog may have opened.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        toastMessage(msg);
    }

    /**
     * 未登录时收藏：提示并去登录
     */
    @Override
    public void showLoginRequired() {
        toastMessage("请先登录");
    }

    @Override
    public void toastMessage(String msg) {
        // Re-enables the favorite button, which a click disables, because failure messages from
        // those requests arrive through this method; the login-required text also opens the login
        // screen.
        collectBtn.setClickable(true);//收藏按钮可点
        ToastUtils.showShort(msg);
        if ("请先登录".equals(msg)) {
            SdLoginUtils.intentLogin(getActivity());
        }
    }

    @Override
    public void showArticle(ArticleEntity mArticleObject, String html) {
        // Stores the entity for sharing, enables the bottom bar and loads the HTML with an empty
        // base URL; onPageFinished then applies the font.
        mArticleEntity = mArticleObject;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        content_progressbar.setVisibility(View.GONE);
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
    }

    /**
     * Called by the share dialog to reload the article behind a WaitDialog, which showArticle or
     * showEmptyView dismisses.
     */
    private ShareAlert.OnWebViewRefreshListener refreshListener = new ShareAlert.OnWebViewRefreshListener() {
        @Override
        public void onRefresh() {
            if (infoEntity != null) {
                mProgressDialog = new WaitDialog(getContext());
                mProgressDialog.show();
                presenter.requestArticle2(infoEntity, siteid);
            }
        }
    };

    @Override
    public void showCollected(boolean iscollection) {
        // Stores the state that the next favorite click uses to choose between cancel and add.
        isCollection = iscollection;
        if (iscollection) {
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        } else {
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String num) {
        commentNumTxt.setText(num);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to another article: rebuilds the bottom bar (resetting the font to small), replaces
     * the web view and runs the three requests again; the video player is not rebuilt.
     */
    public void setInfoDetail(InfoBean infoBean) {
        infoEntity = infoBean;
        initBottomView();
        destoryWebView();
        initWebView();
        initData();
    }

    /**
     * The argument is ignored; reaching this method is treated as success.
     */
    public void collectsuccess(boolean success) {
        collectBtn.setClickable(true);
        isCollection = true;
        collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        ToastUtils.showShort(R.string.favorite_success);
    }

    public void cancelcollectsuccess(boolean success) {
        collectBtn.setClickable(true);
        isCollection = false;
        collectBtn.setImageResource(R.drawable.article_collectbtn);
        ToastUtils.showShort(R.string.favorite_cancle);
    }

    /**
     * The web view is torn down both here and in onDestroy; the video release runs only when a
     * player was inflated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryWebView();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Detaches the view from its parent before destroy, and checks the container because this can
     * run after the bound views are gone.
     */
    private void destoryWebView() {
        if (webView != null) {
            if (mLinearLayout != null)
                mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryWebView();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Ignores a second click arriving too soon after the previous one.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The three back ids act the same way and only when the host is Article3Activity.
        switch (v.getId()) {
            case R.id.content_back:
                if (getActivity() instanceof Article3Activity) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.im_top_back:
                if (getActivity() instanceof Article3Activity) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.rl_topback:
                if (getActivity() instanceof Article3Activity) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.content_collect:
                // The button is made unclickable until toastMessage, collectsuccess or
                // cancelcollectsuccess makes it clickable again.
                if (isCollection) {//取消收藏
                    collectBtn.setClickable(false);
                    presenter.cancelCollect(infoEntity.getInfoId(), siteid);
                } else {
                    collectBtn.setClickable(false);//防止重复点击发出重复请求
                    presenter.collectArticle(infoEntity);
                }
                break;
            case R.id.content_comment:
                CommentActivity.launch(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                break;
            case R.id.content_share:
                // saveImage only starts an asynchronous download, while the file check below runs
                // at once; the first share of an article can therefore use default.png, and later
                // shares use "<infoId>.png".
                saveImage();
                String title = mArticleEntity.getTitle();
                String shareUrl = mArticleEntity.getDownUrl();
                if (!StringUtils.isEmpty(infoEntity.getImageurl())
                        && FileUtils.isFileExists(shareImgPath + infoEntity.getInfoId() + ".png")) {
                    utils.show(title, title, shareUrl, shareImgPath + infoEntity.getInfoId() + ".png", refreshListener);
                } else {
                    utils.show(title, title, shareUrl, shareImgPath + "default.png", refreshListener);
                }
                break;
            case R.id.font_set:
                // Picking an item updates font_size and line_height right away; the positive
                // button commits the index, saves it under "font_pos" and applies it to the page.
                new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(R.array.article_fontsize, font_pos, (dialog, which) -> {
                            //取得用户点击的时候的选项,并赋值到font_choice_pos中
                            font_choice_pos = which;
                            switch (font_choice_pos) {
                                case 0://大
                                    font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                                    break;
                                case 1://中
                                    font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                                    break;
                                case 2://小
                                    font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                                    break;
                            }
                        }).setPositiveButton(R.string.sure, (dialog, which) -> {
                    font_pos = font_choice_pos;
                    SPUtils.init().put("font_pos", font_pos);
                    webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                break;

        }
    }

    /**
     * Caches the first URL of the comma-separated image list as "<infoId>.png" in shareImgPath,
     * skipping the download when that file exists; the download is tied to the fragment's DESTROY
     * event and its callbacks do nothing.
     */
    private void saveImage() {
        if (infoEntity.getImageurl() == null || "".equals(infoEntity.getImageurl())) {
            return;
        }
        String[] shareImageurl = infoEntity.getImageurl().split(",");
        String imagePath = shareImageurl[0];
        if (FileUtils.isFileExists(shareImgPath + infoEntity.getInfoId() + ".png")) {
            return;
        }
        HttpUtils.downLoad(imagePath).setDirName(shareImgPath).setFileName(infoEntity.getInfoId() + ".png")
                .execute(this, FragmentEvent.DESTROY, new DownloadCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {

                    }

                    @Override
                    public void onProgress(int percent, long total) {
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * Writes the app logo as "default.png" once, as the fallback share image; any failure, such as
     * an unavailable cache directory, is only logged.
     */
    private void saveDefaultImage() {
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo_ceshi);
                BitmapUtils.save(bitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
