package com.eldero.android.product.component.article;

/**
 * 文章图集中的一张图片
 */
public class ArticlePicsEntity {
}
