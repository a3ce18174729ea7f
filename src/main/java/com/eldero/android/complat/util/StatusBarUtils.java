/*
 * Static helpers that change an Activity window's status bar: its color, whether content is drawn
 * under it, whether it is hidden, and whether its text and icons are dark. Color and transparency
 * changes run only on Lollipop and later, and dark text only on Marshmallow and later. On older
 * versions those parts are skipped without notice. Several methods are plain aliases that forward
 * to setStatusBarColor or setDarkMode.
 */
package com.eldero.android.complat.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、深浅色文字、透明与全屏。
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** 状态栏高度（px） */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = AppHolder.getApplication().getResources();
        // Looks up the platform dimension by name. If it is missing, the id is 0 and the height
        // returned is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 设状态栏颜色；darkText 为 true 时用深色文字（用于浅色背景） */
    public static void setStatusBarColor(Activity activity, int color, boolean darkText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only shows an effect when the translucent flag is cleared and the
            // window draws system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        setDarkMode(activity, darkText);
    }

    public static void setColor(Activity activity, int color, boolean darkText) {
        setStatusBarColor(activity, color, darkText);
    }

    /** 状态栏文字深色（true）或浅色（false） */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is toggled, so other system UI flags already set on
            // the decor view are kept.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    public static void setDarkStatusBar(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    /** 不支持深色文字的系统上改用半透明黑底 */
    public static void setDarkStatusBarFallback(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setDarkMode(activity, dark);
        } else if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A black bar at alpha 0x33 (about 20%) keeps light icons readable on systems that
            // cannot show dark icons.
            activity.getWindow().setStatusBarColor(Color.argb(0x33, 0, 0, 0));
        }
    }

    /** 内容延伸到透明状态栏下 */
    public static void setTransparent(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This call replaces all earlier system UI flags on the decor view. setDarkMode then
            // adds the light-status bit back if darkText is true.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setDarkMode(activity, darkText);
    }

    public static void setTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 白底的状态栏 */
    public static void setStatusBar(Activity activity, boolean darkText) {
        setStatusBarColor(activity, Color.WHITE, darkText);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            // FLAG_FULLSCREEN hides the status bar entirely, whereas setTransparent leaves it
            // visible over the content.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
