/*
 * Fades ViewPager pages by their distance from the centre, from full opacity down to a 0.5 floor.
 */
package com.eldero.android.product.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer implements ViewPager.PageTransformer {
    private float mMinAlpha = 0.5f;


    @Override
    public void transformPage(View page, float position) {

        if (position < -1 ){
            page.setAlpha(mMinAlpha);
        }else if (position <= 0){
            // This is a linear ramp: position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75, and 0 gives 1.
            page.setAlpha(mMinAlpha +(1 - mMinAlpha)* (position +1));
        }else if (position <= 1){
            page.setAlpha(mMinAlpha + (1 - mMinAlpha)*(1-position));
        }else {
            page.setAlpha(mMinAlpha);
        }

    }
}
