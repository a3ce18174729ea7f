/*
 * Sets the content view's height to match the visible window area when the soft keyboard shows or
 * hides. assistActivity must run after the activity's content is set, since the constructor takes
 * the first child of android.R.id.content. It then listens to every global layout pass of that
 * child.
 */
package com.eldero.android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏（或沉浸式）页面弹出软键盘时 adjustResize 不生效的修正：按可见区域改内容视图的高度。
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private int usableHeightPrevious;
    public final FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    public static AndroidBug5497Workaround assistActivity(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    /** 可见高度变化时：键盘占去四分之一以上则缩到可见高度，否则恢复铺满 */
    public void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        // The height is changed only when the visible height differs from the last pass. Without
        // this check, requestLayout would set off another layout pass, and another, on every pass.
        if (usableHeight != usableHeightPrevious) {
            int full = childOfContent.getRootView().getHeight();
            int keyboard = full - usableHeight;
            // With a root height of 2000 and 1200 visible, keyboard is 800, which is more than
            // 2000 / 4 = 500, so the height becomes 1200. With 1900 visible, keyboard is 100, so
            // the view goes back to MATCH_PARENT.
            frameLayoutParams.height = keyboard > full / 4 ? full - keyboard : FrameLayout.LayoutParams.MATCH_PARENT;
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
