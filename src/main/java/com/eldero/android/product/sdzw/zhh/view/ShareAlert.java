/*
 * A share panel shown by adding its view straight to the WindowManager. The constructor inflates
 * the layout, attaches touch and click handlers, then loads window parameters and slide
 * animations; the handlers need the views found first. show stores the share data and refresh
 * listener, adds the window and slides the panel up; a touch outside the panel, the cancel button
 * or any completed action slides it down and removes the window when the slide ends. Sharing hands
 * the stored title, text, link and image path to OnekeyShare for the platform that was tapped.
 */
package com.eldero.android.product.sdzw.zhh.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

public class ShareAlert implements View.OnClickListener {


    public interface OnWebViewRefreshListener{
        void onRefresh();
    }

    /**
     * Replaced on every show call and may be null; called only from the refresh item.
     */
    private OnWebViewRefreshListener onWebViewRefreshListener;
    /**
     * The no-argument LayoutParams makes an application window that fills the screen, so the
     * container covers everything and catches touches beyond the panel.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager wm;
    private View shareContainer;
    private Activity activity;
    private Animation animPullUp;
    private Animation animPullDown;
    private View shareLayout;
    private View ll_wechat;
    private View ll_wechatmoments;
    private View ll_qq;
    private View ll_qzone;
    private View btCancel;
    private String title = "";
    private String content = "";
    private String shareUrl = "";
    private String imgPath = "";
    /**
     * Set by onClick immediately before Share reads it.
     */
    private String platformToShare;
    private View ll_refresh;
    private View ll_webview_open;

    public ShareAlert(Activity activity) {
        this.activity = activity;
        findViews();
        registerEvents();
        init();
    }

    private void findViews() {
        shareContainer = View.inflate(activity, R.layout.share_dialog_layout, null);
        shareLayout = shareContainer.findViewById(R.id.shareLayout);
        ll_wechat = shareContainer.findViewById(R.id.ll_wechat);
        ll_wechatmoments = shareContainer.findViewById(R.id.ll_wechatmoments);
        ll_qq = shareContainer.findViewById(R.id.ll_qq);
        ll_qzone = shareContainer.findViewById(R.id.ll_qzone);
        btCancel = shareContainer.findViewById(R.id.btCancel);
        ll_refresh = shareContainer.findViewById(R.id.ll_refresh);
        ll_webview_open = shareContainer.findViewById(R.id.ll_webview_open);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void registerEvents() {
        // The container spans the window, so a touch outside the panel reaches here and closes it;
        // every touch event, not only a completed tap, calls cancel, and returning true consumes
        // it.
        shareContainer.setOnTouchListener((v, event) -> {
            cancel();
            return true;
        });

        btCancel.setOnClickListener(this);
        // Consuming touches on the panel itself keeps them from falling through to the container
        // and closing it; its child items still get their clicks first.
        shareLayout.setOnTouchListener((v, event) -> true);

        ll_wechat.setOnClickListener(this);
        ll_wechatmoments.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_qzone.setOnClickListener(this);
        ll_webview_open.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
    }

    private void init() {
        wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        // 设置像素格式
        wmParams.format = PixelFormat.RGBA_8888;
        // 设置动画
        animPullUp = AnimationUtils.loadAnimation(activity, R.anim.anim_pull_up);
        animPullDown = AnimationUtils.loadAnimation(activity, R.anim.anim_pull_down);
    }

    /**
     * Removal waits for the pull-down animation to finish so the panel visibly slides away; the
     * listener is replaced on each call, and a failed removal, such as for a view not attached, is
     * only printed.
     */
    private void cancel() {
        animPullDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    wm.removeView(shareContainer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shareLayout.startAnimation(animPullDown);
    }

    /**
     * The fields are updated before the window is added, so they change even when adding fails.
     */
    public void show(String sTitle, String sContent, String sUrl, String sImagePath, OnWebViewRefreshListener refreshListener) {
        title = sTitle;
        content = sContent;
        shareUrl = sUrl;
        imgPath = sImagePath;
        onWebViewRefreshListener = refreshListener;
        try {
            // Adding a view that is already attached throws, so calling show while the panel is
            // open only prints the error and starts no animation.
            wm.addView(shareContainer, wmParams);
            animPullUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            shareLayout.startAnimation(animPullUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Every action but cancel, including refresh and open, needs a connection; offline, only
        // a toast is shown and the panel stays open, while cancel still closes it.
        if (NetworkUtils.isConnected()) {
            switch (view.getId()) {
                case R.id.ll_wechat:
                    platformToShare = "Wechat";
                    Share();
                    break;
                case R.id.ll_wechatmoments:
                    platformToShare = "WechatMoments";
                    Share();
                    break;
                case R.id.ll_qq:
                    platformToShare = "QQ";
                    Share();
                    break;
                case R.id.ll_qzone:
                    platformToShare = "QZone";
                    Share();
                    break;
                case R.id.ll_refresh:
                    if (onWebViewRefreshListener != null) {
                        onWebViewRefreshListener.onRefresh();
                    }
                    break;
                // Opens shareUrl, as last passed to show, in whatever app handles the VIEW action.
                case R.id.ll_webview_open:
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(shareUrl);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                    break;
                default:
                    break;
            }
            // Runs after every item when connected, including cancel through the default branch.
            cancel();
        } else if (view.getId() == R.id.btCancel) {
            cancel();
        } else {
            ToastUtils.showShort("当前网络不给力,无法进行分享");
        }
    }

    private void Share() {
        // For example, tapping ll_qq sets platformToShare to "QQ", which selects that platform
        // here; shareUrl serves as both the title link and the shared link.
        OnekeyShare oks = new OnekeyShare();
        // 分享平台
        oks.setPlatform(platformToShare);
        // 标题
        oks.setTitle(title);
        // 标题跳转链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(content);
        // 图片的本地路径
        oks.setImagePath(imgPath);
        // 分享链接
        oks.setUrl(shareUrl);

        // 启动分享GUI
        oks.setSilent(false);
        oks.show(activity);

    }
}
