/*
 * Hosts ArticleLinkTitleMarqueeWebView in the main_fram container, passing on the title and
 * address from the starting intent. The base-class hooks are all left empty, and onCreate sets the
 * layout and status bar itself.
 */
package com.eldero.android.product.component.banshigg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;

public class GgContentWithMarquee extends BanshiBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenu_frame_center);
		BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.app_theme_color),false);
		Fragment mContent = new ArticleLinkTitleMarqueeWebView();
		Bundle bundle = new Bundle();

		Intent intent = getIntent();
		// Without an intent the fragment gets an empty Bundle, so it shows no title and no page.
		if(intent != null){
			bundle.putString("title",intent.getStringExtra("title"));
			// The address arrives as "webapplyurl" and is passed on as "hudongurl", the key the
			// fragment reads.
			bundle.putString("hudongurl",intent.getStringExtra("webapplyurl"));
		}

		mContent.setArguments(bundle);
		// The fragment is added on every onCreate call, with no check for one already in the
		// container.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.main_fram, mContent).commit();

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	protected int getContentViewId() {
		return 0;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void setPresenter() {

	}

	@Override
	public void toastMessage(String message) {

	}
}
