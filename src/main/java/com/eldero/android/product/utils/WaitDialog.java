/*
 * Modal loading dialog with a spinning image and a message text, which stays at the default string
 * until setContent changes it. Views are looked up only after onCreate inflates the layout, and
 * the Dialog runs onCreate during the first show. So show calls super.show before it starts the
 * animation and sets the text.
 */
package com.eldero.android.product.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;

public class WaitDialog extends Dialog {

	private TextView content;

	private ImageView imageView;

	private Context mContext;

	private String contentString = "加载中...";

	public WaitDialog(Context context) {
		super(context, R.style.normal_dialog);
		mContext = context;
	}

	private void initWidget() {
		content = (TextView) findViewById(R.id.dialog_wait_content);
		imageView = (ImageView) findViewById(R.id.img_load);
	}

	private void setAnimation() {
		Animation circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.whirl_image_animation);
		LinearInterpolator interpolator = new LinearInterpolator();
		circle_anim.setInterpolator(interpolator);
		imageView.startAnimation(circle_anim);
	}

	public void setContent(String string) {
		contentString = string;
		// Before the first show the view is not yet inflated, so only the string is stored and
		// show applies it later.
		if (content != null) {
			content.setText(contentString);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_dialog_layout);
		initWidget();
	}

	@Override
	public void show() {
		super.show();
		setAnimation();
		content.setText(contentString);
	}
}
