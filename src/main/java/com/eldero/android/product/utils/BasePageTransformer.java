/*
 * Abstract ViewPager page transformer that first runs the delegate held in mPageTransformer, when
 * one is set, and then the subclass's pageTransform with the same page and position.
 */
package com.eldero.android.product.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 基于页面改变，添加基本变换的抽象
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;

    protected ViewPager.PageTransformer mPageTransformer;

    public BasePageTransformer() {
        mPageTransformer = NonPageTransformer.INSTANCE;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(final View view, final float position) {
        // A null delegate is skipped, so subclasses may clear it and then only their own transform
        // runs.
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(view, position);
        }
        pageTransform(view, position);
    }


    /**
     * 转换页面的变换子类
     */
    protected abstract void pageTransform(View page, float position);


}
