/*
 * Shows the given text as a short toast through Toast.makeText.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
