/*
 * Small static helpers: openThird opens a URL with an external app and shows tip if none can
 * handle it; throwIfNull throws the given exception when the object is null.
 */
package com.eldero.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 页面容器的公用小工具。
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** 用第三方应用打开 url（如地图、支付宝的 scheme），没有能打开的应用时提示 tip */
    public static void openThird(Context context, String url, String tip) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }

    public static void throwIfNull(Object object, RuntimeException e) {
        if (object == null) {
            throw e;
        }
    }
}
