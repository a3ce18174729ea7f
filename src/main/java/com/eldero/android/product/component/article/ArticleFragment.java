/*
 * Shows one article in a WebView, with reader controls for text size, color scheme, speech
 * playback, collecting, commenting and sharing, plus a video player for type "6". newInstance
 * records the read in the local database and packs the arguments. initView unpacks them, turns the
 * stored size and color choices into fields and builds the WebView. initData asks the presenter
 * for collection state, comment count and the article, and the answers come back through the View
 * callbacks. showArticle loads the HTML, and onPageFinished pushes the stored size and colors into
 * the page through its doZoom and doColor scripts.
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
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.SimpleCallback;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.SpeechPlayer;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.InfoBeanReadDao;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ProjectItem;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.auth.ShareDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the presenter's view and as the single click listener for every toolbar and panel
 * button; onClick dispatches on the view id.
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View, View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and initView, which reads them back.
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String FROM = "FROM";
    /**
     * Request code that onActivityResult matches on API 21 and above; it must differ from
     * FILECHOOSER_RESULTCODE so the two branches stay apart.
     */
    public static final int REQUEST_SELECT_FILE = 100; //webView 在5.0以上上传文件的
    /**
     * Matched only in the pre-API-21 branch of onActivityResult, together with mUploadMessage.
     */
    private final static int FILECHOOSER_RESULTCODE = 200; //webView 在5.0以下上传文件的
    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    @BindView(R.id.iscommentr1)
    LinearLayout commentR1;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.font_set)
    LinearLayout setFontBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;
    @BindView(R.id.content_share)
    LinearLayout shareBtn;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;
    @BindView(R.id.ll_text_size)
    LinearLayout ll_text_size;
    @BindView(R.id.voice_btn)
    LinearLayout voice_btn;
    @BindView(R.id.bg_btn)
    LinearLayout bg_btn;
    @BindView(R.id.ll_color)
    LinearLayout ll_color;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.size01)
    TextView size01;
    @BindView(R.id.size02)
    TextView size02;
    @BindView(R.id.size03)
    TextView size03;
    @BindView(R.id.color01)
    RelativeLayout color01;
    @BindView(R.id.color02)
    RelativeLayout color02;
    @BindView(R.id.color03)
    RelativeLayout color03;
    @BindView(R.id.color04)
    RelativeLayout color04;
    @BindView(R.id.color05)
    RelativeLayout color05;

    /**
     * Created in code rather than bound from the layout; initWebView adds it to mLinearLayout and
     * releaseWebView takes it out again.
     */
    private WebView webView;
    private SpeechPlayer ttsUtil;
    private ShareDialog utils;
    private LoadingDialog mTipDialog;
    private PhotoPresenter photoPresenter;
    /**
     * Holds the WebView's pending file-chooser callback from onShowFileChooser until
     * onActivityResult answers it; it is set to null after each answer so each request is answered
     * once.
     */
    public ValueCallback<Uri[]> uploadMessage; //webView 在5.0以上上传文件的
    private ValueCallback<Uri> mUploadMessage; //webView 在5.0以下上传文件的
    /**
     * Last collection state reported by showCollected; a click on the collect button uses it to
     * choose between cancelling and collecting.
     */
    private boolean isCollection;
    private InfoBean infoEntity;
    private String infotype;
    private String videoUrl;
    private String videoImg;
    /**
     * Directory path ending in "/share/"; it holds default.png and one downloaded image per
     * article, named "<infoId>.png".
     */
    private String shareImgPath;
    /**
     * Starts as an empty entity so that speech and share clicks before showArticle read empty
     * values instead of null; showArticle replaces it.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();

    private JZVideoPlayerStandard videoView;

    /**
     * These four strings start empty and are filled by applyReadSettings from the stored
     * positions; size clicks update font_size and line_height, but color clicks send their pair
     * straight to the page and leave bg_color and text_color as they were.
     */
    private String font_size = "";
    private String line_height = "";
    private String bg_color = "";
    private String text_color = "";

    //分享回调
    private ShareDialog.ShareRefreshListener refreshListener = new ShareDialog.ShareRefreshListener() {
        @Override
        public void onRefresh() {
            if (infoEntity != null) {
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                presenter.loadArticle(infoEntity);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.article_fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new ArticlePresenter();
        photoPresenter = new PhotoPresenter();
    }

    /**
     * The order matters: arguments must be read before applyReadSettings, which calls
     * infoEntity.getIsComment() without a null check. mTipDialog is built only here, and initData
     * and the show callbacks use it.
     */
    @Override
    protected void initView(View view) {
        // The back arrow acts only when the host is ArticleActivity; in any other host the click
        // does nothing.
        top_toolbar.setOnLeftClickListener(() -> {
            if (getActivity() instanceof ArticleActivity) {
                getActivity().onBackPressed();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE,"");
            videoUrl = bundle.getString(VIDEO_URL,"");
            videoImg = bundle.getString(VIDEO_IMG,"");
        }

        applyReadSettings();
        initWebView();

        // Only info type "6" gets the video player; every other type uses the WebView alone.
        if ("6".equals(infotype)) {
            initVideoPlayer();
        }
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        ttsUtil =new SpeechPlayer(Objects.requireNonNull(getActivity()));
        initShareImage();
        utils = new ShareDialog(getActivity());

        LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
        builder.setIconType(1);
        builder.setTipWord("加载中");
        mTipDialog = builder.create();
    }

    private void applyReadSettings(){
        // The comment bar needs both the global flag and the article's isComment equal to 1; any
        // other value hides it.
        if (AppConstants.showComment && infoEntity.getIsComment() == 1) {
            commentR1.setVisibility(View.VISIBLE);
        } else {
            commentR1.setVisibility(View.GONE);
        }

        if (AppConstants.showShareButton) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        //Init Font Size
        int font_pos = SPUtils.getInstance().getInt("font_pos", 1);
        // A missing stored value falls back to position 1, the medium constants. For example, a
        // stored 2 selects the large size and line height and highlights size03. A value outside 0
        // to 2 leaves both strings empty and no button highlighted.
        switch (font_pos) {
            case 2:
                //字号大
                font_size = AppConstants.articleTextSizeLarge;
                line_height = AppConstants.articleLineHeightLarge;
                size03.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 1:
                //字号中
                font_size = AppConstants.articleTextSizeMedium;
                line_height = AppConstants.articleLineHeightMedium;
                size02.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
            case 0:
                //字号小
                font_size = AppConstants.articleTextSizeSmall;
                line_height = AppConstants.articleLineHeightSmall;
                size01.setTextColor(getResources().getColor(R.color.app_theme_color));
                break;
        }

        //Init Text Color And Background Color
        int color_pos = SPUtils.getInstance().getInt("color_pos", 5);
        // A missing stored value falls back to scheme 5. For example, a stored 3 gives bg_color
        // "#000000" and text_color "#ffff00". These five pairs match the literals sent by the
        // color clicks in onClick, and a value outside 1 to 5 leaves both strings empty.
        switch (color_pos) {
            case 1:
                bg_color = "#0000ff";
                text_color = "#ffff00";
                break;
            case 2:
                bg_color = "#ffff00";
                text_color = "#0000ff";
                break;
            case 3:
                bg_color = "#000000";
                text_color = "#ffff00";
                break;
            case 4:
                bg_color = "#AAAAAA";
                text_color = "#000000";
                break;
            case 5:
                bg_color = "#FFFFFF";
                text_color = "#333333";
                break;
        }

        // Every button routes to onClick. The field named view is shown as a backdrop behind the
        // size and color panels, and clicking it closes them.
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        voice_btn.setOnClickListener(this);
        bg_btn.setOnClickListener(this);

        color01.setOnClickListener(this);
        color02.setOnClickListener(this);
        color03.setOnClickListener(this);
        color04.setOnClickListener(this);
        color05.setOnClickListener(this);

        size01.setOnClickListener(this);
        size02.setOnClickListener(this);
        size03.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    private void initVideoPlayer() {
        // A ViewStub can be inflated only once, so this runs once per created view. The player
        // stays hidden until showArticle, or showEmpty if loading finds nothing.
        videoView = (JZVideoPlayerStandard) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        // FULLSCREEN_ORIENTATION is a static field, so it applies to every player of this library
        // in the process, not only this one.
        cn.jzvd.JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl,0,"");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.ImageOptions imageOptions = new ImageLoader2.ImageOptions();
        imageOptions.setImageView(videoView.thumbImageView);
        // Swaps "_middle" for "_source" in the thumbnail URL, for example ".../a_middle.jpg"
        // becomes ".../a_source.jpg"; a URL without "_middle" is used unchanged.
        imageOptions.setUrl(videoImg.replace("_middle","_source"));
        imageOptions.load();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built with the application object from AppHolder, not the activity, and added to the
        // container at runtime.
        webView = new WebView(AppHolder.getApp());
        mLinearLayout.addView(webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);

        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // The cache is bypassed, and JavaScript is on because the doZoom and doColor calls depend
        // on it. Text zoom is fixed at 100 percent so sizing comes only from doZoom.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A request that is still open is answered with null before being replaced, so the
                // WebView is never left waiting on an earlier callback.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    //启动文件选择界面
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    // Returning false after clearing the field tells the WebView this callback
                    // will not be invoked.
                    uploadMessage = null;
                    ToastUtils.showShort("打开文件失败");
                    return false;
                }
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every load, including each loadDataWithBaseURL from showArticle. It
                // reapplies the current size and colors by splicing the strings into single-quoted
                // JavaScript arguments, so the loaded HTML must define doZoom and doColor.
                super.onPageFinished(view, url);
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    // js:// 链接交给本地接口处理
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods interfaceMethods = new WebViewInterfaceMethods(getActivity());
                    interfaceMethods.browseImages(uri.getQueryParameter("arg1"),
                            uri.getQueryParameter("arg2"),
                            uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
                        url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") ||
                        url.endsWith(".zip")) {
                    // Office and archive suffixes get a confirm dialog before being handed to an
                    // external app. The suffix test is case-sensitive, so ".PDF" falls through to
                    // the last branch.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
                    builder.setMessage(R.string.article_is_download);
                    builder.setPositiveButton(R.string.sure, (dialog,which) -> {
                        dialog.dismiss();
                        Uri url1 = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, url1);
                        startActivity(intent);
                    });
                    builder.setNegativeButton(R.string.cancle, (dialog,which) -> dialog.dismiss());
                    builder.show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // Any URL ending in "jpg" or "png", with or without a dot, is swallowed here,
                    // so nothing opens.
                    return true;
                } else {
                    // Every other URL opens in an external app through ACTION_VIEW; if no app
                    // handles it, the exception is only printed.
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
        });
    }

    /**
     * 将默认的分享图片放到sd卡
     **/
    private void initShareImage() {
        // Computes the share directory under external Pictures and writes the app logo there as
        // default.png only when that file is absent. Any failure is only printed, so the fragment
        // still opens.
        try {
            shareImgPath = FileUtils.getExternalPath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                BitmapUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo),
                        shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载分享图片
     */
    private void downloadShareImage() {
        // Returns when the article has no image URL. Only the first of a comma-separated list is
        // downloaded, and an existing "<infoId>.png" is never fetched again.
        if (infoEntity.getImgUrl() == null || "".equals(infoEntity.getImgUrl())) {
            return;
        }
        String[] strings = infoEntity.getImgUrl().split(",");
        if (FileUtils.isFileExists(shareImgPath + infoEntity.getInfoId() + ".png")) {
            return;
        }
        DownloadRequest downloadRequest = ApiFactory.download(strings[0]);
        downloadRequest.setDestDir(shareImgPath);
        downloadRequest.setFileName(infoEntity.getInfoId() + ".png");
        // The request is tied to the DESTROY event, and both callbacks are empty. The share click
        // checks for the file right after calling this method, so it uses default.png unless the
        // file is already there at that moment.
        downloadRequest.download(this, FragmentEvent.DESTROY, new SimpleCallback<File>() {
            @Override
            public void onError(int code, String msg) {}
            @Override
            public void onSuccess(File t) {}
        });
    }

    @Override
    protected void initData() {
        // Nothing loads when no entity was passed in. Otherwise the loading dialog stays up until
        // showArticle, showEmpty or showError dismisses it; the collection state arrives in
        // showCollected and the comment count in showCommentNum.
        if (infoEntity != null) {
            mTipDialog.show();
            presenter.isCollected(infoEntity.getInfoId(), infoEntity.getInfoType());
            presenter.loadCommentCount(infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
            presenter.reportStatistics(infoEntity.getResourceId(),infoEntity.getInfoId(),"clicked");
            presenter.loadArticle(infoEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above, only REQUEST_SELECT_FILE is handled. parseResult turns the result
        // into a Uri array, or null on cancel, and the callback is cleared after this one answer.
        // Other request codes are ignored silently here.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // Below API 21, a cancelled result or a missing intent delivers null. For example,
            // RESULT_CANCELED with data still gives null. Any other request code on these versions
            // shows a toast.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            ToastUtils.showShort("Failed to Upload Image");
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Clicks arriving too quickly after the previous one, as judged by ClickUtils, are
        // dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Every click first hides the backdrop and both panels. The panel buttons then reopen one,
        // and choosing an option leaves them closed.
        view.setVisibility(View.GONE);
        ll_text_size.setVisibility(View.GONE);
        ll_color.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.view:
                view.setVisibility(View.GONE);
                ll_text_size.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                break;
            case R.id.color01:
                // Each color choice is saved under "color_pos", so the next article starts with
                // it, and is applied to the page at once.
                SPUtils.getInstance().put("color_pos", 1);

                webView.loadUrl("javascript:doColor('#0000ff', '#ffff00')");
                break;
            case R.id.color02:
                SPUtils.getInstance().put("color_pos", 2);

                webView.loadUrl("javascript:doColor('#ffff00', '#0000ff')");
                break;
            case R.id.color03:
                SPUtils.getInstance().put("color_pos", 3);

                webView.loadUrl("javascript:doColor('#000000', '#ffff00')");
                break;
            case R.id.color04:
                SPUtils.getInstance().put("color_pos", 4);

                webView.loadUrl("javascript:doColor('#AAAAAA', '#000000')");
                break;
            case R.id.color05:
                SPUtils.getInstance().put("color_pos", 5);

                webView.loadUrl("javascript:doColor('#FFFFFF', '#333333')");
                break;
            case R.id.bg_btn:
                view.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
                break;
            case R.id.font_set:
                view.setVisibility(View.VISIBLE);
                ll_text_size.setVisibility(View.VISIBLE);
                break;
            case R.id.size01:
                // Each size choice clears all highlights, marks its own button and saves under
                // "font_pos". It also updates font_size and line_height so the next onPageFinished
                // keeps the choice.
                resetSizeColors();

                size01.setTextColor(getResources().getColor(R.color.app_theme_color));

                SPUtils.getInstance().put("font_pos", 0);

                font_size = AppConstants.articleTextSizeSmall;
                line_height = AppConstants.articleLineHeightSmall;

                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size02:
                resetSizeColors();

                size02.setTextColor(getResources().getColor(R.color.app_theme_color));

                SPUtils.getInstance().put("font_pos", 1);

                font_size = AppConstants.articleTextSizeMedium;
                line_height = AppConstants.articleLineHeightMedium;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;

            case R.id.size03:
                resetSizeColors();

                size03.setTextColor(getResources().getColor(R.color.app_theme_color));

                SPUtils.getInstance().put("font_pos", 2);

                font_size = AppConstants.articleTextSizeLarge;
                line_height = AppConstants.articleLineHeightLarge;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;

            case R.id.voice_btn:
                // The speech button toggles between pause and resume once playback has started.
                // Before that, it speaks the article text with the HTML tags removed, or shows a
                // toast when the content is null or empty, which also covers the click before
                // showArticle.
                if (ttsUtil != null) {
                    if (ttsUtil.isStarted()) {
                        if (ttsUtil.isPlaying()) {
                            ttsUtil.pause();
                        } else {
                            ttsUtil.resume();
                        }
                    } else {
                        // 播放文章内容
                        if (mArticleEntity != null) {
                            if (mArticleEntity.getContent() == null || mArticleEntity.getContent().isEmpty()) {
                                ToastUtils.showShort("抱歉，本文不支持语音阅读");
                                return;
                            }
                            if (mArticleEntity.getContent() != null) {
                                ttsUtil.speak(StringUtils.removeHtmlTags(mArticleEntity.getContent()));
                            }
                        }
                    }
                }
                break;

            case R.id.content_collect:
                // The button is deselected while the request is pending, and showCollected selects
                // it again when the presenter reports the new state.
                collectBtn.setSelected(false);
                if (isCollection) {
                    presenter.cancelCollect(infoEntity.getInfoId(), infoEntity.getInfoType());
                } else {
                    presenter.collectArticle(infoEntity);
                }
                break;

            case R.id.content_comment:
                // Opens the comment screen for this article with the literal type "1".
                CommentActivity.launch(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                break;

            case R.id.content_share:
                // 更新分享图片
                downloadShareImage();
                // 显示分享界面
                String title = mArticleEntity.getTitle();
                String downUrl = mArticleEntity.getDownUrl();
                // Uses the downloaded image only when the article has an image URL and
                // "<infoId>.png" exists; otherwise it uses default.png. Both callbacks report
                // "shared" only when the status is true.
                if (!StringUtils.isEmpty(infoEntity.getImgUrl()) && FileUtils.isFileExists(shareImgPath + infoEntity.getInfoId() + ".png")) {
                    utils.showWithCallback(title, title, downUrl, shareImgPath + infoEntity.getInfoId() + ".png", refreshListener, new ShareDialog.ShareCallback() {
                        @Override
                        public void onResult(boolean status, String info) {
                            if (status) {
                                presenter.reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "shared");
                            }
                        }
                    });
                }else {
                    utils.showWithCallback(title, title, downUrl, shareImgPath + "default.png", refreshListener, new ShareDialog.ShareCallback() {
                        @Override
                        public void onResult(boolean status, String info) {
                            if (status) {
                                presenter.reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "shared");
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void resetSizeColors() {
        // Returns all three size buttons to the neutral color before one is highlighted again.
        size01.setTextColor(Color.parseColor("#333333"));
        size02.setTextColor(Color.parseColor("#333333"));
        size03.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 释放webview
     */
    private void releaseWebView() {
        // Reached from both onDestroyView and onDestroy. The view is detached from its container
        // before destroy, and the reference is kept afterwards.
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Speech and video are released before the "leaved" statistic. exchangeCredits and that
        // report run only when an entity was passed in.
        releaseWebView();
        if (ttsUtil != null) {
            ttsUtil.release();
        }
        if (videoView != null){
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
        }
        if (infoEntity != null) {
            presenter.exchangeCredits(infoEntity);
            //上报用户离开当前的情况
            presenter.reportStatistics(infoEntity.getResourceId(),infoEntity.getInfoId(),"leaved");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view goes away, the WebView and video are released as well, even if the
        // fragment itself stays.
        releaseWebView();
        if (videoView != null) {
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech is paused only once it has started, and video gets the library's pause handling,
        // so both stop while the fragment is in the background.
        if (ttsUtil != null) {
            if (ttsUtil.isStarted()) {
                ttsUtil.pause();
            }
        }
        if (videoView != null) {
            cn.jzvd.JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 创建ArticleFragment
     */
    public static ArticleFragment newInstance(InfoBean entity, String type, String videoUrl, String videoImg, String from) {
        // The read record is written when the fragment is created, before it is shown, so a null
        // entity fails here.
        saveReadRecord(entity);

        Bundle bundle = new Bundle();
        bundle.putParcelable(INFO_ENTITY, entity);
        bundle.putString(INFO_TYPE, type);
        bundle.putString(VIDEO_URL,videoUrl);
        bundle.putString(VIDEO_IMG,videoImg);
        bundle.putString(FROM,from);

        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showCommentNum(String res) {
        // The count view stays hidden until the presenter supplies a value.
        commentNumTxt.setText(res);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCollected(boolean isCollect) {
        // Stores the state for the next click and shows the matching icon. Selecting the button
        // again ends the pending state set in onClick.
        isCollection = isCollect;
        if (isCollect) {
            collectBtn.setImageResource(R.drawable.article_collectbtn_press);
        } else {
            collectBtn.setImageResource(R.drawable.article_collectbtn);
        }
        collectBtn.setSelected(true);
    }

    @Override
    public void showLoginRequired() {
        // Makes the collect button clickable again and opens the login screen.
        collectBtn.setClickable(true);
        LoginHelper.openThirdLogin(getActivity());
    }

    @Override
    public void showEmpty() {
        // Dismisses the loading dialog, shows the empty-state view and hides the video player if
        // there is one.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // Dismisses the loading dialog and shows only a toast; the empty-state view is not shown.
        mTipDialog.dismiss();
        ToastUtils.showShort(error);
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String str) {
        // Stores the entity for speech and sharing, enables the buttons and reveals the video. It
        // loads the HTML with an empty base URL, and onPageFinished then restyles the page.
        mArticleEntity = articleEntity;
        mTipDialog.dismiss();
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);

        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        webView.loadDataWithBaseURL("", str, "text/html", "utf-8", "");
    }

    /**
     * 保存阅读记录
     */
    public static void saveReadRecord(InfoBean entity){
        // Copies InfoBean fields into ProjectItem through its own setters; for example, the title
        // goes into deptName and the current time in milliseconds into note as a string.
        ProjectItem projectItem = new ProjectItem();
        projectItem.setDeptName(entity.getTitle());
        projectItem.setSerialNo(entity.getSubtext());
        projectItem.setReason(AppConfig.SITE_ID);
        projectItem.setNote(String.valueOf(System.currentTimeMillis()));
        projectItem.setItemNo(entity.getInfoId());
        projectItem.setItemName(entity.getResourceId());
        projectItem.setCount(entity.getInfoType());
        projectItem.setInfoUrl(entity.getAudiotime());
        projectItem.setReceiveTime(entity.getImgUrl());

        // Inserts the row only when no row with the same infoId exists, so repeated reads keep the
        // first record and its first timestamp.
        List<ProjectItem> list = DaoManager.getInstance().getMineDao().queryBuilder().where(InfoBeanReadDao.Properties.InfoId.eq(entity.getInfoId())).build().list();
        if (list.size() == 0) {
            DaoManager.getInstance().getMineDao().insert(projectItem);
        }
    }
}
