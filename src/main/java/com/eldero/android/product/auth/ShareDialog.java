/*
 * Shows a bottom share sheet by adding an inflated layout straight to the Activity's WindowManager
 * and sliding it in and out with animations. show stores the title, text, link, image path and
 * refresh listener, then adds the root view. A tap on a platform button records the platform name
 * and passes the stored values to OnekeyShare, while the refresh and open-in-browser buttons act
 * locally. Every handled click, and any touch outside the panel, plays the exit animation, and the
 * view is removed from the window only when that animation ends.
 */
package com.eldero.android.product.auth;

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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

import java.util.HashMap;

public class ShareDialog implements View.OnClickListener {
    private View contentView;// 内容布局
    private View rootView;// 总布局
    private WindowManager windowManager; // 核心组件对象
    private WindowManager.LayoutParams layoutParams; // view布局参数
    private Activity activity;
    /**
     * Loaded once in initAnimationsAndWindow; show and dismissWithAnimation replace their
     * listeners on each use.
     */
    private Animation animIn, animOut;
    /**
     * 自定义控件集合
     */

    private View wechatButton, wechatMomentsButton, qqButton,
            qzoneButton, cancelButton, refreshButton, webViewButton;//微信,朋友圈,qq好友,qq空间,取消, 刷新, 浏览器打开

    // 分享参数
    private String title = "", text = "", url = "", imagePath = "";
    /**
     * Set by onClick just before shareToPlatform reads it; it holds Wechat, WechatMoments, QQ or
     * QZone.
     */
    private String platform;

    /**
     * Kept across show calls: show does not clear it, so a callback given to an earlier
     * showWithCallback still receives later share results.
     */
    private ShareCallback shareCallback;
    /**
     * 回调接口, 分享结果
     */
    public interface ShareCallback {
        //分享回调
        //分享成功失败通过第一个参数返回，第二个参数为提示信息
        void onResult(boolean status, String msg);
    }
    public interface ShareRefreshListener {
        public void onRefresh();
    }
    /**
     * Replaced on each show call; when it is null, the refresh button only closes the sheet.
     */
    private ShareRefreshListener refreshListener;

    @SuppressLint("ClickableViewAccessibility")
    public ShareDialog(Activity context) {
        this.activity = context;
        findViews();
        rootView.setOnTouchListener((v, event) -> {
            dismissWithAnimation();
            return true;
        });
        cancelButton.setOnClickListener(this);
        // The panel consumes its own touches, so they never reach the root's listener; only
        // touches outside the panel dismiss the sheet.
        contentView.setOnTouchListener((v, event) -> true);
        wechatButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        // 刷新和用浏览器打开
        webViewButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        //初始化动画和窗口
        initAnimationsAndWindow();
    }

    @Override
    public void onClick(View v) {
        // The network check comes first for every button, including cancel and refresh: when
        // offline only a toast is shown and the sheet stays open.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("当前网络不给力,无法进行分享");
            return;
        }

        switch (v.getId()) {
            case R.id.ll_wechat: {
                // 微信好友
                platform = "Wechat";
                shareToPlatform();
                break;
            }
            case R.id.ll_wechatmoments: {
                // 微信朋友圈
                platform = "WechatMoments";
                shareToPlatform();
                break;
            }
            case R.id.ll_qq: {
                // qq好友
                platform = "QQ";
                shareToPlatform();
                break;
            }
            case R.id.ll_qzone: {
                // qq空间
                platform = "QZone";
                shareToPlatform();
                break;
            }
            case R.id.ll_refresh: {
                // 刷新
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
            }
            case R.id.ll_webview_open: {
                // 用浏览器打开
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                activity.startActivity(intent);
                break;
            }
            default:
                break;

        }
        // Reached after every case, so sharing, refreshing and opening the browser all close the
        // sheet.
        dismissWithAnimation();

    }

    private void dismissWithAnimation() {
        // A new listener is set on each dismiss, and removal waits for onAnimationEnd so the view
        // stays attached while it slides out. A removeView failure is printed and ignored.
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // 开始动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    windowManager.removeView(rootView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contentView.startAnimation(animOut);
    }

    /**
     * 查找控件
     */
    private void findViews() {
        rootView = View.inflate(activity, R.layout.share_dialog_layout, null);
        contentView = rootView.findViewById(R.id.shareLayout);
        wechatButton = rootView.findViewById(R.id.ll_wechat);
        wechatMomentsButton = rootView.findViewById(R.id.ll_wechatmoments);
        qqButton = rootView.findViewById(R.id.ll_qq);
        qzoneButton = rootView.findViewById(R.id.ll_qzone);
        cancelButton = rootView.findViewById(R.id.btCancel);
        refreshButton = rootView.findViewById(R.id.ll_refresh);
        webViewButton = rootView.findViewById(R.id.ll_webview_open);
    }

    /**
     * 初始化分享窗口和动画
     */
    private void initAnimationsAndWindow() {
        // Default layout params with an RGBA_8888 format are used when show adds the root view.
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        animIn = AnimationUtils.loadAnimation(activity, R.anim.anim_pull_up);
        animOut = AnimationUtils.loadAnimation(activity, R.anim.anim_pull_down);
    }

    /**
     * 显示分享弹窗
     */
    public void show(String title, String text, String url, String imagePath, ShareRefreshListener refreshListener) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imagePath = imagePath;
        this.refreshListener = refreshListener;

        try {
            // Any exception from addView, for example when the view is already in the window, is
            // printed and ignored, and no entry animation plays.
            windowManager.addView(rootView, layoutParams);

            animIn.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {//开始动画
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {//结束动画
                }
            });

            contentView.startAnimation(animIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享弹窗并设置分享结果回调
     */
    public void showWithCallback(String title, String text, String url, String imagePath, ShareRefreshListener refreshListener, ShareCallback shareCallback) {
        // The callback is stored before show, so the results of shares from this sheet reach it.
        this.shareCallback = shareCallback;
        show(title,text,url,imagePath,refreshListener);
    }

    /**
     * Builds a OnekeyShare request from the fields stored by show and the platform chosen in
     * onClick; the stored url serves as both the title link and the shared link.
     */
    private void shareToPlatform() {
        OnekeyShare oks = new OnekeyShare();
        // 设置分享平台
        oks.setPlatform(platform);

        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(text);
        // 本地图片路径
        oks.setImagePath(imagePath);
        // 分享链接
        oks.setUrl(url);
        // 非静默分享
        oks.setSilent(false);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the two WeChat targets the share type depends on whether a link was given:
                // an empty url selects type 2, otherwise type 4. Other platforms keep their
                // defaults.
                if(platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    if(StringUtils.isEmpty(url)){
                        paramsToShare.setShareType(2);
                    }else{
                        paramsToShare.setShareType(4);
                    }
                }
            }
        });

        // 获取回调信息
        oks.setCallback(new PlatformActionListener() {

            // Each of the three outcomes goes to shareCallback when one is set, and only
            // onComplete reports success.
            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.debug(new Object[]{"share", "onCancel"});
                // 分享取消调用
                if (shareCallback != null) {
                    shareCallback.onResult(false, "分享取消");
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.debug(new Object[]{"share", "onComplete"});
                // 分享成功调用
                if (shareCallback != null) {
                    shareCallback.onResult(true, "分享成功");
                }
            }

            @Override
            public void onError(Platform platform, int i, java.lang.Throwable throwable) {
                LogUtils.debug(new Object[]{"share", "onError"});
                // 分享失败调用
                if (shareCallback != null) {
                    shareCallback.onResult(false, "分享失败");
                }
            }
        });
        // onClick starts the sheet's exit animation right after this returns.
        oks.show(activity);
    }
}
