/*
 * A ValueAnimator subclass whose start, cancel and end run the base behaviour at once when
 * AnimatorLooper.runInThisLooper() is true, and otherwise post it to AnimatorLooper's handler. A
 * volatile flag is set when start is requested and cleared in endAnimation, so any thread can poll
 * isSyncStarted.
 */
package com.nineoldandroids.animation;

import com.nineoldandroids.util.AnimatorLooper;

/**
 * 计算器
 *
 */
public class Calculator extends ValueAnimator {

    /**
     * Returns a Calculator typed as ValueAnimator, while ofFloat_2 keeps the subclass type.
     */
    public static ValueAnimator ofFloat(float... values) {
        return ofFloat_2(values);
    }

    public static ValueAnimator ofInt(int... values) {
        return ofInt_2(values);
    }

    public Calculator(){
        callEndCertainly(false);
    }

    public static Calculator ofFloat_2(float... values) {

        Calculator anim = new Calculator();
        anim.setFloatValues(values);
        return anim;
    }

    public static Calculator ofInt_2(int... values) {
        Calculator anim = new Calculator();
        anim.setIntValues(values);
        return anim;
    }

    /**
     * This is set before any posting, so it is already true while a posted start is still queued.
     */
    private volatile boolean mSyncStarted;

    @Override public void start() {
        mSyncStarted = true;
        if (AnimatorLooper.runInThisLooper()) {
            super.start();
        } else {
            // The base start runs later on the handler's thread, not before this method returns.
            AnimatorLooper.handler().post(new Runnable() {
                @Override public void run() {
                    Calculator.super.start();
                }
            });
        }
    }

    @Override public void cancel() {
        if (AnimatorLooper.runInThisLooper()) {
            super.cancel();
        } else {
            AnimatorLooper.handler().post(new Runnable() {
                @Override public void run() {
                    Calculator.super.cancel();
                }
            });
        }
    }

    @Override public void end() {
        if (AnimatorLooper.runInThisLooper()) {
            super.end();
        } else {
            AnimatorLooper.handler().post(new Runnable() {
                @Override public void run() {
                    Calculator.super.end();
                }
            });
        }
    }

    @Override protected void endAnimation(boolean isNaturalEnd) {
        super.endAnimation(isNaturalEnd);
        // The flag is cleared only here, after the base end work, so it stays true until the
        // animation really ends.
        mSyncStarted = false;
    }

    public boolean isSyncStarted() {
        return mSyncStarted;
    }

    /**
     * This always returns false instead of running the base check.
     */
    @Override protected boolean checkLooper() {
        return false;
    }


    public interface AnimatorUpdateListener extends ValueAnimator.AnimatorUpdateListener{

    }
}
