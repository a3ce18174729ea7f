package com.eldero.android.product.utils;

import com.eldero.android.product.app.BannerImageLoader;

/**
 * 轮播图的图片加载器（本地资源或网络图片，由 BannerImageLoader 加载）
 */
public class GlideImageLoader extends BannerImageLoader {
}
