/*
 * Share sheet drawn as a full overlay added straight to the WindowManager. The constructor
 * inflates the layout, wires the listeners, then loads the window parameters and animations;
 * listeners must come after findViews because they need the views. show stores the share data and
 * adds the overlay with a slide-up animation. A click or an outside touch ends in cancel, which
 * slides the panel down and removes the overlay once that animation finishes. Platform items share
 * through OnekeyShare using the stored title, text, image and URL.
 */
package com.eldero.android.product.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

public class ShareAlert implements View.OnClickListener {

	private Activity activity;
	private View shareContainer;
	private View shareLayout;
	private View ll_wechat;
	private View ll_wechatmoments;
	private View ll_qq;
	private View ll_qzone;
	private View ll_refresh;
	private View ll_webview_open;

	private WindowManager.LayoutParams wmParams;
	private WindowManager wm;
	/**
	 * Platform name for OnekeyShare, set by onClick just before Share reads it.
	 */
	private String platformToShare;
	/**
	 * These share fields start as empty strings and are replaced on every show.
	 */
	private String title = "";
	private String content = "";
	private String shareUrl= "";
	private String imgPath = "";
	private Animation animPullUp;
	private Animation animPullDown;
	private View btCancel;
	private OnWebViewRefreshListener onWebViewRefreshListener;
	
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

		// A touch anywhere on the full-screen container dismisses the sheet; the panel's own
		// listener below consumes touches inside it, so they never reach this one.
		shareContainer.setOnTouchListener((View v, MotionEvent event) -> {
			cancel();
				return true;
		});

		btCancel.setOnClickListener(this);
		
		shareLayout.setOnTouchListener((View v, MotionEvent event) -> true);

		ll_wechat.setOnClickListener(this);
		ll_wechatmoments.setOnClickListener(this);
		ll_qq.setOnClickListener(this);
		ll_qzone.setOnClickListener(this);
		ll_webview_open.setOnClickListener(this);
		ll_refresh.setOnClickListener(this);
	}
	
	private void init() {

		wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

		// The default LayoutParams fill the screen in both directions with the application window
		// type; RGBA_8888 gives the overlay an alpha channel.
		wmParams = new WindowManager.LayoutParams();

		wmParams.format = PixelFormat.RGBA_8888;

		animPullUp = AnimationUtils.loadAnimation(activity, R.anim.anim_pull_up);
		animPullDown = AnimationUtils.loadAnimation(activity, R.anim.anim_pull_down);
	}
	
	private void cancel() {
		// The listener is reinstalled on every cancel. removeView runs only after the slide-down
		// finishes, and its exception is caught, so removing a view that is no longer attached
		// only logs.
		animPullDown.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			 
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				try {
					wm.removeView(shareContainer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		shareLayout.startAnimation(animPullDown);
	}
	
	public void show(String title, String content, String shareUrl,
			String imgPath, OnWebViewRefreshListener onWebViewRefreshListener){
		// The fields are stored before the overlay appears, so later clicks use this call's
		// values.
		this.title = title;
		this.content = content;
		this.shareUrl = shareUrl;
		this.imgPath = imgPath;
		this.onWebViewRefreshListener = onWebViewRefreshListener;
		
		try {
			// addView throws if the overlay is already attached; the catch only logs it, and the
			// panel does not animate again.
			wm.addView(shareContainer, wmParams);
			animPullUp.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
				}
			});
			shareLayout.startAnimation(animPullUp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Every item except cancel needs a network connection. When offline, a toast shows and the
		// method returns before cancel, so the sheet stays open.
		if(v.getId() != R.id.btCancel && !NetworkUtils.isConnected()){
			ToastUtils.showShort("当前网络不给力,无法进行分享");
			return;
		}else{
			switch (v.getId()) {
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
				case R.id.ll_webview_open:
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(shareUrl);
					intent.setData(content_url);
					activity.startActivity(intent);
					break;
				case R.id.ll_refresh:
					if (onWebViewRefreshListener != null) {
						onWebViewRefreshListener.onRefresh();
					}
					break;
				default: break;
			}
		}
		// Reached after any handled item, including cancel and unknown ids, so each such click
		// closes the sheet.
		cancel();
	}

	/**
	 * 分享
	 */
	private void Share() {
		OnekeyShare oks = new OnekeyShare();
		oks.setPlatform(platformToShare);
		oks.setTitle(title);
		// The same shareUrl serves as both the title link and the content link.
		oks.setTitleUrl(shareUrl);
		oks.setText(content);
		oks.setImagePath(imgPath);
		oks.setUrl(shareUrl);
		oks.setSilent(false);
		oks.show(activity);
	}
	
	public interface OnWebViewRefreshListener {
		void onRefresh();
	}

}
