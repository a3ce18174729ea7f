/*
 * Shrinks ViewPager pages as they leave the center: scale is 1 at position 0, falls linearly to
 * mMinScale at ±1, and stays there beyond. The pivot moves toward the edge facing the current
 * page. mPageTransformer is inherited from BasePageTransformer.
 */
package com.eldero.android.product.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.85f;

    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale, ViewPager.PageTransformer pageTransformer) {
        this.mMinScale = minScale;
        this.mPageTransformer = pageTransformer;
    }

    public ScaleInTransformer(float minScale) {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_SCALE, pageTransformer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pageTransform(View view, float position) {

        int pageWidth = view.getWidth();

        // Pivots are integer halves because getWidth and getHeight return int.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]


            if (position < 0) {// [-1,0)
                // With mMinScale 0.85 at position -0.5, scale is 0.85+0.15*0.5=0.925 and pivot X
                // is 0.75 of the width, moving from the right edge at -1 to the center at 0.
                float scaleFactor = mMinScale + (1 - mMinScale) * (position + 1);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (0.5f + position * (-0.5f)));
            } else {// [0,1]
                // At position 0.5, scale is again 0.925 and pivot X is 0.25 of the width, moving
                // from the center at 0 to the left edge at 1.
                float scaleFactor = mMinScale + (1 - position) * (1 - mMinScale);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((1 - position) * (0.5f)));

            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }


}
