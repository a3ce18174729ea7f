/*
 * Pushes a view down by the system status bar height, for layouts drawn under a transparent status
 * bar.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 透明状态栏下，让标题栏下移一个状态栏的高度
 */
public class StatusBarUtil {

    public static void initMarginTopWithStatusBarHeight(View view, Context context) {
        // Looks up the platform's own dimension; an id of 0 means none was found, so the height
        // stays 0 and the margin is unchanged.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Adds to the existing top margin, so calling this twice on one view shifts it twice.
            lp.topMargin += height;
            view.setLayoutParams(lp);
        }
    }
}
