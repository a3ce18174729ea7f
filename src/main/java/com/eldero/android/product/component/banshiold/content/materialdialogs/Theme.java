package com.eldero.android.product.component.banshiold.content.materialdialogs;

/**
 * 对话框主题
 */
public enum Theme {
    LIGHT, DARK
}
