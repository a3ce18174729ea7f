/*
 * Shows one article in a WebView, with an optional video player and a bottom bar for collecting,
 * commenting, sharing and choosing a font size. newInstance records the article in the local read
 * history and packs the arguments. initView reads them back and builds the bottom bar and the
 * WebView, and initData asks ArticlePresenter for the collect state, the comment count and the
 * article body, which the view methods below then display. The font_size and line_height strings
 * are shared between the font dialog and every page load, which hands them to the page's doZoom
 * script. The file chooser callbacks are held from the moment the page asks for a file until
 * onActivityResult answers them.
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
import com.eldero.android.sdzwfw.activity.InfoBeanReadDao;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoBeanRead;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.ShareAlert;
import com.eldero.android.product.utils.WaitDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.List;

public class Article2Fragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View,View.OnClickListener {

    /**
     * Two request codes keep the two chooser paths apart: REQUEST_SELECT_FILE for
     * onShowFileChooser on Android 5.0 and later, FILECHOOSER_RESULTCODE (200) for the older
     * openFileChooser overloads.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 200;
    /**
     * Pending single-Uri callback for the pre-5.0 chooser; openFileChooser stores it, and
     * onActivityResult answers and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback for onShowFileChooser. At most one is held, because a new request
     * first answers the older one with null.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Bundle keys that newInstance writes and initView reads back.
     */
    public static final String FROM = "FROM";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";

    private String from;
    private InfoBean infoEntity;
    private String infotype;
    private String videoUrl;
    private String videoImg;
    private boolean isCollection;
    /**
     * Starts as an empty entity so the share action has an object to read before showArticle
     * replaces it.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();
    private WaitDialog mProgressDialog;
    /**
     * font_pos indexes R.array.article_fontsize, where 0 is large, 1 medium and 2 small, matching
     * the switch cases. font_choice_pos holds the dialog's selection until OK copies it.
     */
    private int font_pos;
    private int font_choice_pos;
    /**
     * Passed as the two quoted string arguments of the page's doZoom, both after each page load
     * and after OK in the font dialog.
     */
    String font_size ="";
    String line_height ="";
    private ShareAlert utils;
    /**
     * Folder path ending in "/share/", set by saveDefaultImage. It holds default.png and the
     * downloaded <infoId>.png files.
     */
    private String shareImgPath;
    @BindView(R.id.font_set)
    ImageView setFontBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.content_share)
    ImageView shareBtn;
    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;
    @BindView(R.id.iscommentr1)
    RelativeLayout commentR1;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;
    @BindView(R.id.im_top_back)
    ImageView backBtn;

    /**
     * Created in code rather than bound, so setInfoDetail can destroy it and add a fresh one to
     * mLinearLayout.
     */
    WebView webView;
    /**
     * Stays null unless infotype is "6"; the null checks elsewhere skip all video work for other
     * articles.
     */
    private JZVideoPlayerStandard videoView;

    /**
     * 实例初始化
     */
    public static Article2Fragment newInstance(InfoBean infoEntity,String infotype,String videoUrl,String videoImg,String from) {
        // infoEntity must be non-null, because its fields are read directly to build the
        // read-history row.
        InfoBeanRead read = new InfoBeanRead();
        read.setInfoType(infoEntity.getInfoType());
        read.setInfotitle(infoEntity.getInfotitle());
        read.setSiteid(BaseConfig.SITEID);
        read.setReadtime(String.valueOf(System.currentTimeMillis()));
        read.setInfoId(infoEntity.getInfoId());
        read.setResourceId(infoEntity.getResourceId());
        read.setIscomment(infoEntity.getIscomment());
        read.setImageurl(infoEntity.getImageurl());
        // The query matches both infoId and the current SITEID, and the row is inserted only when
        // none is found, so reopening keeps the first readtime. For example, a second opening of
        // infoId 42 on the same site finds one row and skips the insert.
        List<InfoBeanRead> list = DbUtils.getInstance().inforead().queryBuilder().where(InfoBeanReadDao.Properties.InfoId.eq(infoEntity.getInfoId()),InfoBeanReadDao.Properties.Siteid.eq(BaseConfig.SITEID)).build().list();
        if(list.size()==0){
            DbUtils.getInstance().inforead().insertOrReplace(read);
        }
        // The values go into the fragment arguments, which Android keeps when it recreates the
        // fragment, and initView reads them from there.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY,infoEntity);
        bundle.putString(INFO_TYPE,infotype);
        bundle.putString(VIDEO_URL,videoUrl);
        bundle.putString(VIDEO_IMG,videoImg);
        bundle.putString(FROM,from);
        Article2Fragment fragmentArticle = new Article2Fragment();
        fragmentArticle.setArguments(bundle);
        return fragmentArticle;
    }

    @Override
    public void onDestroyView() {
        // The WebView is removed and destroyed together with the view. releaseAllVideos is static,
        // so it is called only when this fragment has inflated a player.
        super.onDestroyView();
        destoryWebView();;
        if(videoView != null){
            JZVideoPlayer.releaseAllVideos();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryWebView();
        if(videoView != null){
            JZVideoPlayer.releaseAllVideos();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.article2_fragment;
    }

    @Override
    protected void initView() {
        // Runs first so shareImgPath is set before any share tap builds file names from it.
        saveDefaultImage();
        utils = new ShareAlert(getActivity());
        Bundle bundle = getArguments();
        // Without arguments the fields stay null, and initBottomView then calls
        // infoEntity.getIscomment, so arguments are required.
        if (bundle!=null){
            from = bundle.getString(FROM);
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE,"");
            videoUrl = bundle.getString(VIDEO_URL,"");
            videoImg = bundle.getString(VIDEO_IMG,"");
        }
        initBottomView();
        initWebView();
        // Type "6" is the only value that inflates the video player; for any other value videoView
        // stays null.
        if(infotype!=null&&"6".equals(infotype)) {
            initVideoView();
        }
    }

    /**
     * 初始化底部comment等，可以根据配置设置是否显示
     */
    private void initBottomView() {
        // The comment bar needs both the global OPEN_COMMENT switch and iscomment equal to 1. For
        // example, iscomment 0 hides it even when comments are on globally.
        if(BaseConfig.OPEN_COMMENT && infoEntity.getIscomment()==1){
            commentR1.setVisibility(View.VISIBLE);
        }else{
            commentR1.setVisibility(View.GONE);
        }
        if(BaseConfig.OPEN_SHARE){
            shareBtn.setVisibility(View.VISIBLE);
        }else{
            shareBtn.setVisibility(View.GONE);
        }
        // font_pos is set to 2 here, so each call picks the small font size and line height. The
        // value the font dialog saves under "font_pos" is not read in this method.
        font_pos = 2;
        switch (font_pos) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                break;
            default:
                break;
        }
        // setInfoDetail runs this again, which only sets the same listener once more.
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }
    /**
     * 初始化视频播放控件
     */
    private void initVideoView() {
        // A ViewStub can be inflated only once, and this method is called only from initView. The
        // player stays hidden until showArticle shows it, and showEmptyView keeps it hidden.
        videoView = (JZVideoPlayerStandard) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // FULLSCREEN_ORIENTATION is a static field, so the setting applies to every JZVideoPlayer
        // in the process, not just this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, 0,"");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail URL has "_middle" replaced by "_source", so ".../p_middle.jpg" loads
        // ".../p_source.jpg" and a URL without "_middle" loads unchanged. videoImg defaults to ""
        // in initView, so replace never runs on null.
        new LoaderUtils.Builder().into(videoView.thumbImageView).load(videoImg.replace("_middle","_source")).show();
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built on the application context from UtilsInit and added to mLinearLayout at runtime;
        // destoryWebView takes it out again.
        webView = new WebView(UtilsInit.getApp());
        mLinearLayout.addView(webView);
        // Removes three JavaScript interface names that some older system WebViews register by
        // default, so page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        //透明背景，禁用滚动条
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        //webview的setting设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setDomStorageEnabled(true);//开启dom
        webSettings.setLoadsImagesAutomatically(true);//让图片自动加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不缓存
        // JavaScript must stay enabled, because the doZoom call injected after each load is a
        // JavaScript URL.
        webSettings.setJavaScriptEnabled(true);//允许JavaScript
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(false);//取消H5Api中地理位置信息

        webView.setWebChromeClient(new WebChromeClient() {

            // 5.0以上系统选择文件，文件选择器回调
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Before a new request is stored, any callback still pending is answered with
                // null, so the page's earlier request is closed.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // createIntent builds the picker intent from the page's input. If
                // startActivityForResult throws, the callback is dropped and returning false tells
                // the WebView that no chooser was shown.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    uploadMessage = null;
                    Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            //  Android版本的WebView在5.0之前会去调用一个隐藏的openFileChooser方法。通过覆盖该方法进行回调函数的监听
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);

            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            // Same flow as the other overloads, with only a different chooser title.
            protected void openFileChooser(ValueCallback<Uri> uploadMsg){
                mUploadMessage= uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);

                i.addCategory(Intent.CATEGORY_OPENABLE);

                i.setType("image/*");

                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILECHOOSER_RESULTCODE);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods webViewInterfaceMethods = new WebViewInterfaceMethods(getActivity());
                    webViewInterfaceMethods.browseImages(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else {
                    // The suffix check is case-sensitive and looks at the whole URL, so
                    // "report.pdf" asks to download, while "report.PDF" or "report.pdf?x=1" falls
                    // through to the external-app branch.
                    if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.article_is_download)
                                .setPositiveButton(R.string.sure, (dialog, which) -> {
                                    dialog.dismiss();
                                    Uri uri1 = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                                    startActivity(intent);
                                })
                                .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                                .show();
                    } else if (url.endsWith("jpg")||url.endsWith("png")) {
                        // URLs ending in jpg or png are dropped: nothing opens and the WebView
                        // stays on the article.
                        return true;
                    } else {
                        // Any other link is handed to an external app; if no app can open it, the
                        // exception is caught and only logged.
                        Uri uri = Uri.parse(url);
                        // 可以使用外部浏览器
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning true for every URL means the WebView never navigates away from the
                // loaded article itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load, including the one started by loadDataWithBaseURL, applies
                // the current font through the page's doZoom function.
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On 5.0 and later only REQUEST_SELECT_FILE is handled and other codes are ignored. Below
        // 5.0 the FILECHOOSER_RESULTCODE branch runs, and any other code shows the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult turns the result code and intent into a Uri array, or null when the
                // user cancels. The callback is cleared afterwards so a later chooser starts
                // fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent delivers null, so the page's file input is
            // still answered.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null: intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void initData() {
        // The three requests are sent only when an article is present. Their results come back
        // through the ArticleContract.View methods below.
        if(infoEntity!=null){
            this.presenter.isCollected(infoEntity.getInfoId(), infoEntity.getSiteid());
            this.presenter.loadCommentCount(infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
            this.presenter.loadArticle(infoEntity);
        }
    }

    @Override
    public void setPresenter() {
        this.presenter = new ArticlePresenter();
    }

    /**
     * 显示空数据页面
     */
    @Override
    public void showEmptyView() {
        // Hides both loading indicators, the WaitDialog from a share refresh and the progress bar,
        // then shows the no-data text.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
        if(videoView!=null){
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
    public void toastMessage(String str) {
        // Every message re-enables the collect button that onClick disabled while a collect
        // request was pending.
        collectBtn.setClickable(true);
        ToastUtils.showShort(str);
        // The exact text "请先登录" also opens the login screen, so showLoginRequired and any other
        // caller passing that text both lead there.
        if("请先登录".equals(str)){
            SdLoginUtils.intentLogin(getActivity());
        }
    }

    /**
     * 获取到文章，显示到webview
     */
    @Override
    public void showArticle(ArticleEntity articleEntity, String content) {
        // The toolbar buttons are enabled only once an article has arrived, and the video player
        // becomes visible at the same point.
        this.mArticleEntity = articleEntity;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        content_progressbar.setVisibility(View.GONE);
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        if(videoView!=null){
            videoView.setVisibility(View.VISIBLE);
        }
        // With an empty base URL, relative links in content have nothing to resolve against.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    /**
     * 获取到文章是否被收藏，判断图标显示
     */
    @Override
    public void showCollected(boolean isCollection) {
        // The stored flag decides whether the next tap on the collect button collects or cancels.
        this.isCollection = isCollection;
        if(isCollection){
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        }else{
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
    }

    /**
     * 获取评论数量
     */
    @Override
    public void showCommentNum(String updnum) {
        commentNumTxt.setText(updnum);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    public void setInfoDetail(InfoBean infoEntity) {
        // Replaces the article in place: the bottom bar is rebuilt and the old WebView is
        // destroyed. A fresh WebView is added before initData so the new content never loads into
        // a destroyed view. The video player is left as it is.
        this.infoEntity = infoEntity;
        this.initBottomView();
        this.destoryWebView();
        this.initWebView();
        this.initData();
    }

    /**
     * 收藏成功回调
     *
     * @param c
     */
    public void collectsuccess(boolean c) {
        // The parameter is not read. The method always marks the article as collected and
        // re-enables the button.
        collectBtn.setClickable(true);
        isCollection = true;
        collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        ToastUtils.showShort(R.string.favorite_success);
    }

    /**
     * 取消收藏成功回调
     *
     * @param c
     */
    public void cancelcollectsuccess(boolean c) {
        // As with collectsuccess, the parameter is unused; the state flips to not collected.
        collectBtn.setClickable(true);
        isCollection = false;
        collectBtn.setImageResource(R.drawable.article_collectbtn);
        ToastUtils.showShort(R.string.favorite_cancle);
    }

    /**
     * 清空webview相关数据
     */
    private void destoryWebView() {
        // The view is taken out of the layout before destroy. mLinearLayout can be null after the
        // views are unbound, and then only destroy runs.
        if (webView != null) {
            if (mLinearLayout!=null){
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps inside the DoubleClickUtils window are ignored, so a fast double tap cannot send
        // two collect requests.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // 返回键。包括自定义的返回键
            case R.id.content_back:
                // This back case acts only inside ArticleActivity, and the im_top_back case only
                // inside Article2Activity; in any other host the tap does nothing.
                if (getActivity() instanceof ArticleActivity) {
                    getActivity().onBackPressed();
                }
                break;
            // 收藏
            case R.id.content_collect:
                // The button stays unclickable until collectsuccess, cancelcollectsuccess or
                // toastMessage re-enables it.
                if(isCollection){
                    collectBtn.setClickable(false);
                    presenter.cancelCollect(infoEntity.getInfoId(), infoEntity.getSiteid());
                }else{
                    collectBtn.setClickable(false);
                    presenter.collectArticle(infoEntity);
                }
                break;
            // 评论
            case R.id.content_comment:
                CommentActivity.launch(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                break;
            // 分享
            case R.id.content_share:
                // saveImage only starts a download, so the check right after it finds the article
                // image only when an earlier tap has already saved it; otherwise default.png is
                // shared. For example, the first tap on infoId 42 shares default.png and a later
                // tap shares 42.png.
                saveImage();
                String title = mArticleEntity.getTitle();
                String shareUrl = mArticleEntity.getDownUrl();
                if(!StringUtils.isEmpty(infoEntity.getImageurl()) && FileUtils.isFileExists(shareImgPath+infoEntity.getInfoId()+".png")){
                    utils.show(title, title, shareUrl, shareImgPath+infoEntity.getInfoId()+".png",refreshListener);
                }else{
                    utils.show(title, title, shareUrl, shareImgPath + "default.png",refreshListener);
                }
                break;
            // 字号设置
            case R.id.font_set:
                // The old values are kept so Cancel can restore them. Picking an item changes
                // font_size and line_height at once, but the page is rescaled only on OK.
                final String oldFontSize = font_size;
                final String oldLineHeight = line_height;
                new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(R.array.article_fontsize, font_pos, (dialog, which) -> {
                            font_choice_pos = which;
                            switch (font_choice_pos) {
                                case 0:
                                    font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                                    break;
                                case 1:
                                    font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                                    break;
                                case 2:
                                    font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                                    line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                                    break;
                                default:
                                    break;
                            }
                        })
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            // OK commits the selection, saves it under "font_pos" and applies it
                            // through doZoom.
                            font_pos = font_choice_pos;
                            SPUtils.init().put("font_pos", font_pos);
                            webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancle, (dialog, which) -> {
                            // Cancel restores the strings, but font_choice_pos keeps the cancelled
                            // selection.
                            font_size = oldFontSize;
                            line_height = oldLineHeight;
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.im_top_back:
                if (getActivity() instanceof Article2Activity) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    private void saveImage(){
        // imageurl may list several URLs separated by commas, and only the first is downloaded.
        // For example, "a.jpg,b.jpg" saves a.jpg as <infoId>.png. Nothing is downloaded when that
        // file already exists.
        if(infoEntity.getImageurl()!=null&&!"".equals(infoEntity.getImageurl())){
            String[] strArray = infoEntity.getImageurl().split(",");
            if(FileUtils.isFileExists(shareImgPath+infoEntity.getInfoId()+".png")){
                return;
            }else{
                // The fragment and FragmentEvent.DESTROY are passed to execute. The callbacks are
                // empty, so the only result is the file on disk and failures pass silently.
                HttpUtils.downLoad(strArray[0])
                        .setDirName(shareImgPath)
                        .setFileName(infoEntity.getInfoId()+".png")
                        .execute(this, FragmentEvent.DESTROY, new DownloadCallBack<File>() {
                            @Override
                            public void onSuccess(File result) {
                            }
                            @Override
                            public void onProgress(int progress, long total) {
                            }
                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
            }
        }
    }

    /**
     * 保存无图片下默认图到sdcard
     */
    private void saveDefaultImage(){
        try {
            // The folder is the Pictures cache path plus "/share/", and default.png is written
            // from the app logo only once. Any exception is printed and ignored, in which case
            // shareImgPath may remain unset.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)+"/share/";
            if(FileUtils.isFileExists(shareImgPath+"default.png")){
                return;
            }else{
                BitmapUtils.save(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_logo_ceshi),shareImgPath +"default.png", Bitmap.CompressFormat.PNG);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 分享回调刷新文章
     */
    private ShareAlert.OnWebViewRefreshListener refreshListener = new ShareAlert.OnWebViewRefreshListener() {
        @Override
        public void onRefresh() {
            // Called back from the share dialog. It shows a WaitDialog and reloads the article,
            // and showArticle or showEmptyView dismisses the dialog.
            if (infoEntity != null) {
                mProgressDialog = new WaitDialog(getContext());//WebView更新提示框
                mProgressDialog.show();
                presenter.loadArticle(infoEntity);
            }
        }
    };

}
