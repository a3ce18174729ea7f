/*
 * Page transformer that ignores position and sets each page's horizontal scale to 0.999. Its
 * shared INSTANCE is what ScaleInTransformer(float) passes on as the inner transformer.
 */
package com.eldero.android.product.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class NonPageTransformer implements ViewPager.PageTransformer {


    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
