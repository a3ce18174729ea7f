/*
 * Another plain Banner subclass with no added behaviour; both constructors simply forward to
 * Banner.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 轮播图（图片、标题、指示器、自动轮播由 Banner 完成）
 */
public class MyBannerFirst extends Banner {

    public MyBannerFirst(Context context) {
        super(context);
    }

    public MyBannerFirst(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
