/*
 * Shows four image bars whose vertical scale pulses forever, each offset in time from the others.
 * The animation starts whenever the view is attached and is cancelled when it is detached. start()
 * may also be called directly; it replaces any set already running.
 */
package com.eldero.android.product.appproject.jhmp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.product.R;

public class JhmpLoadingView extends LinearLayout {
    private ImageView mImage0;
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    /**
     * Holds the running set so detach or a new start() can cancel it; null after detach.
     */
    private AnimatorSet mAnimatorSet;
    public JhmpLoadingView(Context context) {
        this(context, null);
    }
    public JhmpLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public JhmpLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        // Inflating with attachToRoot true makes the layout's children children of this view. The
        // layout must contain image0 to image3.
        LayoutInflater.from(getContext()).inflate(R.layout.view_jhmp_loading, this, true);
        mImage0 = findViewById(R.id.image0);
        mImage1 = findViewById(R.id.image1);
        mImage2 = findViewById(R.id.image2);
        mImage3 = findViewById(R.id.image3);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }
    @Override
    protected void onDetachedFromWindow() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        super.onDetachedFromWindow();
    }
    public void start(){
        // Keyframes 1, 2.5, 1, 1 sit at even fractions of the 1200 ms set duration. Each bar grows
        // to 2.5x near 400 ms, returns by 800 ms and rests for the last 400 ms.
        ObjectAnimator anim0 = ObjectAnimator.ofFloat(mImage0, "scaleY", 1f, 2.5f, 1f, 1f);
        anim0.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mImage1, "scaleY", 1f, 2.5f, 1f, 1f);
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        // A start delay applies only before the first run and the repeats follow back to back.
        // Bars 1 to 3 therefore stay 600, 900 and 1100 ms behind bar 0 on every cycle.
        anim1.setStartDelay(600);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mImage2, "scaleY", 1f, 2.5f, 1f, 1f);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);
        anim2.setStartDelay(900);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mImage3, "scaleY", 1f, 2.5f, 1f, 1f);
        anim3.setRepeatCount(ObjectAnimator.INFINITE);
        anim3.setStartDelay(1100);

        // Cancelling the old set keeps two sets from driving the same views after repeated start()
        // calls.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        mAnimatorSet = animatorSet;
        // Setting the duration on the set gives all four child animators the same 1200 ms cycle.
        animatorSet.setDuration(1200);
        animatorSet.playTogether(anim0, anim1, anim2, anim3);
        animatorSet.start();
    }
}
