/*
 * A loading overlay that spins its waiting_progress child and can fade itself out. The rotation
 * animator is created lazily the first time that child can be found. It is then started or
 * canceled to match visibility whenever layout is requested or visibility changes. hideWithAni
 * fades the view to transparent and then hides it, unless the view is made visible again first.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewPropertyAnimator;

public class IndeterminateLoadingView extends RelativeLayout {

	private static final String TAG = "IndeterminateLoadingView";
	private ObjectAnimator objectAnimator;
	private ViewPropertyAnimator mHideAnimator;

	public IndeterminateLoadingView(Context context) {
		super(context);
	}

	public IndeterminateLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndeterminateLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Called from requestLayout and setVisibility, so it may run before the children exist. In
	 * that case initAnimation leaves objectAnimator null and a later call retries.
	 */
	private void checkAnimation() {
		if (objectAnimator == null) {
			initAnimation();
		}

		if (objectAnimator != null) {
			if (getVisibility() == VISIBLE) {
				if (!objectAnimator.isRunning()) {
					objectAnimator.start();
				}
			} else {
				if (objectAnimator.isRunning()) {
					objectAnimator.cancel();
				}
			}
		}
	}

	private void initAnimation() {
		View view = findViewById(R.id.waiting_progress);
		if (view == null) {
			return;
		}

		// One full turn of the progress view, from 0 to 360 degrees.
		objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);

		objectAnimator.setInterpolator(new LinearInterpolator());
		// -1 and 1 are ValueAnimator's INFINITE and RESTART, so the view turns forever at constant
		// speed, one turn per 1500 ms.
		objectAnimator.setRepeatCount(-1);
		objectAnimator.setRepeatMode(1);
		objectAnimator.setDuration(1500L);
	}

	@Override
	 public void requestLayout() {
		super.requestLayout();
		checkAnimation();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		checkAnimation();
		// Showing the view again cancels a running fade. The fade's cancel callback then stops its
		// end callback from hiding the view.
		if(visibility==View.VISIBLE){
			if(mHideAnimator!=null){
				mHideAnimator.cancel();
			}
		}
	}

	public void setText(String text) {
		TextView titleView = (TextView) findViewById(R.id.waiting_txt);
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	public void hideWithAni(){
		// Fades alpha to 0 over 600 ms. A new listener is made for each call, so its cancel flag
		// covers only this fade.
		mHideAnimator = animate().alpha(0f)
				.setDuration(600L).setListener(new Animator.AnimatorListener() {

					private boolean mCanceled;

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Animator calls onAnimationEnd after onAnimationCancel too, so the flag
						// keeps a canceled fade from hiding the view. Hiding also goes through
						// setVisibility, which stops the spin. Alpha returns to 1 either way, so
						// the next show is opaque.
						if (!mCanceled) {
							setVisibility(View.GONE);
						}
						setAlpha(1);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						mCanceled = true;
						setAlpha(1);
					}

				});
		mHideAnimator.start();
	}
}
