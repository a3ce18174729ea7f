/*
 * Shows one web page in a WebView under an optional top bar, with back, forward and refresh
 * buttons, a loading bar and a tap-to-retry no-data panel. onCreateView inflates the layout and
 * looks up the views. onActivityCreated then reads the arguments, applies the top bar and title,
 * and configures the WebView before loading the address. The nested client classes update the
 * loading bar and the button images, and they swap in the no-data panel on errors. onClick drives
 * navigation, and onDestroy pauses and destroys the WebView.
 */
package com.eldero.android.product.component.banshigg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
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

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.OtherUtil;

public class ArticleLinkTitleMarqueeWebView extends Fragment implements View.OnClickListener {

	/**
	 * The inflated layout, which every findViewById call in onCreateView searches.
	 */
	private View root;

	private RelativeLayout top_rl;
	private RelativeLayout backRl;
	private ImageView arrowbackbtn;
	private TextView titleTxt;

	private LinearLayout nodataLinear;
	private WebView webView;
	private ProgressBar webviewProgress;
	private ImageView gobackBtn;
	private ImageView forwordBtn;
	private ImageView refreshBtn;
	private String title = "";
	private String url = "";
	/**
	 * The default is overwritten in onCreateView, so the value that counts is whether this
	 * fragment has a parent fragment.
	 */
	protected boolean isShowTop = true;
	protected boolean isShowMenu = true;
	protected String tragetName;

	// 当前页面进度
	private int nowProgress = 0;
	/**
	 * Both flags take their values from the arguments. They stay false when no Bundle was set.
	 */
	private boolean isshowTS = false;
	private boolean withshare = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.article_link_webview_titlemarquee, container, false);
		backRl = (RelativeLayout) root.findViewById(R.id.top_back_rl);
		arrowbackbtn = (ImageView) root.findViewById(R.id.top_arrow_back_img);
		top_rl = (RelativeLayout) root.findViewById(R.id.top_rl);
		titleTxt = (TextView) root.findViewById(R.id.title_txt);
		gobackBtn = (ImageView) root.findViewById(R.id.webview_goback_btn);
		forwordBtn = (ImageView) root.findViewById(R.id.webview_forword_btn);
		refreshBtn = (ImageView) root.findViewById(R.id.webview_refresh_btn);
		webView = (WebView) root.findViewById(R.id.content_webview);
		webviewProgress = (ProgressBar) root.findViewById(R.id.webview_progress);
		nodataLinear = (LinearLayout) root.findViewById(R.id.content_nodata);

		// The top bar appears only when the fragment is hosted directly by an activity, not nested
		// in another fragment.
		isShowTop = getParentFragment() == null;
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters, because findViewById shows the title and initWebView loads the url,
		// and prepareParams sets both of them.
		prepareParams();
		findViewById();
		initWebView();
	}

	@SuppressLint("NewApi")
	@Override public void onDestroy() {
		super.onDestroy();
		// The view is paused before destroy(), so no page work keeps running on a WebView that is
		// being torn down.
		webView.onPause();
		webView.destroy();
	}

	private void prepareParams(){
		Bundle bundle = this.getArguments();
		if(bundle != null){

			// getString returns null for a missing key, which replaces the "" defaults, so
			// initWebView checks the url for null as well as empty.
			title = bundle.getString("title");
			url = bundle.getString("hudongurl");
			isshowTS = bundle.getBoolean("isshowTS");
			withshare = bundle.getBoolean("withshare");
		}
	}

	/**
	 * Despite its name, this looks nothing up; it only sets the top bar's visibility, shows the
	 * back arrow and writes the title.
	 */
	private void findViewById(){

		if (isShowTop) {
			top_rl.setVisibility(View.VISIBLE);
		} else {
			top_rl.setVisibility(View.GONE);
		}

			arrowbackbtn.setVisibility(View.VISIBLE);
		titleTxt.setText(title);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initWebView(){
		WebSettings webSettings = webView.getSettings();
		//设置可以支持缩放设置支持缩放
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		//设置显示缩放按钮 
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDefaultFontSize(17);
		//支持自动加载图片
		webSettings.setLoadsImagesAutomatically(true);
		//设置启用javaScript
		webSettings.setJavaScriptEnabled(true);
		//设置启用或禁用缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		//设置是否显示缩放按钮
		webSettings
				.setDisplayZoomControls(false);
		//禁止访问本地文件
		webSettings.setAllowFileAccess(false);
		webSettings.setGeolocationEnabled(false);
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
			//不保存密码
			webSettings.setSavePassword(false);
		}
		// 启用数据库
		webSettings.setDatabaseEnabled(true);
		// A private app directory named "database" is used below as the geolocation database path.
		String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		// 启用地理定位
		webSettings.setGeolocationEnabled(true);
		// 设置定位的数据库路径
		webSettings.setGeolocationDatabasePath(dir);
		// 启用DOM存储API
		webSettings.setDomStorageEnabled(true);

		// This call is not behind a version check, unlike the one above.
		webSettings.setSavePassword(false);
		webView.setLongClickable(true);

		// These remove Java objects registered under these names from the page's JavaScript scope
		// on API 11 and later.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

		// Downloads are not saved here. The file address goes to whatever app handles ACTION_VIEW,
		// and nothing happens if no such app exists.
		webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // This url is the download address passed in by the WebView, and it shadows the
                // field of the same name.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app can view this address.
                }
            }
        });
		// The anonymous subclasses add nothing, so the behaviour comes entirely from
		// MyWebViewClient and MyWebChromeClient.
		webView.setWebViewClient(new MyWebViewClient(){

		});
		webView.setWebChromeClient(new MyWebChromeClient(){

		});

		// A null or empty address loads nothing and shows a toast, but the button listeners below
		// are still attached.
		if (url != null && !"".equals(url)) {
			webView.clearView();
			webView.loadUrl(url);
		}else{
			ToastUtils.showShort(getResources().getString(R.string.article_no_link));
		}

		backRl.setOnClickListener(this);
		gobackBtn.setOnClickListener(this);
		forwordBtn.setOnClickListener(this);
		refreshBtn.setOnClickListener(this);
		nodataLinear.setOnClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	class MyWebChromeClient extends WebChromeClient {
		// 设置网页访问地理位置
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// When the fragment is detached, the request is denied at once, with retain set to
			// false, because no dialog can be shown.
			if (getActivity() == null) {
				callback.invoke(origin, false, false);
				return;
			}
			// The dialog cannot be dismissed without a choice. OK grants the origin and Cancel
			// denies it, and neither choice is remembered because retain is always false.
			new AlertDialog.Builder(getActivity())
					.setMessage(origin + " 请求获取您的位置信息")
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, true, false);
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					})
					.show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any other value shows the bar again if needed and sets it;
			// for example, 40 leaves the bar visible at 40.
			nowProgress = newProgress;
			if (nowProgress == 100) {
				webviewProgress.setVisibility(View.GONE);
			} else {
				if (webviewProgress.getVisibility() == View.GONE) {
					webviewProgress.setVisibility(View.VISIBLE);
				}
				webviewProgress.setProgress(nowProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {

			return false;// 返回true表示对JS对话框处理完毕，不需要系统再处理,返回false则android会弹出alert。
		}

	}

	@SuppressLint("ResourceAsColor")
	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A load of the one fixed address compared here closes the hosting activity, and any
			// other address loads in this same view. Returning true means the WebView does no
			// loading of its own.
			if (!TextUtils.isEmpty(url) && "http://zwfw.sd.gov.cn/sdjis/client/app/success".equals(url)) {
				getActivity().finish();
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any error hides the page and shows the no-data panel, and tapping that panel reloads
			// the page through onClick.
			webView.setVisibility(View.GONE);
			nodataLinear.setVisibility(View.VISIBLE);
			// -2 is WebViewClient.ERROR_HOST_LOOKUP, so only a failed host lookup adds the
			// bad-network toast.
			if(errorCode == -2){
				Toast.makeText(getActivity(), getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * 页面加载完成
		 */
		@Override
		@SuppressLint("ResourceAsColor")
		public void onPageFinished(WebView view, String url) {
			// After each page finishes, the back and forward buttons get the enabled or disabled
			// image that matches the WebView history.
			if (webView.canGoBack()) {
				gobackBtn.setBackgroundResource(R.drawable.article_link_goback);
			} else {
				gobackBtn.setBackgroundResource(R.drawable.article_link_nogoback);
			}
			if (webView.canGoForward()) {
				forwordBtn.setBackgroundResource(R.drawable.article_link_goforword);
			} else {
				forwordBtn.setBackgroundResource(R.drawable.article_link_nogoforword);
			}
			super.onPageFinished(view, url);
		}
	}


	/**
	 * 关闭当前页面
	 */
	public void onBackPressed() {
		// This finishes the whole hosting activity rather than only removing the fragment.
		getActivity().finish();
	}
	@Override
	public void onClick(View v) {
		// Every navigation case first shows the page and hides the no-data panel, so navigating
		// recovers from the error state.
		switch (v.getId()) {
			case R.id.content_nodata:
				webView.setVisibility(View.VISIBLE);
				nodataLinear.setVisibility(View.GONE);
				webView.reload();// 重新加载
				break;
			case R.id.top_back_rl:


				// 隐藏输入法
				new OtherUtil().closeSoftInput(getActivity());
				onBackPressed();
				break;
			case R.id.webview_forword_btn:

				webView.setVisibility(View.VISIBLE);
				nodataLinear.setVisibility(View.GONE);
				webView.goForward();
				break;
			case R.id.webview_goback_btn:
				// 判断webview是否能返回到上一个网页
				if (webView.canGoBack()) {
					webView.setVisibility(View.VISIBLE);
					nodataLinear.setVisibility(View.GONE);
					webView.goBack();
				}
				break;
			case R.id.webview_refresh_btn:
				webView.setVisibility(View.VISIBLE);
				nodataLinear.setVisibility(View.GONE);

				webView.reload();
				break;
			default:
				break;
		}

	}


}
